/*
 * Callback fired when a gallery page's image has finished loading successfully.
 */
package pl.ixdavia.android.buyers.offers.gallery;

interface GalleryListener {

    void onGalleryUpdated();
}
