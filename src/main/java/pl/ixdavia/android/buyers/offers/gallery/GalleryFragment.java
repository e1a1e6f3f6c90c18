/*
 * Builds the full-screen gallery from the fragment arguments: the start page under "position" and
 * a parcelable descriptor list under "images_urls". onViewCreated sizes the dot indicator, fills
 * an ImageAdapter and hands it to the ImageGallery. It also routes page selection to the dots and
 * successful image loads to the ThumbnailHandler. On save, the selected page is written back into
 * the arguments, so a recreated fragment reopens on the same page.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pl.ixdavia.android.buyers.offers.DrawableIds;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.OffersFragment;
import pl.ixdavia.android.buyers.offers.StringIds;
import pl.ixdavia.android.buyers.offers.gallery.view.GalleryDotIndicator;

public final class GalleryFragment extends OffersFragment implements GalleryListener, ThumbnailCallback {

    GalleryDotIndicator dotIndicator;
    private ImageGallery imageGallery;
    private ThumbnailHandler presenter;
    private View rootView;

    @Override
    public final void onGalleryUpdated() {
        presenter.onPageReady(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so image-load callbacks forwarded
        // through onGalleryUpdated find it already set.
        presenter = new ThumbnailHandler(getActivity());
        presenter.setCallback(this);
        presenter.setUp(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutRes.fragment_gallery, null);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final int position = getArguments().getInt("position");
        final List<UrlImageDescriptor> descriptors = getArguments()
                .getParcelableArrayList("images_urls");

        // A missing list gives zero dots and an empty adapter rather than a crash.
        final int itemsCount = descriptors != null ? descriptors.size() : 0;

        dotIndicator = (GalleryDotIndicator) rootView.findViewById(IdRes.gallery_dot_indicator);
        dotIndicator.setDotCount(itemsCount);
        dotIndicator.setSelectedDot(position);

        imageGallery = (ImageGallery) rootView.findViewById(IdRes.image_gallery);
        // This call must come before setAdapter, because ImageGallery copies its loading resource
        // into the pager adapter only when the adapter is set.
        imageGallery.setLoadingResId(DrawableIds.gallery_loading);
        final ImageAdapter adapter = new ImageAdapter();
        if (descriptors != null) {
            for (UrlImageDescriptor descriptor : descriptors) {
                adapter.add(descriptor);
            }
        }
        imageGallery.setAdapter(adapter);
        // add does not notify, so this call pushes the filled list to the pager adapter, which
        // then recreates its pages.
        adapter.notifyDataSetChanged();
        // Selection is set after the adapter so the pager has items to move to.
        imageGallery.setSelectedPosition(position);
        imageGallery.setBackgroundColor(getResources().getColor(StringIds.gallery_background));

        imageGallery.setGalleryListener(this);
        imageGallery.setPageSelectionListener(new DotIndicatorListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageGallery != null) {
            // Stored in the arguments rather than in outState, so the same bundle read in
            // onViewCreated restores the page.
            getArguments().putInt("position", imageGallery.getSelectedPosition());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        dotIndicator = null;
        // Clears the listener so load callbacks that arrive after the view is gone no longer reach
        // this fragment.
        imageGallery.setGalleryListener(null);
        imageGallery = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public final void onThumbnailRemoved() {
        if (imageGallery != null && !imageGallery.isShown()) {
            imageGallery.setVisibility(View.VISIBLE);
        }
    }
}
