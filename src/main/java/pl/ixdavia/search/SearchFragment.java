/*
 * Drives the search screen: it fills a suggestion list as the user types, takes category, user and
 * ended-offer options through SearchOptionsView, and turns the typed text or a tapped suggestion
 * into a SearchRequest that SearchNavigator opens. Typing reaches scheduleSearch through
 * TextChangeWatcher. Empty text loads suggestions at once, and other text waits 250 ms in a
 * DelayedExecutor; the results reach the adapter through SuggestionsUpdater, posted on the
 * fragment's Handler. A query of ten or more digits is instead looked up as one offer, with a
 * progress overlay shown until the details arrive. The options are saved to SearchRequestStore in
 * onPause and reloaded in onResume unless the screen is returning from a result.
 */
package pl.ixdavia.search;

import com.google.common.collect.ImmutableMap;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;


import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.dordarex.android.tracker.Identifiable;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.listings.item.DelayedExecutor;
import pl.ixdavia.android.buyers.offers.details.NoReferrerDetailsLoader;
import pl.ixdavia.android.buyers.offers.details.OfferDetailsListener;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.categories.CategorySuggestion;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;
import pl.ixdavia.search.suggestions.SearchHistoryRecorder;
import pl.ixdavia.search.suggestions.SearchMode;
import pl.ixdavia.search.suggestions.SearchNavigator;
import pl.ixdavia.search.suggestions.SearchOptionsListener;
import pl.ixdavia.search.suggestions.SearchOptionsView;
import pl.ixdavia.search.suggestions.SearchRequest;
import pl.ixdavia.search.suggestions.SearchRequestBuilder;
import pl.ixdavia.search.suggestions.SearchRequestStore;
import pl.ixdavia.search.suggestions.SearchSuggestion;
import pl.ixdavia.search.suggestions.SuggestionItemType;
import pl.ixdavia.search.suggestions.SuggestionListItem;
import pl.ixdavia.search.suggestions.SuggestionType;
import pl.ixdavia.search.suggestions.SuggestionsAdapter;
import pl.ixdavia.search.suggestions.SuggestionsCallbacks;
import pl.ixdavia.camera.FlashSupport;
import pl.ixdavia.common.camera.BarcodeHelper;
import pl.ixdavia.imagesearch.ImageSearchIntentHandler;
import pl.ixdavia.imagesearch.ImageSearchLauncher;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.util.ActivityUtils;
import pl.ixdavia.util.Navigator;

public class SearchFragment extends BaseFragment implements OfferDetailsListener, SearchOptionsListener,
        SuggestionsCallbacks {

    private static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Request codes that let onActivityResult tell the scan launched by ImageSearchLauncher apart
     * from the category picker opened by the options view.
     */
    private static final int SCAN_TO_SEARCH_REQUEST = 101;
    private static final int CATEGORY_REQUEST = 102;
    /**
     * Maps a search mode to the tracker category sent from onSearchModeChanged; a mode missing
     * from this map yields a null category.
     */
    private static final Map<SearchMode, String> trackingNamesByMode = ImmutableMap.<SearchMode, String>builder()
            .put(SearchMode.ONLY_TITLES,
                    TrackingScreen.SEARCH_BOX_TO_TITLES_ONLY.toString())
            .put(SearchMode.TITLES_AND_DESCRIPTION,
                    TrackingScreen.SEARCH_BOX_TO_TITLES_AND_DESCRIPTION.toString())
            .build();

    private View progressLayout;

    /**
     * Delays suggestion loading for non-empty text; each edit schedules a new LoadSuggestionsTask
     * on it.
     */
    private DelayedExecutor debouncer;
    private SearchNavigator searchNavigator;

    /**
     * Package-private so that SuggestionsUpdater and TextChangeWatcher can update the list
     * directly.
     */
    SuggestionsAdapter suggestionAdapter;
    private AllegroSearchSuggestionProvider suggestionProvider;
    private ViewGroup optionsHost;
    private SearchRequestBuilder requestBuilder;
    private SearchOptionsView optionsView;

    /**
     * Category taken from the launching intent or from a chosen suggestion; null means none, and
     * updateSuggestions then leaves the options view's category unchanged.
     */
    private CategoryItem category;
    /**
     * When false, built requests carry a null user id and name even if the options view holds
     * them.
     */
    private boolean searchUserOffers;
    /**
     * Remembers the last showProgress value so that onResume can apply it again to a recreated
     * view.
     */
    private boolean showingProgress;
    /**
     * True only from onActivityCreated until the end of the next onResume.
     */
    private boolean firstResume;
    /**
     * Set on a return from the scanner or the category picker, or on a launch with the cleanSearch
     * action, so that the next onResume keeps the current options instead of reloading the stored
     * ones.
     */
    private boolean returnedFromResult;
    /**
     * Set by a resume that skipped reloading and kept in saved state; on the first resume after
     * recreation it forces a reload even when returnedFromResult is set.
     */
    private boolean searchSuppressed;
    /**
     * Handler created in onCreate on the UI thread; suggestion updates, delayed keyboard display
     * and the offer details loader all go through it.
     */
    Handler handler;

    private String query;

    /**
     * Set only by onSearchModeChanged and not restored from SearchRequestStore, so it keeps its
     * value as long as this instance lives.
     */
    protected boolean searchInDescription;
    private boolean searchInEnded;
    private String userId;
    private String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so the adapter, provider and
        // debouncer below are created once, not on every rotation.
        setRetainInstance(true);
        setHasOptionsMenu(false);

        handler = new Handler();
        suggestionAdapter = new SuggestionsAdapter(getActivity(),
                new LinkedList<SearchSuggestion>(),
                this,
                new FlashSupport(getActivity()));
        suggestionProvider = new AllegroSearchSuggestionProvider();
        searchNavigator = new SearchNavigator();
        requestBuilder = new SearchRequestBuilder();
        // 250 ms pass between an edit and the suggestion query for that text.
        debouncer = new DelayedExecutor(250, TimeUnit.MILLISECONDS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        optionsHost = (ViewGroup) rootView.findViewById(R.id.categoryOptionsViewHost);
        progressLayout = rootView.findViewById(R.id.searchProgressLayout);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Marks the coming onResume as the first; together with searchSuppressed, this decides
        // whether the stored options are reloaded.
        firstResume = true;
        Intent intent = getActivity().getIntent();
        query = intent.getStringExtra("query");

        // A cleanSearch launch counts as a return from a result, so the first onResume does not
        // overwrite the box and options from the store unless searchSuppressed was restored as
        // true.
        if ("cleanSearch".equals(intent.getAction())) {
            returnedFromResult = true;
        }

        if (savedInstanceState != null) {
            // Only the suppression flag is restored here; the other fields come from the intent or
            // stay as they were on the retained instance.
            searchSuppressed = savedInstanceState.getBoolean("searchSuppressed");
        }
        category = intent.getParcelableExtra("currentCategory");
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        searchUserOffers = intent.getBooleanExtra("searchUserOffers", false);
        searchInEnded = intent.getBooleanExtra("searchInEnded", false);
        // The options view reports picker results under CATEGORY_REQUEST, which onActivityResult
        // handles.
        optionsView = new SearchOptionsView(getActivity(),
                this, CATEGORY_REQUEST);
        optionsHost.addView(optionsView.getView());

        View rootView = getView();
        ListView list = (ListView) rootView.findViewById(R.id.suggestionsList);
        list.setAdapter(suggestionAdapter);
        // Loads suggestions for empty text right away, so the list is filled before anything is
        // typed.
        scheduleSearch("");


        String inputQuery = this.query != null ? this.query : "";
        EditText input = (EditText) rootView.findViewById(R.id.searchBox);
        input.setOnEditorActionListener(new EditorActionListener(this, input));

        // Added before the setText below, so a prefilled query also fires TextChangeWatcher and
        // schedules suggestions for it.
        input.addTextChangedListener(new TextChangeWatcher(this));

        if (inputQuery.length() > 0) {
            input.setText(inputQuery);
            // Puts the cursor at the end; for the query "phone" the selection is 5.
            input.setSelection(inputQuery.length());
        }

        rootView.findViewById(R.id.search).setOnClickListener(new SearchClickListener(this, input));
        // Pushes the category and user options taken from the intent into the options view.
        updateSuggestions();

        rootView.findViewById(R.id.searchRoot).setOnClickListener(new CloseClickListener(this));
        focusSearchBox();
    }

    /**
     * Fills the box and category from the suggestion. When the suggestion carries a category, that
     * category is rebuilt as a CategoryItem and every option is pushed again through
     * updateSuggestions.
     */
    private void applySuggestion(SearchSuggestion suggestion) {
        fillFromSuggestion(suggestion);
        CategorySuggestion categorySuggestion = suggestion.getCategory();

        if (categorySuggestion != null) {
            category = new CategoryItem(categorySuggestion.getId(), categorySuggestion.getName(), false);
            updateSuggestions();
        }
    }

    /**
     * Copies the fragment's option fields into optionsView and refreshes it. The user-offers
     * switch is set only when both the user id and the user name are known.
     */
    private void updateSuggestions() {

        if (this.category != null) {
            optionsView.setCurrentCategory(category);
        }

        optionsView.setUserId(userId);
        optionsView.setUserName(userName);
        if (userId != null && userName != null) {
            optionsView.setSearchUserOffers(searchUserOffers);
        }
        optionsView.setSearchInEnded(searchInEnded);
        optionsView.refresh();
    }

    /**
     * Empty text bypasses the debouncer and loads suggestions synchronously on the calling thread;
     * any other text is queued on the debouncer.
     */
    final void scheduleSearch(String query) {
        if ("".equals(query)) {
            loadSuggestions(query);
        } else {
            debouncer.schedule(new LoadSuggestionsTask(this, query));
        }

    }

    /**
     * Treats the text as an offer id. It shows the progress overlay, records the text in search
     * history, and starts a details load that reports back through the OfferDetailsListener
     * methods below.
     */
    final void lookupOffer(String offerId) {
        showProgress(true);

        FragmentActivity activity = getActivity();
        // Expects optionsView to have a selected category, whose id and name are stored with the
        // history entry.
        SearchHistoryRecorder.saveSearchSuggestion(activity, offerId, optionsView.getSelectedCategory().getId(), optionsView.getSelectedCategory().getName());
        ApiClient apiClient = new ApiClientFactory().createApiClient(activity);
        NoReferrerDetailsLoader loader = new NoReferrerDetailsLoader(activity, handler, apiClient, offerId);
        loader.setListener(this);
        loader.load();
    }

    final void runSearch(String text) {
        // Skipped when the fragment is detached or being removed, because navigation needs
        // getActivity().
        if (isAdded() && !isRemoving()) {
            SearchRequest request = buildSearchRequest(text);
            searchNavigator.search(getActivity(), request);
        }
    }

    /**
     * Combines the text with the options view's category and ended flag and with
     * searchInDescription. The user id and name come from the options view only when
     * searchUserOffers is set.
     */
    private SearchRequest buildSearchRequest(String searchText) {
        String userName;
        String userId;
        if (searchUserOffers) {
            userId = optionsView.getUserId();
            userName = optionsView.getUserName();
        } else {
            userId = null;
            userName = null;
        }

        return requestBuilder.builder()
                .setCategory(optionsView.getSelectedCategory())
                .setQuery(searchText)
                .setSearchInEnded(optionsView.isSearchInEnded())
                .setSearchInDescription(searchInDescription)
                .setUser(userId, userName)
                .build();
    }

    /**
     * Handles a tap on a list item. A suggestion is tracked as a server or a history entry and
     * then routed by its query; the barcode item launches the scanner instead.
     */
    @Override
    public final void onSuggestionEvent(@NonNull SuggestionListItem suggestionAdapterItem) {
        final SuggestionItemType type = suggestionAdapterItem.getType();

        if (SuggestionItemType.SUGGESTION.equals(type)) {
            SearchSuggestion suggestion = suggestionAdapterItem.getSuggestion();

            String query = suggestion.getQuery();

            if (suggestion.getType() == SuggestionType.SUGGESTION) {
                AnalyticsManager.getInstance().trackAction(ActionLabel.SEARCH_BY_SUGGESTION);
                TrackerFacade.track(TrackEvent.hitBuilder().setCategory(TrackingScreen.SEARCH_BOX_SERVER_SUGGESTION.toString())
                        .setAction(EventType.CLICK.toString()).setLabel(trackingSource()).build());
            } else {
                AnalyticsManager.getInstance().trackAction(ActionLabel.SEARCH_BY_HISTORY);
                TrackerFacade.track(TrackEvent.hitBuilder().setCategory(TrackingScreen.SEARCH_BOX_SUGGESTION.toString())
                        .setAction(EventType.CLICK.toString()).setLabel(trackingSource()).build());
            }

            // A query that starts with the localized code prefix carries a code. The rest of the
            // query is saved as a barcode, and the full query, prefix included, is searched. For a
            // prefix of 5 characters and a query of 12, the last 7 characters are saved.
            String codePrefix = getString(R.string.code);
            if (query.startsWith(codePrefix)) {
                String value = query.substring(codePrefix.length(), query.length());
                BarcodeHelper.saveBarcode(getActivity(), value, value);
                runSearch(query);
            } else if (isBarcode(query)) {
                lookupOffer(query);
                applySuggestion(suggestion);
            } else if (query.length() < 2) {
                Toast.makeText(getActivity(), R.string.enterAtLeastTwoChars, Toast.LENGTH_SHORT).show();
            } else {
                applySuggestion(suggestion);
                CategoryItem category;

                // The request is built here rather than through buildSearchRequest, so that the
                // suggestion's own category wins over the options view's selection.
                if (suggestion.getCategory() != null) {
                    category = new CategoryItem(
                            suggestion.getCategory().getId(),
                            suggestion.getCategory().getName(),
                            false);
                } else {
                    category = optionsView.getSelectedCategory();
                }

                String userName;
                String userId;
                if (searchUserOffers) {
                    userId = optionsView.getUserId();
                    userName = optionsView.getUserName();
                } else {
                    userId = null;
                    userName = null;
                }

                SearchRequest request = requestBuilder.builder()
                        .setCategory(category)
                        .setQuery(suggestion.getQuery())
                        .setSearchInEnded(optionsView.isSearchInEnded())
                        .setSearchInDescription(searchInDescription)
                        .setUser(userId, userName)
                        .build();

                searchNavigator.search(getActivity(), request);
            }
        } else if (SuggestionItemType.BARCODE_SEARCH.equals(type)) {
            AnalyticsManager.getInstance().trackAction(ActionLabel.CAMERA_NO_PHOTO);
            TrackerFacade.track(TrackEvent.hitBuilder().setCategory(TrackingScreen.SEARCH_BOX_BARCODE_SCAN.toString())
                    .setAction(EventType.CLICK.toString()).setLabel(trackingSource()).build());
            new ImageSearchLauncher(SCAN_TO_SEARCH_REQUEST, true)
                    .launch(getActivity());
        }
    }

    /**
     * Editing a suggestion only copies it into the box and the options without searching, then
     * tracks the edit by where the suggestion came from.
     */
    @Override
    public final void onSuggestionEdit(@NonNull SearchSuggestion suggestion) {
        fillFromSuggestion(suggestion);
        AnalyticsManager.getInstance().trackAction(ActionLabel.EDIT_SUGGESTION);

        TrackingScreen suggestionScreen = SuggestionType.SUGGESTION == suggestion.getType() ?
                TrackingScreen.SEARCH_BOX_SERVER_SUGGESTION_EDIT :
                TrackingScreen.SEARCH_BOX_SUGGESTION_EDIT;

        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(suggestionScreen.toString())
                .setAction(EventType.CLICK.toString()).setLabel(trackingSource()).build());
    }

    /**
     * Replaces the category with the suggestion's, or with null when it has none, refreshes the
     * options view, and puts the query into the box with the cursor at its end.
     */
    private void fillFromSuggestion(SearchSuggestion suggestion) {
        CategorySuggestion categorySuggestion = suggestion.getCategory();

        if (categorySuggestion == null) {
            category = null;
        } else {
            category = new CategoryItem(categorySuggestion, false);
        }

        optionsView.setCurrentCategory(category);
        optionsView.refresh();
        String query = suggestion.getQuery();
        EditText input = (EditText) getView().findViewById(R.id.searchBox);
        input.setText(query);
        input.setSelection(query.length());
    }

    /**
     * Label for tracking hits: the host activity's identifier, or null when the activity is not
     * Identifiable or the fragment is detached.
     */
    private String trackingSource() {
        return getActivity() instanceof Identifiable ?
                ((Identifiable) getActivity()).getIdentifier() : null;
    }

    @Override
    public final void onSearchModeChanged(SearchMode mode) {

        // The same action label is tracked for every mode; the mode itself goes into the tracker
        // category.
        AnalyticsManager.getInstance().trackAction(ActionLabel.SEARCH_IN_DESCRIPTION);
        TrackerFacade.track(TrackEvent.hitBuilder().setCategory(trackingNamesByMode.get(mode))
                .setAction(EventType.CLICK.toString()).setLabel(trackingSource()).build());

        // Only TITLES_AND_DESCRIPTION turns description search on; any other mode turns it off.
        searchInDescription = mode == SearchMode.TITLES_AND_DESCRIPTION;
    }

    /**
     * Every handled result sets returnedFromResult, so the following onResume keeps the current
     * state instead of reloading the store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_TO_SEARCH_REQUEST && resultCode == Activity.RESULT_OK) {
            returnedFromResult = true;
            // A successful scan passes the returned data to ImageSearchIntentHandler.
            new ImageSearchIntentHandler(getActivity()).handleIntent(data);
        } else if (requestCode == SCAN_TO_SEARCH_REQUEST && resultCode == Activity.RESULT_CANCELED) {
            returnedFromResult = true;
            // On a cancelled scan, the request that onPause saved is read back.
            SearchRequest searchRequest = new SearchRequestStore(getActivity()).load();
            String query = searchRequest.getQuery() ;
            if ("".equals(query) || query == null) {
                AppConfigs.getFeaturesConfig();
            } else {
                // When a query was stored, the barcode shortcut is dropped from the suggestion
                // list.
                suggestionAdapter.removeBarcodeItem();
            }
        } else if (requestCode == CATEGORY_REQUEST) {
            returnedFromResult = true;
            // Only a successful picker result copies the chosen ended flag, categories, category
            // and user options into the fields and the options view; the keyboard is reopened in
            // either case.
            if (resultCode == Activity.RESULT_OK) {
                searchInEnded = data.getBooleanExtra("searchInEnded", false);
                optionsView.setSearchInEnded(searchInEnded);
                optionsView.setCategories(
                        data.getParcelableArrayExtra("categoriesList"));
                CategoryItem category = data.getParcelableExtra("selectedCategory");
                optionsView.setSelectedCategory(category);
                userId = data.getStringExtra("userId");
                userName = data.getStringExtra("userName");
                searchUserOffers = data.getBooleanExtra("searchUserOffers", false);
                optionsView.setSearchUserOffers(searchUserOffers);
                optionsView.refresh();
            }
            focusSearchBox();
        }
    }

    private void focusSearchBox() {
        // Shows the keyboard 100 ms later through ShowKeyboardTask, which checks that the fragment
        // is still attached.
        handler.postDelayed(new ShowKeyboardTask(this), 100);
    }

    /**
     * Saves the current text and options as a SearchRequest, and the user-offers flag on its own,
     * for onResume and the cancelled-scan branch to read back.
     */
    @Override
    public void onPause() {
        super.onPause();
        SearchRequestStore store = new SearchRequestStore(getActivity());
        EditText input = (EditText) getView().findViewById(R.id.searchBox);
        SearchRequest request = buildSearchRequest(input.getText().toString());
        store.save(request);
        store.setSearchUserOffers(searchUserOffers);
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress(showingProgress);
        // Reloads the stored options unless the screen is returning from a result. The exception
        // is the first resume with searchSuppressed restored, which reloads anyway. For example,
        // returnedFromResult true and firstResume false skip the reload, clear the return flag and
        // set searchSuppressed.
        if (!returnedFromResult || (firstResume && searchSuppressed)) {
            SearchRequestStore store = new SearchRequestStore(getActivity());
            SearchRequest request = store.load();
            searchInEnded = request.isSearchInEnded();
            optionsView.setSearchInEnded(searchInEnded);
            CategoryItem category = request.getCategory();
            optionsView.setSelectedCategory(category);
            userId = request.getUserId();
            userName = request.getUserName();
            searchUserOffers = store.isSearchUserOffers();
            optionsView.setSearchUserOffers(searchUserOffers);
            optionsView.refresh();

            String query = request.getQuery();

            // A stored null query leaves the box unchanged.
            if (query != null) {
                EditText input = (EditText) getView().findViewById(R.id.searchBox);
                input.setText(query);
                input.setSelection(query.length());
            }
        } else {
            // Consumes the return flag, so the next ordinary resume reloads again.
            returnedFromResult = false;
            searchSuppressed = true;
        }
        firstResume = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only searchSuppressed is saved, and onActivityCreated reads it back.
        outState.putBoolean("searchSuppressed", searchSuppressed);
    }

    /**
     * Asks the provider for suggestions and posts the returned list to the adapter;
     * SuggestionsCallback posts any list the provider delivers through the callback.
     */
    final void loadSuggestions(String query) {
        List<SearchSuggestion> suggestions = suggestionProvider.querySuggestions(getActivity(), query,
                new SuggestionsCallback(this));
        handler.post(new SuggestionsUpdater(this, suggestions));
    }

    /**
     * True only for strings made entirely of ASCII digits, at least ten of them: "0123456789"
     * matches, but "012345678" and "12345 67890" do not.
     */
    protected static boolean isBarcode(String text) {
        return text.matches("[0-9]{10,}");
    }

    @Override
    public final void onDetailsReady(OfferDetails offerDetails) {
        final FragmentActivity activity = getActivity();

        // A detached fragment skips navigation but still hides the progress overlay.
        if (activity != null) {
            // Details with a source id open through ActivityUtils; other details are wrapped as an
            // offer item with no list type.
            if(ActivityUtils.hasSourceId(offerDetails)) {
                ActivityUtils.openOfferDetails(getActivity(), offerDetails);
            } else {
                Navigator.openOffer(activity, new OfferItemBuilder(offerDetails)
                                .setListType(OfferListType.NONE).build()
                );
            }
        }

        showProgress(false);
    }

    @Override
    public final void onLoadFailed() {
        // noop
    }

    @Override
    public final void onUserLoaded(User user) {
        // noop
    }

    @Override
    public final void onRetry() {
        showProgress(false);
    }

    /**
     * When the offer lookup reports an error for the text, the overlay is hidden and the same text
     * runs as an ordinary search.
     */
    @Override
    public final void onOfferError(String query) {
        showProgress(false);
        runSearch(query);
    }

    /**
     * Stores the state first so that onResume can apply it again. Hiding the keyboard needs an
     * attached fragment, but the overlay's visibility is set in every case.
     */
    private void showProgress(boolean show) {
        showingProgress = show;

        if (show) {
            if (isAdded() && !isRemoving()) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getView().findViewById(R.id.searchBox).getWindowToken(), 0);
            }
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

}
