/*
 * Screen for choosing a search category, plus two toggles: search in ended listings, and search
 * one seller's offers. fromIntent builds the starting state from intent extras. onActivityCreated
 * fills an OptionsAdapter from categories passed in, from the application cache, or from a request
 * that CategoriesCallback completes later. buildOptions surrounds the category rows with header
 * and toggle rows, and updateSelection marks at most one active row. A tap goes to
 * onOptionClicked, which updates the state, writes it into a result intent and finishes the
 * activity.
 */
package pl.ixdavia.search;

import com.google.common.base.Optional;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.AllegroApplication;
import pl.ixdavia.BaseFragment;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.CategoriesInput;
import pl.ixdavia.api.method.CategoriesMethod;

public final class CategoryPickerFragment extends BaseFragment {
    /**
     * Host activity. CategoriesCallback uses it for dialogs, loadCategories uses it for the API
     * client, and onOptionClicked sets its result.
     */
    Activity activity;
    /**
     * Category the search was in when the picker opened. buildOptions gives it its own section
     * when it is missing from the cached list.
     */
    private CategoryItem currentCategory;
    /**
     * Category returned as the result. It is reset to allCategories whenever either toggle row is
     * tapped.
     */
    private CategoryItem selectedCategory;
    /**
     * Category list passed in by the caller. When set, it is shown instead of the cached or
     * fetched list.
     */
    private Parcelable[] savedCategories;
    private String userId;
    private String userName;
    private boolean searchUserOffers;
    private boolean searchInEnded;
    /**
     * Id of the current-category row added by buildOptions. That row is left out of the returned
     * category list.
     */
    private String excludedCategoryId;
    private ListView categoriesList;
    OptionsAdapter adapter;
    /**
     * Created in onActivityCreated. Callbacks and setLoadingState post through it, so it must
     * exist before they run.
     */
    Handler handler;
    /**
     * Catch-all item with id "0". CategoriesCallback puts it first in every fetched list.
     */
    CategoryItem allCategories;

    @Override
    public final void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        // Retaining the instance keeps the adapter and the state across configuration changes;
        // onActivityCreated checks the adapter before rebuilding.
        setRetainInstance(true);
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_select_search_options, container, false);
        categoriesList = (ListView) view.findViewById(R.id.categoriesList);
        Button fetchCategoriesButton = (Button) view.findViewById(R.id.fetchCategories);
        fetchCategoriesButton.setOnClickListener(new FetchButtonListener(this));
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler();
        allCategories = new CategoryItem("0", getString(R.string.ls_all_categories).toLowerCase(), true);
        List<CategoryItem> items = new LinkedList<CategoryItem>();
        // Sources are tried in order: categories from the intent, then the application cache, then
        // a request. A retained adapter skips the last two.
        if (savedCategories != null) {
            Parcelable[] saved = savedCategories;
            int length = saved.length;
            for (int i = 0; i < length; ++i) {
                Parcelable p = saved[i];
                // Each saved entry must be a CategoryItem, or this cast throws.
                items.add((CategoryItem) p);
            }
        } else if (adapter == null) {
            items = AllegroApplication.getCategories();
            if (items != null && items.size() > 0) {
                // The adapter is created before buildOptions because buildOptions ends by handing
                // its list to the adapter.
                adapter = new OptionsAdapter(this, activity, toOptions(items));
                buildOptions(toOptions(items));
                setLoadingState(0);
            } else if (isAdded() && !isRemoving()) {
                // Here items is null or empty, so the adapter below starts with only header and
                // toggle rows until CategoriesCallback delivers.
                loadCategories();
            }
        }

        // Reached for saved categories or after a request was started; a retained adapter is
        // reused as it is.
        if(adapter == null) {
            adapter = new OptionsAdapter(this, activity, toOptions(items));
            buildOptions(toOptions(items));
        }
        categoriesList.setAdapter(adapter);
        categoriesList.setOnItemClickListener(new CategoryItemClickListener(this));
        // Marks the row that matches the state read by fromIntent.
        updateSelection();
    }

    /**
     * Applies a tapped row and ends the picker. A category row selects that category and clears
     * both toggles. Each toggle row flips its own flag, clears the other one and resets the
     * category to allCategories. Example: with searchInEnded false, tapping the ended row returns
     * searchInEnded true, searchUserOffers false and the all-categories item.
     */
    final void onOptionClicked(final SearchOption option) {

        // The tracking hit is sent for every tap, header rows included, before the type check.
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(TrackingScreen.SEARCH_BOX_CATEGORY_CHOSEN.toString())
                .setAction(EventType.CLICK.toString())
                .setLabel(ScreenAlias.SEARCH_EDIT_CHOOSE_CATEGORY.toString())
                .build());

        if (SearchOptionType.LABEL.ordinal() == option.getType().ordinal()) {
            return;
        }
        if (SearchOptionType.CATEGORY == option.getType()) {
            CategoryOption catOption = (CategoryOption) option;
            CategoryItem category = catOption.getCategoryItem();
            // A category row without an item leaves the state unchanged but still ends the picker.
            if (category != null) {
                selectedCategory = category;
                searchInEnded = false;
                searchUserOffers = false;
            }
        } else if (SearchOptionType.SEARCH_IN_ENDED == option.getType()) {
            searchInEnded = !searchInEnded;
            searchUserOffers = false;
            selectedCategory = allCategories;
        } else if (SearchOptionType.SEARCH_USER_OFFERS == option.getType()) {
            searchUserOffers = !searchUserOffers;
            searchInEnded = false;
            selectedCategory = allCategories;
        }

        // Redraws the selection before finishing. The returned values come from the fields, not
        // from the adapter.
        updateSelection();
        adapter.notifyDataSetChanged();
        CategoryItem selectedCat = selectedCategory;
        // Builds the category list to return from the current rows. It skips header rows, toggle
        // rows and the injected current-category row; an unset excludedCategoryId matches nothing.
        List<CategoryItem> categories = new LinkedList<CategoryItem>();
        Iterator iterator = adapter.getItems().iterator();

        while (iterator.hasNext()) {
            SearchOption so = (SearchOption) iterator.next();
            if (SearchOptionType.CATEGORY.ordinal() != so.getType().ordinal()) {
                continue;
            }
            CategoryOption co = (CategoryOption) so;
            CategoryItem searchedCtegory = co.getCategoryItem();
            if (searchedCtegory.getId().equals(excludedCategoryId)) {
                continue;
            }
            categories.add(searchedCtegory);
        }

        // With no category rows, the extra is stored as null rather than as an empty array.
        CategoryItem[] categoryItems = null;
        if (categories.size() > 0) {
            categoryItems = categories.toArray(new CategoryItem[categories.size()]);
        }
        Intent data = new Intent();

        // currentCategory, userId and userName are not written back.
        data.putExtra("searchInEnded", searchInEnded);
        data.putExtra("selectedCategory", (Parcelable) selectedCat);
        data.putExtra("categoriesList", categoryItems);
        data.putExtra("searchUserOffers", searchUserOffers);
        // The extra keys match the ones fromIntent reads.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Clears every row, then marks the first row that matches the state and stops, so at most one
     * row is selected. A category row matches by id only while both toggles are off. For example,
     * with searchInEnded true no category row is marked, only the ended row.
     */
    final void updateSelection() {
        adapter.clearSelection();
        Iterator iterator = adapter.getItems().iterator();

        while (iterator.hasNext()) {
            SearchOption s = (SearchOption) iterator.next();
            boolean selected;
            switch (s.getType()) {
                case CATEGORY:
                    CategoryOption co = (CategoryOption) s;
                    CategoryItem category = co.getCategoryItem();
                    CategoryItem selectedCat = selectedCategory;
                    boolean isSelectedCat = category != null && selectedCat != null && category.getId().equals(selectedCat.getId());
                    selected = isSelectedCat && !searchInEnded && !searchUserOffers;
                    break;
                case SEARCH_IN_ENDED:
                    selected = searchInEnded;
                    break;
                case SEARCH_USER_OFFERS:
                    selected = searchUserOffers;
                    break;
                default:
                    selected = false;
            }

            if (selected) {
                s.setSelected(true);
                // This break leaves the while loop, not the switch.
                break;
            }
        }

    }

    /**
     * Shows the loading child, then sends a request for categories under id "0", the same id
     * allCategories uses. CategoriesCallback handles the answer.
     */
    final void loadCategories() {
        setLoadingState(1);
        CategoriesMethod method = new CategoriesMethod();
        method.setInput(new CategoriesInput("0"));
        method.setCallback(new CategoriesCallback(this));
        new ApiClientFactory().createApiClient(activity).execute(method);
    }

    /**
     * Adds header and toggle rows around the category options in place, then installs the list in
     * the adapter. So options must accept inserts and the adapter must already exist. The seller
     * block goes in at positions 0 to 2 after the current-category block was inserted there, which
     * pushes that block to 3 to 5. With both blocks and 2 categories the list has 10 rows, with
     * the other header and the ended toggle last.
     */
    final void buildOptions(List<SearchOption> options) {
        boolean addCurrentCategoryOption;
        // No current category, or one with id "0", gets no section of its own.
        if (currentCategory != null && !currentCategory.getId().equals("0")) {
            boolean inList = false;
            CategoryItem category = currentCategory;
            // The check uses the application cache, not the given options. A null cache counts as
            // empty, so the section is added.
            List<CategoryItem> cats = (List<CategoryItem>) Optional.fromNullable(AllegroApplication.getCategories()).or(Collections.EMPTY_LIST);
            Iterator iterator = cats.iterator();

            while (iterator.hasNext()) {
                CategoryItem c = (CategoryItem) iterator.next();
                if (c.getId().equals(category.getId())) {
                    inList = true;
                    break;
                }
            }

            addCurrentCategoryOption = !inList;
        } else {
            addCurrentCategoryOption = false;
        }

        if (addCurrentCategoryOption) {
            options.add(0, new LabelOption(this, getString(R.string.currentCategory).toUpperCase()));
            options.add(1, new CategoryOption(currentCategory));
            options.add(2, new LabelOption(this, getString(R.string.otherCategories).toUpperCase()));
            // Stored so that onOptionClicked leaves this row out of the returned list.
            excludedCategoryId = currentCategory.getId();
        }

        // The seller section needs both the id and the name.
        if (userId != null && userName != null) {
            options.add(0, new LabelOption(this, getString(R.string.seller).toUpperCase()));
            options.add(1, new SearchUserOffersOption(this, userName, userId));
            // These flags only preset rows; updateSelection later clears and recomputes every
            // selection.
            if (searchUserOffers) {
                options.get(1).setSelected(true);
            }
            options.add(2, new LabelOption(this, getString(R.string.categories).toUpperCase()));
        }

        options.add(new LabelOption(this, getString(R.string.other).toUpperCase()));
        options.add(new SearchInEndedOption(this, getString(R.string.searchInEndedShort).toLowerCase()));
        if (searchInEnded) {
            options.get(options.size() - 1).setSelected(true);
        }

        adapter.setItems(options);
    }

    /**
     * Wraps each item as a CategoryOption in a new LinkedList, which buildOptions can insert into;
     * null gives an empty list.
     */
    static List<SearchOption> toOptions(List<CategoryItem> categories) {
        List<SearchOption> options = new LinkedList<SearchOption>();
        if (categories != null)
            for (CategoryItem category : categories) {
                options.add(new CategoryOption(category));
            }
        return options;
    }

    // Displayed child of the animator: 0 list, 1 loading, 2 error
    final void setLoadingState(final int state) {
        // Skipped when the fragment is detached or being removed. The switch is posted, so it
        // happens after any tasks already queued on the handler.
        if (isAdded() && !isRemoving()) {
            final ViewAnimator animator = (ViewAnimator) getView().findViewById(R.id.categoriesListAnimator);
            handler.post(new AnimatorDisplayTask(this, animator, state));
        }
    }

    /**
     * Builds an unattached fragment from the caller's extras. Missing extras leave the object
     * fields null and both flags false. The category array is copied into savedCategories with
     * Arrays.copyOf.
     */
    public static CategoryPickerFragment fromIntent(final Intent intent) {
        CategoryPickerFragment fragment = new CategoryPickerFragment();
        fragment.selectedCategory = intent.getParcelableExtra("selectedCategory");
        fragment.currentCategory = intent.getParcelableExtra("currentCategory");
        fragment.userId = intent.getStringExtra("userId");
        fragment.userName = intent.getStringExtra("userName");
        fragment.searchUserOffers = intent.getBooleanExtra("searchUserOffers", false);
        fragment.searchInEnded = intent.getBooleanExtra("searchInEnded", false);
        Parcelable[] parcelables = intent.getParcelableArrayExtra("categoriesList");
        if (parcelables != null) {
            fragment.savedCategories = Arrays.copyOf(parcelables, parcelables.length);
        }
        return fragment;
    }
}
