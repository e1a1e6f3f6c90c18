/*
 * Screen that lists coupons and lets the user generate new ones by wiring a CouponsLoader, a
 * MyCouponsViewController and a CouponsReceiverRegistrar together. onAttach creates the controller
 * once and a new scanner on each attach. onCreate starts the first load and registers for coupon
 * broadcasts, and onCreateView binds each freshly inflated view hierarchy to the controller. Loads
 * restart from the retry button, from onDone after a generated coupon, and from the broadcast.
 * Results go to the controller, which switches the displayed state.
 */
package pl.ixdavia.my.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.api.model.Coupon;
import pl.ixdavia.my.tracking.CategoryProvider;
import pl.ixdavia.my.tracking.MyAllegroTracker;

public final class MyAllegroCouponsFragment extends BaseFragment implements View.OnClickListener, CouponClickListener, CouponsLoadListener,
		CouponDialogListener, CategoryProvider, CouponsChangeListener {

	private CouponsLoader loader;

	private MyCouponsViewController controller;

	private CouponsReceiverRegistrar couponsReceiver;

	private Activity activity;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the loader, controller and receiver across configuration
		// changes, so onCreate and onDestroy run once while the views are rebuilt.
		setRetainInstance(true);
		// activity is already set here because onAttach runs before onCreate.
		loader = new CouponsLoader(activity, this);
		loader.setListener(this);
		loader.loadCoupons(true, 0.0);
		// A coupon generated on another screen reloads this list too.
		couponsReceiver = new CouponsReceiverRegistrar(activity, this);
	}

	@Override
	public final void onDestroy() {
		couponsReceiver.release();
		super.onDestroy();
	}

	@Override
	public final void onCouponsChanged() {
		onDone();
	}

	@Override
	public final void onResume() {
		super.onResume();
		MyAllegroTracker.trackCategory(this);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.my_coupons_fragment, container, false);

		// The controller keeps the view references, so it must be bound again for every new view
		// hierarchy. startScanner relies on the scanner created in onAttach.
		controller.bindViews(contentView, this);
		controller.setRetryListener(this);
		controller.bindRulesButton(activity);
		controller.bindReceiveButton();
		controller.bindScanButton();
		controller.bindCodeWatcher();
		controller.startScanner();
		controller.refreshView();

		return contentView;
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		if (controller == null) {
			controller = new MyCouponsViewController(this.activity, this);
		}
		controller.createScanner();
	}

	@Override
	public final void onDone() {
		controller.showLoading();
		loader.loadCoupons(true, 0.0);
	}

	@Override
	public final void onCouponsLoaded(final List<Coupon> coupons) {
		// The list is stored even when the fragment is not added; only the view update is skipped.
		controller.setCoupons(coupons);
		if (isAdded() && !isRemoving()) {
			controller.updateCoupons();
		}
	}

	@Override
	public final void onError() {
		if (isAdded() && !isRemoving()) {
			controller.showError();
		}
	}

	@Override
	public final void onClick(final View v) {
		controller.showLoading();
		loader.loadCoupons(true, 0.0);
	}

	@Override
	public final void onCouponClicked(final Coupon coupon) {
		DialogBuilder builder = controller.buildCouponDialog(coupon);

		// start alert
		Intent intent = new Intent(activity, AllegroDialog.class);
		intent.putExtra("builder", builder);
		startActivity(intent);
	}

	@Override
	public final void onDestroyView() {
		controller.stopScanner();
		super.onDestroyView();
	}

	@Override
	public final String getCategory() {
		return TrackingScreen.MY_ALLEGRO_COUPONS.toString();
	}

}
