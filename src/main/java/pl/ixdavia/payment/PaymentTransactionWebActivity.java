/*
 * Runs the payment transaction screen. A "paymentTransaction" deep link supplies the price,
 * quantity, seller, total cost and transaction id as query parameters, and the offer details as
 * intent extras. A TransactionFragment is then placed in the container and reads these values back
 * through the PaymentDataProvider getters. A back press with no progress dialog showing asks
 * whether to cancel the payment. The cancel request runs on its own thread, and onCancelResult
 * chooses an error, retry or success dialog from its result.
 */
package pl.ixdavia.payment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.comm.webapi.CancelTransactionRequest;
import pl.ixdavia.comm.webapi.PayLinks;
import pl.ixdavia.comm.webapi.PaymentForm;
import pl.ixdavia.comm.webapi.PaymentFormShipment;
import pl.ixdavia.comm.webapi.PaymentMethod;
import pl.ixdavia.comm.webapi.WebApiResult;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.login.LoginStatusListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class PaymentTransactionWebActivity extends FragmentActivity implements
		LoginStatusListener, PaymentDataProvider {
	private String offerName;
	/**
	 * buyNowPrice and itemsBought are boxed, and their getters unbox them, so a getter called
	 * before handleIntent has filled them throws NullPointerException.
	 */
	private Double buyNowPrice;
	private Integer itemsBought;
	private String sellerId;
	private double totalCost;
	private Thumbnail thumbnail;
	private PaymentFormShipment shipmentMethod;
	private PaymentMethod paymentMethod;
	private PayLinks payLinks;
	private TransactionFragment transactionFragment;
	private ActivityHelperImpl keyHandler;
	/**
	 * onKeyDown checks this to decide whether back opens the cancel dialog, and onPause dismisses
	 * it if it is showing.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds the thread running the latest cancel request; each startCancelRequest call replaces
	 * it.
	 */
	Thread thread;
	/**
	 * Created in onCreate on the main thread, so startCancelRequest and runOnUi need onCreate to
	 * have run first.
	 */
	Handler mHandler;
	String transactionId;
	private PaymentForm payForm;

	// Sends the cancel request for the current transaction on a background thread
	static void startCancelRequest(PaymentTransactionWebActivity activity) {
		// The progress task is posted to the main-thread handler before the worker thread starts,
		// so the progress UI is shown from the UI thread while the request runs.
		activity.mHandler.post(new ShowProgressTask(activity));
		// The request captures transactionId as it is at this moment; a later intent does not
		// change a request already sent.
		CancelTransactionRequest request = new CancelTransactionRequest(activity, Allegro.siteConfig,
				activity.transactionId);
		CancelRequestTask task = new CancelRequestTask(activity, request);
		activity.thread = new Thread(task);
		activity.thread.start();
	}

	/**
	 * Three outcomes: a result carrying an error message shows that message and runs the cancel
	 * task on OK, a null result asks whether to retry, and any other result shows success and runs
	 * the cancel task.
	 */
	static void onCancelResult(PaymentTransactionWebActivity activity, WebApiResult result) {
		// RunOnUiTask is posted before any dialog is built.
		activity.runOnUi();
		if (result != null && result.getErrorMessage() != null) {
			new DialogHelper(activity, activity.mHandler)
					.showMessage(activity.getString(R.string.error), result.getErrorMessage(), R.string.ok,
							activity.createCancelTask());
		} else if (result == null) {
			// No response: offer to try the cancellation again
			RetryCancelListener retryListener = new RetryCancelListener(activity);
			// Bound to the Cancel button, so the user can stop retrying.
			DismissCancelListener dismissListener = new DismissCancelListener(activity);
			new DialogHelper(activity, activity.mHandler)
					.showQuestion(R.string.error, R.string.cancelingPaymentFailed, R.string.tryAgain,
							retryListener, R.string.cancel, dismissListener);
		} else {
			// A non-null result without an error message counts as a successful cancellation.
			new DialogHelper(activity, activity.mHandler).showSuccess(activity.createCancelTask());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.default_fragment_container);

		// keyHandler gets the first chance at back presses in onKeyDown and is paused together
		// with the activity.
		keyHandler = new ActivityHelperImpl(this, 0, 1);
		keyHandler.init();

		// The handler must exist before handleIntent, because later cancel and dialog work posts
		// through it.
		mHandler = new Handler();

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent after a relaunch.
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			String authority = data.getAuthority();
			// Only the paymentTransaction authority is handled; other data URIs leave the screen
			// unchanged.
			if (authority.equals("paymentTransaction")) {
				offerName = intent.getStringExtra("offerName");
				// A missing parameter makes Double.valueOf throw NullPointerException, and a
				// non-numeric one throws NumberFormatException; for example buyNowPrice=12.50
				// becomes 12.5.
				buyNowPrice = Double.valueOf(data.getQueryParameter("buyNowPrice"));
				itemsBought = Integer.valueOf(data.getQueryParameter("itemsBought"));
				sellerId = data.getQueryParameter("sellerId");
				totalCost = Double.valueOf(data.getQueryParameter("totalCost"));
				thumbnail = (Thumbnail)intent.getSerializableExtra("thumbnail");
				shipmentMethod = (PaymentFormShipment)intent.getSerializableExtra("shipmentMethod");
				paymentMethod = (PaymentMethod)intent.getSerializableExtra("paymentMethod");
				payLinks = (PayLinks)intent.getSerializableExtra("payLinks");
				// payForm travels as a Parcelable, unlike the other extras, which are
				// Serializable.
				payForm = (PaymentForm)intent.getParcelableExtra("payForm");

				transactionId = data.getQueryParameter("transactionId");

				// Each matching intent, including one arriving through onNewIntent, puts a new
				// TransactionFragment in the container in place of any fragment already there.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				transactionFragment = new TransactionFragment();
				ft.replace(R.id.fragment_container, transactionFragment);
				ft.commit();
			}
		} else {
			// An intent without data is only checked for a search action; anything else is
			// ignored.
			final String action = intent.getAction();
			if (Intent.ACTION_SEARCH.equals(action)) {
				SearchHelper.performSearch(this, intent.getStringExtra(SearchManager.QUERY));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts; repeats from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (keyHandler.onKeyDown(keyCode, event)) {
				return true;
			}
			
			// The cancel confirmation replaces the default back behaviour only while no progress
			// dialog is visible, and returning true afterwards keeps the activity open.
			if (progressDialog == null || !progressDialog.isShowing()) {
				showCancelDialog();
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void showCancelDialog() {
		ConfirmCancelListener yesListener = new ConfirmCancelListener(this);
		KeepPaymentListener noListener = new KeepPaymentListener(this);
		DialogHelper helper = new DialogHelper(this);
		helper.showConfirm(R.string.cancelPaymentTitle, R.string.cancelPaymentMessage, R.string.yes,
				yesListener, R.string.no, noListener);
	}

	/**
	 * Returns a new CancelPaymentTask on each call; it is the action of both the error and the
	 * success dialogs.
	 */
	final Runnable createCancelTask() {
		return new CancelPaymentTask(this);
	}
	
	final void runOnUi() {
		mHandler.post(new RunOnUiTask(this));
	}
	
	@Override
	public boolean onSearchRequested() {
		// The helper's search is hidden before the app's own search screen opens, and returning
		// true consumes the request.
		keyHandler.hideSearch();
		SearchHelper.openSearch(this);
		return true;
	}

	@Override
	protected void onPause() {
		keyHandler.onPause();

		// The progress dialog is dismissed when the activity pauses so it does not outlive the
		// visible window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Facebook app events are activated on every resume.
		com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
	
	@Override
	protected void onStop() {
	   super.onStop();
	   
	    // The tracker returned here is discarded; only dispatch sends the queued analytics.
	    Analytics.getTracker();
	    Analytics.dispatch();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();

	    // The screen view is logged on every start, including a return from another screen.
	    Analytics.getTracker().trackScreen(this, "/PaymentTransactionWeb");
	 
	}

	@Override
	public final String getOfferName() {
		return offerName;
	}

	@Override
	public final double getBuyNowPrice() {
		return buyNowPrice;
	}

	@Override
	public final int getItemsBought() {
		return itemsBought;
	}

	@Override
	public final String getSellerId() {
		return sellerId;
	}

	@Override
	public final double getTotalCost() {
		return totalCost;
	}

	@Override
	public final Thumbnail getThumbnail() {
		return thumbnail;
	}

	@Override
	public final PaymentFormShipment getShipmentMethod() {
		return shipmentMethod;
	}

	@Override
	public final PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	@Override
	public final PayLinks getPayLinks() {
		return payLinks;
	}

	@Override
	public final void onLoginStatusChanged(LoginState loginStatus) {
		// Only a change to LOGGED_OUT reacts, by opening the login screen.
		if (loginStatus == LoginState.LOGGED_OUT) {
			SearchHelper.openLogin(this);
		}
	}

	@Override
	public final PaymentForm getPayForm() {
		return payForm;
	}
}
