/*
 * Picasso transformation that scales each decoded bitmap to the size ImageSizeCalculator picks for
 * the adapter's display.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.squareup.picasso.Transformation;

final class ResizeTransformation implements Transformation {

    final PicassoGalleryAdapter adapter;

    ResizeTransformation(PicassoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {

        ImageSizeCalculator calculator = new ImageSizeCalculator();
        Point size = calculator.computeScaledSize(adapter.getContext(),
                bitmap.getWidth(), bitmap.getHeight());

        final Bitmap b =
                Bitmap.createScaledBitmap(bitmap, size.x, size.y, true);

        // The source is recycled only when createScaledBitmap returned a new bitmap, because
        // Picasso expects a transformation to release its input. At an unchanged size the same
        // bitmap may come back, and it must not be recycled.
        if (b != bitmap) {
            bitmap.recycle();
        }

        return b;
    }

    @Override
    public final String key() {
        return "resizeKeepingAspect";
    }
}
