/*
 * Builds the dragged row's view from a snapshot: the row is drawn into a new bitmap, and that
 * bitmap is shown in a plain image view.
 */
package pl.ixdavia.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The dragged tile row is shown as a picture of the row.
 */
final class TileDraggableController implements DraggableViewController {

    private final Context context;

    TileDraggableController(Context context) {
        this.context = context;
    }

    @Override
    public View createDragView(ViewGroup item) {
        // Each side is at least one pixel because createBitmap rejects a zero width or height, as
        // it would get for a row not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()),
                Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        return view;
    }
}
