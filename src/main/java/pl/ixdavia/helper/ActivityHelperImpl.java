package pl.ixdavia.helper;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.search.filters.ResultsHandlerFactory;

/**
 * The helper of the older screens. It opens the search when the user types, closes an open
 * overlay, search or menu on the back key before the screen itself, keeps the screen's pages and
 * passes login changes on to the screen.
 */
public final class ActivityHelperImpl implements ActivityDelegate {

    private final Activity activity;
    private final int menuPosition;
    private final int level;
    private final LoginHandler loginHandler;
    private final PageState pageState;
    private boolean searchShown;
    private boolean menuShown;
    private boolean overlayShown;
    private ResultsHandlerFactory resultsHandlers;

    /**
     * @param menuPosition the screen's position in the menu
     * @param level        how deep the screen lies below the home screen (1 or 2)
     */
    public ActivityHelperImpl(final Activity activity, final int menuPosition, final int level) {
        this.activity = activity;
        this.menuPosition = menuPosition;
        this.level = level;
        this.loginHandler = new LoginHandler(activity);
        this.pageState = new PageState(activity);
    }

    /**
     * The helper of an older results screen: when the screen is refreshed, its search data is
     * ready, and the factory tells the screen so on its UI thread.
     */
    public ActivityHelperImpl(final Activity activity, final ActivityHost host, final int menuPosition, final int level,
                              final ResultsHandlerFactory resultsHandlers) {
        this(activity, menuPosition, level);
        this.resultsHandlers = resultsHandlers;
    }

    @Override
    public void init() {
        // Typing on the screen starts the search.
        activity.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
    }

    @Override
    public void setUp() {
        init();
    }

    @Override
    public void onCreate() {
        init();
    }

    @Override
    public void onResume() {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        searchShown = false;
    }

    /** Back closes an overlay, then the search, then the menu; otherwise the screen handles it. */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (overlayShown) {
            hideOverlay();
            return true;
        }
        if (searchShown) {
            hideSearch();
            return true;
        }
        if (menuShown) {
            hideMenu();
            return true;
        }
        return false;
    }

    @Override
    public void hideSearch() {
        searchShown = false;
    }

    @Override
    public void hideMenu() {
        menuShown = false;
    }

    @Override
    public boolean isMenuVisible() {
        return menuShown;
    }

    @Override
    public void prepareSearch() {
        menuShown = false;
        searchShown = true;
    }

    @Override
    public void onSearch() {
        prepareSearch();
    }

    @Override
    public void onSearchRequested() {
        prepareSearch();
    }

    @Override
    public void refresh() {
        activity.invalidateOptionsMenu();
        if (resultsHandlers != null) {
            resultsHandlers.dataReady(new SearchDataEvent(), false);
        }
    }

    /** A screen below the first level goes back to the one it was opened from. */
    @Override
    public boolean canGoBack() {
        return level > 1 || !activity.isTaskRoot();
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public void attachPager(final PagerAdapter adapter) {
        pageState.attach(adapter);
    }

    /** The pages show in the screen's menu pager, when its layout has one. */
    @Override
    public void setAdapter(final PagerAdapter adapter) {
        attachPager(adapter);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.menu_pager);
        if (pager != null) {
            pager.setAdapter(adapter);
            pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasOverlay() {
        return overlayShown;
    }

    @Override
    public void hideOverlay() {
        overlayShown = false;
    }

    @Override
    public PageState getPageState() {
        return pageState;
    }

    @Override
    public PageState getSearchStateProvider() {
        return pageState;
    }

    @Override
    public LoginHandler getLoginHelper() {
        return loginHandler;
    }

    @Override
    public LoginHandler getLoginController() {
        return loginHandler;
    }

    @Override
    public LoginHandler getLoginManager() {
        return loginHandler;
    }

    @Override
    public LoginHandler getLoginDelegate() {
        return loginHandler;
    }

    @Override
    public LoginHandler getLoginListener() {
        return loginHandler;
    }

    @Override
    public LoginHandler getLoginStateListener() {
        return loginHandler;
    }
}
