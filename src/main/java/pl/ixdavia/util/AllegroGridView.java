/*
 * GridView that adds only reattachToWindow, which calls the protected detach and attach callbacks
 * back to back. This lets code outside the class put the grid through that cycle without removing
 * it from its parent.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllegroGridView extends GridView {

    public AllegroGridView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public AllegroGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AllegroGridView(Context context) {
        super(context);
    }

    /**
     * Forces a detach/attach cycle by calling onDetachedFromWindow and onAttachedToWindow.
     */
    public final void reattachToWindow(){
        onDetachedFromWindow();
        onAttachedToWindow();
    }
}
