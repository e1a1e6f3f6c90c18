/*
 * Controls the coupons screen's views: it owns the view references bound from the fragment's
 * layout, the QR scanner helper, and a CouponGenerator whose callbacks it receives. The animator's
 * four children are switched only by posted runnables, and the runnable that runs records its
 * child index in state. refreshView reads that state to restore a rebuilt view. Generation
 * disables the receive button until success or error. A success asks the dialog listener to reload
 * and broadcasts the change locally.
 */
package pl.ixdavia.my.coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ViewAnimator;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.api.model.Coupon;
import pl.ixdavia.api.model.CouponDiscount.DiscountType;
import pl.ixdavia.camera.code.CameraResultHelper;
import pl.ixdavia.routing.NavigationHandler;

public final class MyCouponsViewController implements CouponGenerateListener {

	private NavigationHandler accountHelper;

	ImageButton scanButton;

	EditText codeInput;

	Activity activity;

	Context context;

	CouponGenerator generator;

	CameraResultHelper qrScanner;

	private CouponDialogListener listener;

	ViewAnimator animator;

	MyAllegroCouponsView couponsView;

	List<Coupon> coupons;

	private Button retryButton;

	private Button rulesButton;

	private Button receiveButton;

	/**
	 * The Handler is bound to the looper of the thread that constructs the controller;
	 * updateCoupons posts row rebuilding to it.
	 */
	private Handler handler = new Handler();

	/**
	 * Index of the animator child last shown by a state runnable: 0 from the default runnable, 1
	 * list, 2 empty, 3 error. It starts at 0.
	 */
	int state;

	public MyCouponsViewController(Activity activity, CouponDialogListener listener) {
		// The navigation helper comes from the application, which must implement ModuleProvider or
		// this cast throws.
		this(activity, listener, new CouponGenerator(activity.getApplicationContext()),
				((ModuleProvider) activity.getApplication()).getModule(NavigationHandler.class));
	}

	private MyCouponsViewController(Activity activity, CouponDialogListener listener, CouponGenerator generator, NavigationHandler accountHelper) {
		this.activity = activity;
		this.context = this.activity.getApplicationContext();
		this.listener = listener;
		this.generator = generator;
		this.generator.setListener(this);
		this.accountHelper = accountHelper;
	}

	public final void bindViews(View view, CouponClickListener couponListener) {
		animator = (ViewAnimator) view.findViewById(R.id.myCouponsAnimator);
		couponsView = (MyAllegroCouponsView) view.findViewById(R.id.myCoupons);
		retryButton = (Button) view.findViewById(R.id.btnTryAgain);
		rulesButton = (Button) view.findViewById(R.id.btnCouponRules);
		receiveButton = (Button) view.findViewById(R.id.receiveCouponButton);
		scanButton = (ImageButton) view.findViewById(R.id.scan_qr_code);
		codeInput = (EditText) view.findViewById(R.id.enter_coupon_code);
		// bindViews must run before any bind, show or refresh call, since all of them use these
		// fields.
		couponsView.setListener(couponListener);
	}

	public final void createScanner() {
		qrScanner = new CameraResultHelper(activity);
	}

	@Override
	public final void onGenerateStarted() {
		setReceiveEnabled(false);
	}

	@Override
	public final void onCouponGenerated(final Coupon coupon) {
		// The fragment is both the dialog listener and the change listener, so the broadcast below
		// also triggers a reload through onCouponsChanged.
		listener.onDone();
		Toast.makeText(context, context.getString(R.string.couponWasGenerated), Toast.LENGTH_LONG).show();
		setReceiveEnabled(true);
		codeInput.getText().clear();
		notifyAboutGeneratedCoupon(context);

	}

	private static void notifyAboutGeneratedCoupon(final Context context) {
		Intent intent = new Intent("couponsReceiver");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public final void onGenerateError(final boolean useDialog, final String errorMessage) {
		// The error is moved to the UI thread before a dialog is shown; the runnable also
		// re-enables the receive button.
		activity.runOnUiThread(new ShowResultDialogRunnable(this, useDialog, errorMessage));
	}

	public final void refreshView() {
		// The last recorded state is replayed onto a rebuilt view. The list is replayed only when
		// coupons were kept. State 0, or a list state without coupons, falls back to loading.
		if (coupons != null && state == 1) {
			showList();
			setCoupons(coupons);
			updateCoupons();
		} else if (state == 2) {
			showEmpty();
		} else if (state == 3) {
			showError();
		} else {
			showLoading();
		}
	}

	public final void showLoading() {
		// Posting to the animator defers the switch until the view's queue runs it, so state
		// changes only when the runnable executes.
		animator.post(new ShowDefaultStateRunnable(this));
	}

	private void showList() {
		animator.post(new ShowListStateRunnable(this));
	}

	private void showEmpty() {
		animator.post(new ShowEmptyStateRunnable(this));
	}

	public final void showError() {
		animator.post(new ShowErrorStateRunnable(this));
	}

	public final void setRetryListener(final View.OnClickListener listener) {
		retryButton.setOnClickListener(listener);
	}

	public final void bindReceiveButton() {
		receiveButton.setOnClickListener(new GenerateCouponClickListener(this));
	}

	public final void bindScanButton() {
		scanButton.setOnClickListener(new ScanQrClickListener(this));
	}

	public final void bindCodeWatcher() {
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
	}

	public final void startScanner() {
		qrScanner.registerListener(new CouponScanCallback(this));
	}

	public final void stopScanner() {
		qrScanner.unregisterListener();
	}

	public final void bindRulesButton(Context context) {
		rulesButton.setOnClickListener(new RegulationsClickListener(this, context));
	}

	public final void setCoupons(final List<Coupon> incomingCoupons) {
		this.coupons = incomingCoupons;
	}

	public final void updateCoupons() {
		// Rows are rebuilt through the handler while the state switch goes through the animator. A
		// null or empty list shows the empty child instead of the list.
		handler.post(new UpdateCouponsRunnable(this));
		if (coupons == null || coupons.isEmpty()) {
			showEmpty();
		} else {
			showList();
		}
	}

	public final DialogBuilder buildCouponDialog(final Coupon coupon) {

		DialogBuilder builder = new DialogBuilder();

		StringBuilder message = new StringBuilder();
		final String activeTo = new DateFormatter().formatIsoDateTime(coupon.getActiveTo());

		// QUOTA yields an amount line and PERCENT a discount line, both with the value truncated
		// to int. Other types add no first line but still get the blank line after it.
		if (DiscountType.QUOTA.equals(coupon.getDiscount().getType())) {
			message.append(context.getString(R.string.amount)).append(": ").append(Integer.toString((int) coupon.getDiscount().getValue())).append(" ")
					.append(context.getString(R.string.couponCurrency).toLowerCase());
		} else if (DiscountType.PERCENT.equals(coupon.getDiscount().getType())) {
			message.append(context.getString(R.string.discount)).append(": ").append(Integer.toString((int) coupon.getDiscount().getValue())).append(" ")
					.append(context.getString(R.string.percent).toLowerCase());
		}

		message.append("\n\n");

		final String description = coupon.getDescription();
		// A literal "null" text, in any letter case, is skipped just like an empty description.
		if (!TextUtils.isEmpty(description) && !"null".equalsIgnoreCase(description)) {
			message.append(description).append("\n\n");
		}

		message.append(context.getString(R.string.couponValidTo)).append(": ").append(activeTo);

		builder.setMessage(message.toString());
		builder.setAutoLinkMask(3);
		builder.setTitle(coupon.getName());
		builder.setFirstButton(context.getString(R.string.bs_ok), new CouponDialogAction(0));
		builder.setSecondButton(context.getString(R.string.couponClickNegativeLabel), new CouponDialogAction(1));

		return builder;
	}


	final void setReceiveEnabled(final boolean enabled) {
		receiveButton.setEnabled(enabled);
	}

}
