/*
 * Builds and drives the card-entry form. Lifecycle callbacks collect the host activity, a
 * main-thread Handler, the POS from the PayuPosProvider host and an API client; the submit button
 * hands validation to AddCardClickListener, and submitCard packages the entered fields into a
 * TokenRequest run by SubmitCardTask on a new thread. The running flag marks an in-flight
 * submission, survives recreation through the saved bundle, and is pushed to the form by posting
 * CardFormEnabler.
 */
package pl.ixdavia.transact.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.PayuPos;
import pl.ixdavia.auth.payu.TokenRequest;
import pl.ixdavia.auth.payu.model.CardData;
import pl.ixdavia.common.CommonUtils;

public class AddCardFragment extends BaseFragment {

	static final String TAG = AddCardFragment.class.getSimpleName();

	ApiClient cardsApi;

	Handler handler;

	/**
	 * Set true by AddCardClickListener before submission and false by SubmitCardTask when it
	 * finishes, so it is written from both the main thread and the worker thread.
	 */
	boolean running;

	ViewGroup rootView;

	Activity activity;

	private PayuPos pos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps these fields across configuration changes; the bundle copy
		// of running covers the case where the fragment is recreated anyway.
		setRetainInstance(true);
		if (savedInstanceState != null) {
			running = savedInstanceState.getBoolean("running", false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// A Handler made with no Looper binds to the calling thread's looper, the main thread
		// here, so postUiUpdate and the dialog helpers can be used from SubmitCardTask's thread.
		handler = new Handler();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement PayuPosProvider; pos may be null when the launching
		// intent carried no pos extra.
		pos = CommonUtils.castActivity(activity, PayuPosProvider.class).getPayuPos();
		cardsApi = new ApiClientFactory().createApiClient(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.add_card, container, false);

		OcpRulesFormatter ocpRulesFormatter = new OcpRulesFormatter(activity);

		CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.saveCardCheckBox);
		checkBox.setText(ocpRulesFormatter.getOcpRulesText());
		checkBox.setMovementMethod(LinkMovementMethod.getInstance());

		Button submit = (Button) rootView.findViewById(R.id.addNewCard);
		submit.setOnClickListener(new AddCardClickListener(this));

		// handler already exists because onAttach precedes onCreateView, so the form state is
		// applied as soon as the view is built, including a running value restored in onCreate.
		postUiUpdate();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("running", running);
	}

	public final void clearFocus() {
		// Does nothing before onCreateView has built rootView.
		if (rootView != null) {
			rootView.findViewById(R.id.creditCardNumber).clearFocus();
			rootView.findViewById(R.id.expirationDateMonth).clearFocus();
			rootView.findViewById(R.id.expirationDateYear).clearFocus();
			rootView.findViewById(R.id.cvv).clearFocus();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the save-card prompt's request code. Any other
		// result still submits, but without saving the card.
		boolean saveCard = ((resultCode == Activity.RESULT_OK) && (requestCode == 101));

		submitCard(saveCard);
	}

	final void submitCard(boolean saveCard) {
		Context context = activity;
		// pos must be non-null here; month, year and CVV are sent as typed, while the card number
		// has its grouping spaces stripped by getCardNumber.
		String posId = pos.getId();
		CreditCardEditText cardNumberEditText = (CreditCardEditText) rootView.findViewById(R.id.creditCardNumber);
		EditText monthEditText = (EditText) rootView.findViewById(R.id.expirationDateMonth);
		EditText mainView = (EditText) rootView.findViewById(R.id.expirationDateYear);
		String month = monthEditText.getText().toString();
		String year = mainView.getText().toString();
		String cvv = ((EditText) rootView.findViewById(R.id.cvv)).getText().toString();

		TokenRequest tokenRequest = new TokenRequest(context, posId, new CardData(cardNumberEditText.getCardNumber(), cvv, month, year), saveCard);
		// The token request blocks on the network, so it runs on a plain new thread; results come
		// back to the UI through handler.
		new Thread(new SubmitCardTask(this, tokenRequest)).start();
	}

	final void postUiUpdate() {
		// Posting rather than running directly lets worker threads call this; the form update
		// itself happens on the handler's thread.
		handler.post(new CardFormEnabler(this));
	}
}
