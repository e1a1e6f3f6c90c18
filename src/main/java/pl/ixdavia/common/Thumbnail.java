package pl.ixdavia.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * An offer's thumbnail, passed between the transaction screens as an intent extra; the picture
 * travels as PNG bytes.
 */
public final class Thumbnail implements Serializable {

    private final byte[] png;

    public Thumbnail(final Bitmap bitmap) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
    }

    public Bitmap getBitmap() {
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
