/*
 * Hosts the card-entry form: on first start it reads the POS object from the launching intent,
 * installs an AddCardFragment through replaceFragment and, when no POS is present, shows an error
 * dialog whose button finishes the activity. The fragment reads the same POS back through the
 * PayuPosProvider interface. Drawer drags hide the keyboard and clear form focus, and the back key
 * records a cancel event before closing.
 */
package pl.ixdavia.transact.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.model.PayuPos;
import pl.ixdavia.menu.DrawerStateListener;

public class AddCardActivity extends BaseOverlayActivity implements DrawerStateListener, PayuPosProvider {

	public static final String TAG = AddCardActivity.class.getSimpleName();

	private PayuPos pos;

	private AddCardFragment fragment;

	@Override
	protected final void loadInitialState() {
		readPosFromIntent(getIntent());

		fragment = new AddCardFragment();
		replaceFragment(fragment);

		// The fragment is added even when pos is null; the dialog's button runs
		// FinishActivityRunnable, which closes the activity.
		if (pos == null) {
			DialogHelper dialogHelper = new DialogHelper(this);
			dialogHelper.showResourceDialog(R.string.error, R.string.noPosError, R.string.bs_ok,
					new FinishActivityRunnable(this));
		}
	}

	@Override
	protected final void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// pos lives only in a field, not in the saved bundle, so it has to be read from the intent
		// again after recreation.
		readPosFromIntent(getIntent());
	}

	/**
	 * Runs whatever the idle argument is: hides the soft keyboard from the focused view, if there
	 * is one, then clears focus from the four form fields.
	 */
	@Override
	public final void onDrawerDragging(boolean idle) {
		if (fragment != null) {
			Activity activity = fragment.getActivity();

			if (activity != null) {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

				View focusedView = activity.getCurrentFocus();
				if (focusedView != null) {
					imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
				}
			}
			fragment.clearFocus();
		}
	}

	@Override
	public final PayuPos getPayuPos() {
		return pos;
	}

	@Override
	protected final String getSource() {
		return "/AddCard";
	}

	/**
	 * Only the first event of a back press is handled; repeats from a held key return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			AnalyticsManager.getInstance().trackAction(AnalyticsEvents.FlowEventLabel.CANCEL_SAVING_CARD);
			finish();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * getSerializableExtra returns null when the "pos" extra is absent, which is what triggers the
	 * error dialog in loadInitialState.
	 */
	private void readPosFromIntent(Intent intent) {
		pos = (PayuPos) intent.getSerializableExtra("pos");
	}
}
