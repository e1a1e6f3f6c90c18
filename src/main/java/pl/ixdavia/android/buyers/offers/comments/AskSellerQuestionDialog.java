/*
 * Shows a dialog where the buyer types a question for an offer's seller and hands the text to an
 * OnMessageSubmitListener. The caller puts the offer id under "item_id" in the arguments and sets
 * the listener before showing. onCreate reads the id and tracks the screen, createContentView
 * keeps the text field, and onShow rewires the send button to onClick. The dialog closes only
 * after non-empty text has reached a listener; otherwise a toast is shown and the dialog stays
 * open.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import pl.ixdavia.android.buyers.common.ui.dialog.BaseDialogFragment;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

public class AskSellerQuestionDialog extends BaseDialogFragment
        implements DialogInterface.OnShowListener, View.OnClickListener, OfferPage {

    public static final String TAG = AskSellerQuestionDialog.class.getSimpleName();

    /**
     * Set through setListener and not stored in the arguments bundle, so it is null unless a
     * caller sets it on this instance.
     */
    private OnMessageSubmitListener listener;

    private String offerId;

    public final void setListener(OnMessageSubmitListener listener) {
        this.listener = listener;
    }

    private EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException when no arguments were set; the key must match the one
        // OfferMessagePresenter.show writes.
        offerId = getArguments().getString("item_id");
        AnalyticsManager.getInstance().trackScreenWithItem("/SendMessage", offerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        OfferTracker.trackScreen(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        View dialogView = inflater.inflate(LayoutRes.DIALOG_ASK_SELLER_QUESTION, null, false);
        messageInput = (EditText) dialogView.findViewById(IdRes.ASK_SELLER_MESSAGE);
        return dialogView;
    }

    @Override
    protected final String getTitle() {
        return getString(StringRes.ASK_SELLER_QUESTION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog alertDialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        alertDialog.setOnShowListener(this);
        // Opens the soft keyboard as soon as the dialog window gets focus, so the user can type
        // straight away.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return alertDialog;
    }

    @Override
    protected final AlertDialog.Builder createBuilder(final Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialogBuilder = super.createBuilder(savedInstanceState);
        // A null listener still creates the button, and onShow later replaces its click handling.
        alertDialogBuilder.setPositiveButton(StringRes.SEND_MESSAGE, null);
        alertDialogBuilder.setNegativeButton(StringRes.CANCEL, null);
        return alertDialogBuilder;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        final Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        // Replacing the button's own click listener after the dialog is shown stops AlertDialog
        // from dismissing on every click, so onClick alone decides whether the dialog closes.
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String messageBody = messageInput.getText().toString();
        // Empty text and a missing listener both take the toast branch, and the dialog stays open
        // in either case.
        if (!TextUtils.isEmpty(messageBody) && listener != null) {
            listener.sendMessage(messageBody);
            dismiss();
        } else {
            Toast.makeText(getActivity(), StringRes.NO_MESSAGE_CONTENT, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final String getOfferId() {
        return offerId;
    }

    @NonNull
    @Override
    public final String getIdentifier() {
        return TrackingPage.ASK_SELLER_QUESTION.toString();
    }
}
