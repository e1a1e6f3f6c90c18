/*
 * Sends a message about the host's offer through the API and reports the outcome on the host's
 * handler. A click on the send button builds the request from the typed text and starts it. API
 * callbacks post back to the handler: success shows a toast and finishes the activity, and either
 * kind of error shows a general error dialog. The activity must implement MessageHost, and every
 * UI step checks first that the fragment is still attached.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.SendOfferMessageInput;
import pl.ixdavia.api.method.SendOfferMessageMethod;
import pl.ixdavia.common.DialogHelper;

/**
 * A message to the seller of the host's offer (a copy goes to the sender); once sent, the screen
 * closes.
 */
public class MessageFragment extends Fragment implements View.OnClickListener, SuccessCallback<Object> {

    private MessageHost host;
    private EditText text;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the activity does not implement MessageHost.
        host = (MessageHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_message, container, false);
        // Kept in a field because onClick reads the text only when the button is pressed.
        text = (EditText) view.findViewById(R.id.oldMessageText);
        view.findViewById(R.id.oldMessageSend).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each click builds and sends a new request with the text as it is at that moment. No
        // check for empty text happens here.
        SendOfferMessageMethod method = new SendOfferMessageMethod();
        method.setInput(new SendOfferMessageInput(host.getOfferId(), text.getText().toString(), true));
        method.setCallback(this);
        // The request uses the application context, so the pending call does not refer to the
        // activity itself.
        new ApiClientFactory().createApiClient(getActivity().getApplicationContext()).execute(method);
    }

    @Override
    public void onSuccess(Object result) {
        // Answers come on the API's thread; the screen changes on its own.
        host.getHandler().post(() -> {
            // The answer can arrive after the fragment has been detached, and then getActivity()
            // is null; in that case nothing is shown.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.message_approved, Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onServerError(ServerException e) {
        // Errors arrive on the API's thread too, so the dialog is posted to the handler.
        host.getHandler().post(() -> {
            if (getActivity() != null) {
                new DialogHelper(getActivity()).showGeneralError();
            }
        });
    }

    @Override
    public void onApiError(AllegroApiException e) {
        // API errors get the same general error dialog. onServerError ignores its argument, so
        // null is passed.
        onServerError(null);
    }
}
