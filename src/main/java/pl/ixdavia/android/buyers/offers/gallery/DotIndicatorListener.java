/*
 * Moves the fragment's dot indicator to each selected page, reading the fragment's indicator field
 * at call time.
 */
package pl.ixdavia.android.buyers.offers.gallery;

final class DotIndicatorListener implements PageSelectionListener {

    final GalleryFragment fragment;

    DotIndicatorListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionSelected(final int position) {
        fragment.dotIndicator.setSelectedDot(position);
    }
}
