/*
 * Shows one seller's offers in a list and tracks the loading state of that list. showSellerOffers
 * reads a SellerDetails extra from an intent whose data URI authority is "userOffersHd", sets the
 * header, builds an OffersAdapter and starts it loading. The adapter reports back through the
 * OffersQueryListener callbacks, and each callback posts a runnable to mHandler so the view change
 * is queued on the handler's thread. The error callbacks also show a dialog through DialogHelper.
 * The activity finishes itself rather than rebuild its state when it is recreated, relaunched from
 * history or hit by a configuration change.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.io.IOException;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.SellerDetails;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.common.ListStateFactory;
import pl.ixdavia.common.OffersQuery;
import pl.ixdavia.common.OffersQueryListener;
import pl.ixdavia.common.exception.ServiceError;
import pl.ixdavia.common.exception.ServiceException;
import pl.ixdavia.common.exception.json.JsonError;
import pl.ixdavia.search.SearchListHelper;
import pl.ixdavia.util.Analytics;

public class UserOffersHDActivity extends Activity implements OffersQueryListener {

    /**
     * Passed to OffersAdapter as the seller whose offers are loaded; set only by showSellerOffers.
     */
    private String sellerId;
    private String sellerName;
    private String authority;
    /**
     * Created in onCreate before showSellerOffers runs, so it exists before load() can trigger any
     * callback that posts to it.
     */
    private Handler mHandler;

    /**
     * Replaced with a new adapter each time showSellerOffers accepts an intent.
     */
    OffersAdapter offersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_offers_hd);
        mHandler = new Handler();

        Intent intent = getIntent();
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0 || savedInstanceState != null) {
            // Launched from history or recreated: close instead of showing stale offers
            finish();
        } else {
            showSellerOffers(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets a new seller intent refill this instance's views; getIntent() keeps returning the
        // first intent because setIntent is not called.
        showSellerOffers(intent);
    }

    /**
     * Acts only when the intent has a data URI with authority "userOffersHd" and a non-null
     * "seller" extra; otherwise the views keep what they showed before.
     */
    private void showSellerOffers(Intent intent) {
        Uri data = intent.getData();

        if (data != null) {
            this.authority = data.getAuthority();

            if (authority.equals("userOffersHd")) {
                SellerDetails seller = (SellerDetails) intent.getSerializableExtra("seller");

                if (seller != null) {
                    this.sellerId = seller.getId();
                    this.sellerName = seller.getName();

                    final ImageView exitButton = (ImageView) findViewById(R.id.exit);
                    exitButton.setOnClickListener(new ExitClickListener(this));

                    TextView header = (TextView) this.findViewById(R.id.userOffersHeader);
                    StringBuilder headerText = new StringBuilder();
                    // For a seller named "Jan" the header reads the sellerItemsHeader string, then
                    // ": Jan".
                    headerText.append(this.getString(R.string.sellerItemsHeader)).append(": ").append(sellerName);
                    header.setText(headerText.toString());

                    SearchListHelper searchCallback = new SearchListHelper(this, Allegro.searchSettings);

                    ListView sellerOfferList = (ListView) findViewById(R.id.userOffersList);
                    offersAdapter = new OffersAdapter(this, mHandler, sellerId, this, searchCallback);
                    // Loading starts before the adapter is attached; progress and results arrive
                    // later through the listener callbacks below.
                    offersAdapter.load();
                    sellerOfferList.setAdapter(offersAdapter);
                    sellerOfferList.setOnItemClickListener(new ItemClickListener(this));
                }
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the screen instead of laying it out again for the new configuration.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().stopTracking();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().startTracking(this, "/UserOffersHD", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    public final void onLoadingStarted(OffersQuery offersQuery) {
        mHandler.post(new LoadingStartedRunnable(this));
    }

    @Override
    public final void onLoadingFinished(OffersQuery offersQuery) {
        // A finished query with no rows posts the empty-state runnable; any positive count posts
        // the loaded-state runnable.
        if (offersQuery.getCount() == 0) {
            mHandler.post(new EmptyOffersRunnable(this));
        } else {
            mHandler.post(new OffersLoadedRunnable(this));
        }
    }

    @Override
    public final void onError(OffersQuery offersQuery, JsonError jsonError) {
        DialogHelper dH = new DialogHelper(this, mHandler);
        // Only JSON errors offer a retry; the other error overloads show a plain or network error
        // dialog with no retry.
        dH.showRetryDialog(new RetryClickListener(this));
        mHandler.post(new ErrorRunnable(this));
    }

    @Override
    public final void onError(OffersQuery offersQuery, ServiceError serviceError) {
        DialogHelper dH = new DialogHelper(this, mHandler);
        dH.showErrorDialog();
        mHandler.post(new ServiceErrorRunnable(this));
    }

    @Override
    public final void onError(OffersQuery offersQuery, ServiceException e) {
        DialogHelper dH = new DialogHelper(this, mHandler);
        dH.showErrorDialog();
        mHandler.post(new ServiceExceptionRunnable(this));
    }

    @Override
    public final void onError(OffersQuery offersQuery, IOException e) {
        DialogHelper dH = new DialogHelper(this, mHandler);
        dH.showNetworkErrorDialog();
        mHandler.post(new IoErrorRunnable(this));
    }

    /**
     * Catch-all overload, used when the caller's static exception type matches none of the more
     * specific overloads above.
     */
    @Override
    public final void onError(OffersQuery offersQuery, Exception e) {
        DialogHelper dH = new DialogHelper(this, mHandler);
        dH.showErrorDialog();
        mHandler.post(new ExceptionRunnable(this));
    }

    @Override
    public final ListStateFactory createListStateFactory() {
        // A new factory is returned on every call.
        return new ViewStateFactory((byte) 0);
    }
}
