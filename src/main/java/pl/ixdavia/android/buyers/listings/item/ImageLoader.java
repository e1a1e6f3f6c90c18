/*
 * Loads offer and bargain images into ImageView widgets through Picasso, using the context from
 * construction. Both typed loaders turn a size constant from ImageSize into one URL of the image
 * and pass it to loadImage.
 */
package pl.ixdavia.android.buyers.listings.item;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.api.model.BargainImage;
import pl.ixdavia.api.model.OfferImage;

public final class ImageLoader {

    private static final int placeholderResId = ListingDrawableResources.image_placeholder;

    private final Context context;

    public ImageLoader(final Context context) {
        this.context = context;
    }

    public void loadOfferImage(ImageView imageView, OfferImage image, int type) {
        // A null image sets the placeholder directly, without going through Picasso.
        if (image == null) {
            imageView.setImageResource(placeholderResId);
        } else {
            final String url;
            switch (type) {
                case ImageSize.LARGE:
                    url = image.getLarge();
                    break;
                case ImageSize.MEDIUM:
                    url = image.getMedium();
                    break;
                case ImageSize.SMALL:
                    url = image.getSmall();
                    break;
                // Any value other than the three ImageSize constants falls back to the small URL,
                // the same as SMALL.
                default:
                    url = image.getSmall();
            }
            loadImage(imageView, url);
        }
    }

    public void loadBargainImage(ImageView imageView, BargainImage image, int type) {
        // Same null and size rules as loadOfferImage, applied to a BargainImage.
        if (image == null) {
            imageView.setImageResource(placeholderResId);
        } else {
            final String url;
            switch (type) {
                case ImageSize.LARGE:
                    url = image.getLarge();
                    break;
                case ImageSize.MEDIUM:
                    url = image.getMedium();
                    break;
                case ImageSize.SMALL:
                    url = image.getSmall();
                    break;
                default:
                    url = image.getSmall();
            }
            loadImage(imageView, url);
        }
    }

    /**
     * Picasso shows the placeholder resource when the URL fails to load, so a bad URL ends as the
     * same image as a null one.
     */
    public void loadImage(ImageView imageView, String url) {
        Picasso.with(context)
                .load(url)
                .error(placeholderResId)
                .into(imageView);
    }
}
