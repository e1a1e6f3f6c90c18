/*
 * Lets ThumbnailHandler tell a registered listener that the thumbnail view is gone.
 */
package pl.ixdavia.android.buyers.offers.gallery;

interface ThumbnailCallback {

    void onThumbnailRemoved();
}
