/*
 * Hosts a single offer screen and decides what to show from the launching intent. An internal
 * viewOffer link brings its source, extras and transaction type, an external view link yields only
 * an item id parsed from the URI, and a search request is passed straight on to the search helper.
 * The current offer is kept in fields exposed through the getters of the provider and host
 * interfaces. To show an offer, the previous fragment is removed synchronously, then a new one is
 * added or, after recreation, the restored one is reattached, and finally the shared pager adapter
 * is attached to the navigator. Activity results either rebuild the fragment, forward to it, or
 * start an image search handler, and the back key is offered to the navigator before the activity
 * finishes.
 */
package pl.ixdavia.offer;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.CategoryPathInfo;
import pl.ixdavia.comm.webapi.ListingItem;
import pl.ixdavia.comm.webapi.SearchItem;
import pl.ixdavia.comm.webapi.UserOffer;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.my.TransactionType;
import pl.ixdavia.android.buyers.offers.OfferHost;
import pl.ixdavia.android.buyers.offers.OfferIdParser;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.navigation.DataListener;
import pl.ixdavia.helper.SearchState;
import pl.ixdavia.offer.pager.ContextMenuFragment;
import pl.ixdavia.offer.pager.OfferPageHost;
import pl.ixdavia.offer.pager.OfferPagerAdapter;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class OfferViewActivity extends FragmentActivity implements DataListener, OfferDataProvider, OfferPageHost, OfferHost {

    private Handler mHandler;
    private ActivityDelegate navigator;
    private Thumbnail thumbnail;
    private TransactionType transactType;
    private OfferFragment offerFragment;
    private String offerUrl;
    private OfferSource source;
    /**
     * Its runtime type depends on source, for example a SearchItem for the barcode and category
     * sources, and hasMultipleItems casts it to match.
     */
    private Object sourceExtra;
    private CategoryPathInfo[] categoryPath;
    /**
     * Created on the first offer intent and reused for later ones.
     */
    private OfferPagerAdapter pagerAdapter;
    private String authority;
    /**
     * Non-null only when the activity was recreated and no newer intent has arrived since.
     */
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.default_fragment_container);

        navigator = new ActivityHelperImpl(this, 0, 2);
        mHandler = new Handler();
        // Kept for setupFragment, which restores fragments only when this is non-null.
        this.savedState = savedState;

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this one from now on.
        setIntent(intent);
        // A bundle from an earlier recreation does not describe the new offer, so restoring from
        // it is turned off.
        savedState = null;
        handleIntent(intent);
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
      */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Item 0 of the pager adapter is saved under the same key that setupFragment reads back;
        // it is skipped when no adapter exists yet or the fragment is not attached.
        Fragment contextMenuFragment = pagerAdapter != null ? pagerAdapter.getItem(0) : null;
        if (contextMenuFragment != null && contextMenuFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "contextMenuFragKey", contextMenuFragment);
    }

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            authority = data.getAuthority();
            // Internal offer links; any other authority is handled only as an external view intent
            // below and is otherwise ignored.
            if (authority.equals("viewOffer")) {
                if (navigator != null) {
                    if (navigator.hasOverlay())
                        navigator.hideOverlay();
                }

                offerUrl = SearchHelper.extractOfferUrl(data);
                // The source query parameter must name an OfferSource constant, as transactType
                // must name a TransactionType, because Enum.valueOf throws otherwise.
                source = OfferSource.valueOf(data.getQueryParameter("source"));
                // The extra is looked up under the source's name, so each source has its own extra
                // key.
                sourceExtra = intent.getSerializableExtra(source.getName());
                thumbnail = (Thumbnail) intent.getSerializableExtra("thumbnail");
                transactType = TransactionType.valueOf(data.getQueryParameter("transactType"));

                if (pagerAdapter == null)
                    pagerAdapter = new OfferPagerAdapter(this, mHandler);

                boolean fromWidget = intent.getBooleanExtra("fromWidget", false);
                if (fromWidget) {
                    Analytics.getInstance().trackEvent(this, "Show offer from widget");
                }

                // The old fragment is gone before setupFragment adds into the same container, and
                // the pager is attached only once the fragment is set up.
                removeFragment();
                setupFragment();
                navigator.attachPager(pagerAdapter);
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                // Links from outside the app carry only an item id, so the source becomes
                // OFFER_FROM_URL and the other offer fields are reset to defaults.
                String aGuid = new OfferIdParser(data).parseItemId();
                if (aGuid != null) {
                    offerUrl = aGuid;
                    source = OfferSource.OFFER_FROM_URL;
                    sourceExtra = null;
                    thumbnail = null;
                    transactType = TransactionType.OTHER;

                    if (pagerAdapter == null)
                        pagerAdapter = new OfferPagerAdapter(this, mHandler);

                    removeFragment();
                    setupFragment();
                    navigator.attachPager(pagerAdapter);
                } else {
                    DialogHelper dialog = new DialogHelper(this);
                    // A link with no parseable item id gets an error dialog whose dismissal is
                    // handled by ErrorDismissListener.
                    dialog.showDialog(R.string.incorrectUrlSyntaxErrorTitle, R.string.incorrectUrlSyntaxError, R.string.ok, new ErrorDismissListener(this));
                }
            }
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String aQuery = intent.getStringExtra(SearchManager.QUERY);
            SearchHelper.startSearch(this, aQuery);
        }
    }

    private void setupFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With no saved state a new OfferFragment is added; commitAllowingStateLoss does not throw
        // if the activity's state was already saved, as can be the case when this runs from
        // onNewIntent.
        if (savedState == null) {
            offerFragment = new OfferFragment();
            ft.add(R.id.fragment_container, offerFragment);
            ft.commitAllowingStateLoss();
        } else {
            // After recreation the framework has already put the fragment back in the container,
            // so it is looked up rather than added, and the saved context menu fragment is handed
            // back to the pager adapter.
            navigator.getPageState().restoreState();
            offerFragment = (OfferFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            ContextMenuFragment contextMenuFragment = (ContextMenuFragment) getSupportFragmentManager().getFragment(savedState, "contextMenuFragKey");
            pagerAdapter.setFragment(contextMenuFragment);
        }
    }

    private void removeFragment() {
        if (offerFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            // Remove the current fragment and apply the change at once
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(offerFragment);
            ft.commitAllowingStateLoss();
            // Running pending transactions makes the removal take effect before a caller adds a
            // new fragment to the same container.
            fm.executePendingTransactions();
        }
        // Cleared even when nothing was removed, so callers can rely on a null field afterwards.
        offerFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 0 marks the login delegate as logged in and rebuilds the
        // fragment; any other result changes nothing.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                navigator.getLoginDelegate().setState(LoginState.LOGGED_IN);
                replaceFragment();
            }
        } else if (requestCode == 1) {
            // Request 1 is forwarded to the current fragment for both outcomes, so a fragment must
            // exist when it returns.
            if (resultCode == RESULT_OK)
                offerFragment.onResultOk();
            else
                offerFragment.onResultCancel();
        } else if (requestCode == 2) {
            // A successful request 2 result is handed to a new ImageSearchHandler.
            if (resultCode == RESULT_OK)
                new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                replaceFragment();
            }
        }
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
      */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled; repeats and other keys return false and get
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The navigator gets the first chance to consume back, and only if it declines does
            // the activity finish.
            if (navigator.onKeyDown(keyCode, event)) {
                return true;
            }
            // Return back to previous activity that called this one
            finish();
        }
        return false;
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onBackPressed()
      */

    @Override
    public void onBackPressed() {    // the back key is handled in onKeyDown
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onSearchRequested()
      */
    @Override
    public boolean onSearchRequested() {
        // Any overlay is hidden before the search UI opens; returning true reports the request as
        // handled.
        navigator.hideOverlay();
        SearchHelper.openSearch(this);
        return true;
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onPause()
      */

    @Override
    protected void onPause() {
        // The navigator is paused before the platform pause, just as it is resumed before the
        // platform resume.
        navigator.onPause();
        super.onPause();
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onResume()
      */
    @Override
    protected void onResume() {
        navigator.onResume();
        super.onResume();
        // Reports app activation to the Facebook SDK with the app id from resources.
        com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onStop()
      */
    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().flush();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start, including a return from another screen, is reported as a view of
        // /SellingOffer.
        Analytics.getInstance().trackScreen(this, "/SellingOffer");
    }

    @Override
    public final SearchState getSearchState() {
        // Read from the navigator's page state rather than kept in this activity.
        return this.navigator.getPageState().getSearchState();
    }

    @Override
    public final ActivityDelegate getNavigator() {
        return this.navigator;
    }

    @Override
    public final String getOfferUrl() {
        return this.offerUrl;
    }

    @Override
    public final OfferSource getSource() {
        return this.source;
    }

    @Override
    public final int getMode() {
        return 1;
    }

    @Override
    public final Handler getHandler() {
        return this.mHandler;
    }

    @Override
    public final Object getSourceExtra() {
        return this.sourceExtra;
    }

    @Override
    public final Thumbnail getThumbnail() {
        return this.thumbnail;
    }

    @Override
    public final int getDisplayMode() {
        return 3;
    }

    @Override
    public final void setCategoryPath(CategoryPathInfo pathInfo[]) {
        // Stores the array reference as passed, and getCategoryPath returns that same reference.
        this.categoryPath = pathInfo;
    }

    @Override
    public final void refreshPage() {
        // Only a page that has already loaded is reloaded.
        if (pagerAdapter.getCurrentPage().isLoaded())
            pagerAdapter.getCurrentPage().reload();
    }

    @Override
    public final boolean isSearchable() {
        return false;
    }

    @Override
    public final boolean hasMultipleItems() {
        // For example, a SearchItem extra with count 3 under OFFER_DO_SHOW_CAT_ITEM gives true,
        // while a count of 1 gives false.
        boolean count;

        // sourceExtra must be non-null and of the type cast for its source; OFFER_FROM_MAIN and
        // any unlisted source count as multiple, while the listed single-offer sources and
        // OFFER_FROM_URL do not.
        switch (source) {
            case OFFER_DO_BARCODE_SEARCH_ITEM:
                count = ((SearchItem) sourceExtra).getCount() > 1;
                break;
            case OFFER_DO_SHOW_CAT_ITEM:
                count = ((SearchItem) sourceExtra).getCount() > 1;
                break;
            case OFFER_FROM_MAIN:
                count = true;
                break;
            case OFFER_FROM_MY_ALLERGRO_BID:
            case OFFER_FROM_MY_ALLERGRO_FUTURE:
            case OFFER_FROM_MY_ALLERGRO_NOT_WON:
                count = ((ListingItem) sourceExtra).getCount() > 1;
                break;
            case OFFER_FROM_USER_OFFERS:
                count = ((UserOffer) sourceExtra).getCount() > 1;
                break;
            case OFFER_FROM_MY_ALLERGRO_NOT_SOLD:
            case OFFER_FROM_MY_ALLERGRO_SELL:
            case OFFER_FROM_MY_ALLERGRO_SOLD:
            case OFFER_FROM_MY_ALLERGRO_WATCHED_CLOSED:
            case OFFER_FROM_MY_ALLERGRO_WON:
            case OFFER_FROM_URL:
                count = false;
                break;
            default:
                count = true;
        }

        return count;
    }

    @Override
    public final TransactionType getTransactType() {
        return transactType;
    }

    @Override
    public final CategoryPathInfo[] getCategoryPath() {
        return categoryPath;
    }

    @Override
    public final void replaceFragment() {
        // Unlike setupFragment this always adds a new fragment and ignores any saved state, which
        // lets result handlers rebuild the offer view.
        removeFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        offerFragment = new OfferFragment();
        ft.add(R.id.fragment_container, offerFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public final OfferHost getHost() {
        return this;
    }

    @Override
    public final void closeOverlay() {
        // Closing the overlay finishes the whole activity.
        finish();
    }
}
