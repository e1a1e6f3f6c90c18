package pl.ixdavia.helper;

import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;

/**
 * What a screen hands to its helper: its lifecycle, the back key, the search and menu, the pages
 * and the login state.
 */
public interface ActivityDelegate extends pl.ixdavia.e.ActivityDelegate {

    void init();

    void setUp();

    void onCreate();

    void onResume();

    void onPause();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void hideSearch();

    void hideMenu();

    boolean isMenuVisible();

    void prepareSearch();

    void onSearch();

    void onSearchRequested();

    void refresh();

    boolean canGoBack();

    void goBack();

    void attachPager(PagerAdapter adapter);

    /** The pages beside an older results screen's offers. */
    void setAdapter(PagerAdapter adapter);

    boolean hasOverlay();

    void hideOverlay();

    PageState getPageState();

    /** Where the search that the screen came from is read. */
    PageState getSearchStateProvider();

    LoginHandler getLoginHelper();

    LoginHandler getLoginController();

    LoginHandler getLoginManager();

    LoginHandler getLoginDelegate();

    LoginHandler getLoginListener();

    LoginHandler getLoginStateListener();
}
