package pl.ixdavia.main;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view that follows the finger while a list item of {@link TouchInterceptor} is dragged.
 */
public interface DraggableViewController {
    View createDragView(ViewGroup item);
}
