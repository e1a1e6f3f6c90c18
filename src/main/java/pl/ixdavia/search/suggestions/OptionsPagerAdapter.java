/*
 * Serves two pager pages. Page 0 reuses the one SearchOptionsView built in the constructor; page 1
 * inflates a fresh photo-search page each time it is instantiated. The adapter also listens to the
 * options view and mirrors its description switch in its own flag, while the ended-offers flag
 * stays in the view.
 */
package pl.ixdavia.search.suggestions;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cz.aukro.R;

import pl.ixdavia.imagesearch.ImageSearchLauncher;

/**
 * The search screen's option pages: the search options (category, ended offers, which open the
 * option picker for request 102, and the switch to search descriptions too), then the search by
 * photo or barcode, which opens the camera for the given request code.
 */
final class OptionsPagerAdapter extends PagerAdapter implements SearchOptionsListener {

    private final AllegroSearchActivity activity;
    private final int imageSearchRequestCode;
    private final SearchOptionsView optionsView;
    /**
     * Kept here rather than read from the checkbox; both setSearchInDescription and the checkbox's
     * mode callback update it.
     */
    private boolean searchInDescription;

    OptionsPagerAdapter(AllegroSearchActivity activity, int imageSearchRequestCode) {
        this.activity = activity;
        this.imageSearchRequestCode = imageSearchRequestCode;
        // The options view reports its mode changes to this adapter and opens the picker with
        // request code 102.
        optionsView = new SearchOptionsView(activity, this, 102);
        optionsView.setCurrentCategory(activity.category);
        optionsView.refresh();
    }

    boolean isSearchInDescription() {
        return searchInDescription;
    }

    boolean isSearchInEnded() {
        return optionsView.isSearchInEnded();
    }

    void setSearchInDescription(boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
        ((CheckBox) optionsView.getView().findViewById(R.id.search_options_description)).setChecked(searchInDescription);
    }

    void setSearchInEnded(boolean searchInEnded) {
        optionsView.setSearchInEnded(searchInEnded);
        // refresh rewrites the category line so the ended-offers label appears or disappears.
        optionsView.refresh();
    }

    @Override
    public void onSearchModeChanged(SearchMode mode) {
        searchInDescription = mode == SearchMode.TITLES_AND_DESCRIPTION;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            // The same view object every time; destroyItem removes it from the container so it can
            // be added again.
            page = optionsView.getView();
        } else {
            page = LayoutInflater.from(activity).inflate(R.layout.image_search_page, container, false);
            page.findViewById(R.id.imageSearchBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageSearchLauncher(imageSearchRequestCode, false).launch(activity);
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
