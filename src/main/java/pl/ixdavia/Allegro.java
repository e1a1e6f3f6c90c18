package pl.ixdavia;

import android.content.Intent;
import android.os.Bundle;

import pl.ixdavia.android.buyers.home.HomeActionCallback;
import pl.ixdavia.android.buyers.home.HomeFragment;
import pl.ixdavia.android.buyers.home.HomeSecondaryCallback;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.data.TileStore;
import pl.ixdavia.images.ImageComponents;
import pl.ixdavia.gcm.ReminderPrompt;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.login.LoginStateRegistration;
import pl.ixdavia.my.MyAllegroPage;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.WhatsNewDialog;

/**
 * The main screen (the manifest's launcher activity): the home fragment with the side menu. Holds
 * the app-wide API client that the Application creates.
 */
public class Allegro extends BaseActivity implements HomeActionCallback, HomeSecondaryCallback,
        ModuleEventListener {

    public static ApiClient apiClient;
    /** The signed-in user's session, as the older account widget asks it. */
    public static final pl.ixdavia.android.common.base.UserSession session =
            () -> pl.ixdavia.android.common.base.LoginStateStore.getInstance().isLoggedIn();
    /** The main screen's stripes (configured by pl.ixdavia.main). */
    public static final TileStore tileSource = new TileStore();
    public static final SiteSettings siteSettings = new SiteSettings();
    /** The same site settings, under the name that the older request and search classes use. */
    public static final SiteSettings siteConfig = siteSettings;
    /** The same site settings, under the name that the older offer lists use. */
    public static final SiteSettings searchSettings = siteSettings;
    /** What the older seller panels draw with (star images). */
    public static final ImageComponents components = new ImageComponents();

    private LoginStateRegistration loginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpdateType(UpdateTypes.NEW_AVAILABLE);
        loginState = new LoginStateRegistration(this, this, false);
        if (savedInstanceState == null) {
            getPaneController().showFragment(new HomeFragment(), Pane.FIRST, "HomeFragment");
            // At most one start dialog: what's new after an update, else the push reminder.
            if (!new WhatsNewDialog(this).showIfNeeded()) {
                new ReminderPrompt(this).showIfNeeded();
            }
        }
    }

    @Override
    protected void onDestroy() {
        loginState.release();
        super.onDestroy();
    }

    /** A sign-in or sign-out elsewhere: the home shows the login prompt and personal sections anew. */
    @Override
    public void onEvent(LoginState state) {
        HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (home != null && home.getView() != null) {
            home.updateBargainsVisibility();
            home.reloadSections();
        }
    }

    @Override
    public void onPrimaryAction() {
        startActivity(new Intent(this, BargainsActivity.class));
    }

    @Override
    public void onSecondaryAction() {
        Navigator.openMyAllegroSection(this, MyAllegroPage.WATCHED_ACTIVE);
    }

    @Override
    protected boolean isTopLevelScreen() {
        return true;
    }
}
