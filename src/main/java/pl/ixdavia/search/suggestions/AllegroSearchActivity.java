/*
 * Runs the search screen. Typing in the search box refreshes a suggestion list from the suggestion
 * provider, and a pager of search options shows one dot indicator per page. Buttons start a text
 * search, voice search or the options screen. Each search calls SearchHelper.searchWithOptions
 * with a Bundle holding the two option flags read from optionsAdapter and a category id, then
 * finishes the activity. onActivityResult handles request 101 as an image search result and
 * request 102 as returned options.
 */
package pl.ixdavia.search.suggestions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.camera.FlashSupport;
import pl.ixdavia.comm.webapi.Categories;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.search.AukroCzSearchSuggestionProvider;
import pl.ixdavia.smallwidget.AllegroSearchableActivity;
import pl.ixdavia.util.SearchHelper;
import pl.ixdavia.voice.VoiceRecognition;

public class AllegroSearchActivity extends Activity {

    /**
     * Set only from a request 102 result and then pushed into optionsAdapter; the searches read
     * the flags back from the adapter.
     */
    protected boolean searchInDescription;

    protected boolean searchInEnded;

    /**
     * Starts as the all-categories item. A request 102 result without a category extra resets it
     * to that item, so it stays non-null once onCreate has run.
     */
    CategoryItem category;

    /**
     * Holds one ImageView per options page, in page order, so a page position indexes its dot
     * directly.
     */
    private ArrayList indicators;

    private ListView suggestionsList;

    private AukroCzSearchSuggestionProvider suggestionProvider;

    Parcelable[] categoriesList;

    SuggestionsAdapter suggestionsAdapter;

    OptionsPagerAdapter optionsAdapter;

    ViewPager mPager;

    /**
     * Created in onCreate. It is passed to ImageSearchHandler and used to post
     * SearchResultRunnable.
     */
    Handler mHandler;

    // Builds the recognizer intent that delivers its results to the searchable activity.
    static Intent createVoiceSearchIntent(final AllegroSearchActivity activity, final VoiceRecognition vr) {
        // Pairs this application's package with only the class name of searchComponent, so the
        // PendingIntent targets the searchable activity inside the running package.
        final ComponentName cn = new ComponentName(activity.getApplication().getPackageName(),
                AllegroSearchableActivity.searchComponent.getClassName());
        final Intent searchIntent = new Intent(Intent.ACTION_SEARCH);
        searchIntent.setComponent(cn);
        final Intent intent = vr.createIntent(PendingIntent.getActivity(activity, 0, searchIntent, 0));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Adds an empty prompt, the short component string as calling_package, and an empty
        // results bundle.
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
        intent.putExtra("calling_package", cn.toShortString());
        intent.putExtra("android.speech.extra.RESULTS_PENDINGINTENT_BUNDLE", new Bundle());
        return intent;
    }

    /**
     * Reads optionsAdapter and category from the activity, so it is valid only after onCreate has
     * built them.
     */
    static void search(final AllegroSearchActivity activity, final String query) {
        final Bundle params = new Bundle();
        params.putBoolean("searchInDescription", activity.optionsAdapter.isSearchInDescription());
        params.putBoolean("searchInEnded", activity.optionsAdapter.isSearchInEnded());
        params.putString("category", activity.category.getId());
        SearchHelper.searchWithOptions(activity, query, params);
        activity.finish();
    }

    static void searchSuggestion(final AllegroSearchActivity activity, final SearchSuggestion suggestion) {
        final Bundle params = new Bundle();
        params.putBoolean("searchInDescription", activity.optionsAdapter.isSearchInDescription());
        params.putBoolean("searchInEnded", activity.optionsAdapter.isSearchInEnded());
        // The suggestion's own category takes precedence, with its id turned into a string.
        // Without one, the activity's current category is used.
        if (suggestion.getCategory() != null) {
            params.putString("category", String.valueOf(suggestion.getCategory().getId()));
        } else {
            params.putString("category", activity.category.getId());
        }
        SearchHelper.searchWithOptions(activity, suggestion.getQuery(), params);
        activity.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allegro_search_activity);
        mHandler = new Handler();

        // The adapter and provider must exist before updateSuggestions runs below, because that
        // method uses both.
        suggestionsAdapter = new SuggestionsAdapter(this, new LinkedList<SearchSuggestion>(), new SuggestionsCallback(this), new FlashSupport(this));
        suggestionProvider = new AukroCzSearchSuggestionProvider();

        mPager = (ViewPager) findViewById(R.id.searchOptionsFlipper);

        category = new CategoryItem(Categories.ALL_CATEGORIES.getId(), getString(R.string.allCategories), true);

        suggestionsList = (ListView) findViewById(R.id.suggestionsList);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setOnItemClickListener(new SuggestionItemClickListener(this));

        // An empty query fills the list before anything is typed.
        updateSuggestions("");

        final EditText searchBox = (EditText) findViewById(R.id.searchBox);
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this, searchBox));
        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        findViewById(R.id.search).setOnClickListener(new SearchButtonClickListener(this, searchBox));

        final Button voiceBtn = ((Button) findViewById(R.id.voiceSearchBtn));
        final VoiceRecognition vr = new VoiceRecognition(this);
        // vr is built either way, but the voice button is removed from the layout when recognition
        // is unsupported.
        if (!VoiceRecognition.isSupported()) {
            voiceBtn.setVisibility(View.GONE);
        } else {
            voiceBtn.setOnClickListener(new VoiceButtonClickListener(this, vr));
        }
        findViewById(R.id.searchOptionsBtn).setOnClickListener(new OptionsButtonClickListener(this));

        // 101 is also the request code that onActivityResult treats as an image search result.
        optionsAdapter = new OptionsPagerAdapter(this, 101);
        mPager.setAdapter(optionsAdapter);
        // Keeping as many off-screen pages as there are pages keeps every option page alive while
        // the user swipes.
        mPager.setOffscreenPageLimit(optionsAdapter.getCount());
        mPager.setOnPageChangeListener(new OptionsPageChangeListener(this));
        // Must follow setAdapter, because it counts pages through optionsAdapter. The dots must
        // exist before updatePositionIndicator(0) indexes them.
        createPositionIndicators();
        mPager.setCurrentItem(0);
        updatePositionIndicator(0);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // A 101 result with any other result code is ignored and the activity stays open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ImageSearchHandler imageSearchHandler = new ImageSearchHandler(this, mHandler, false);
            imageSearchHandler.processResult(intent, false);
            finish();

        } else if (requestCode == 102) {
            // Options are applied only on RESULT_OK, but the delayed SearchResultRunnable is
            // posted 100 ms later whatever the result code.
            if (resultCode == RESULT_OK) {
                searchInDescription = intent.getBooleanExtra("searchInDescription", false);
                searchInEnded = intent.getBooleanExtra("searchInEnded", false);
                optionsAdapter.setSearchInDescription(searchInDescription);
                optionsAdapter.setSearchInEnded(searchInEnded);

                CategoryItem extra = (CategoryItem) intent.getParcelableExtra("category");
                category = extra == null ? new CategoryItem(Categories.ALL_CATEGORIES.getId(), getString(R.string.allCategories), true) : extra;
                categoriesList = intent.getParcelableArrayExtra("categoriesList");
            }

            mHandler.postDelayed(new SearchResultRunnable(this), 100);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the window pans so the keyboard covers content. In any other orientation it
        // resizes around the keyboard.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Adds one plain dot per option page to the positionIndicator layout. All dots share one
     * LayoutParams with 5-pixel side margins.
     */
    private void createPositionIndicators() {
        final LinearLayout positionIndicator = (LinearLayout) findViewById(R.id.positionIndicator);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 5;
        params.rightMargin = 5;
        indicators = new ArrayList();
        for (int i = 0; i < optionsAdapter.getCount(); i++) {
            final ImageView img = new ImageView(this);
            img.setBackgroundDrawable(getResources().getDrawable(R.drawable.foto_dot));
            indicators.add(img);
            positionIndicator.addView(img, params);
        }
    }

    /**
     * Resets every dot, then marks only the one at position. position must lie in 0 to page count
     * minus 1. Example: with 3 pages and position 1, all three get foto_dot, then the second gets
     * foto_dot_active.
     */
    final void updatePositionIndicator(final int position) {
        for (final ImageView img : (ArrayList<ImageView>) indicators) {
            img.setBackgroundDrawable(getResources().getDrawable(R.drawable.foto_dot));
        }
        ((ImageView) indicators.get(position)).setBackgroundDrawable(getResources().getDrawable(R.drawable.foto_dot_active));
    }

    /**
     * Takes the list returned by the provider for this query and replaces the adapter's items with
     * it. Each call passes a new SuggestionsCallback.
     */
    public final void updateSuggestions(final String query) {
        final List<SearchSuggestion> suggestions = suggestionProvider.querySuggestions(this, query, new SuggestionsCallback(this));
        suggestionsAdapter.updateItems(suggestions);
    }

}
