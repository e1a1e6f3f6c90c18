/*
 * Base dialog for a transaction on one offer; subclasses supply four stub layouts, the confirm
 * button id, the confirm action and a tracking name. onCreate inflates the stubs, finds the views,
 * reads the offer from the launch intent and builds the handler and ApiErrorHandler, then restores
 * any saved state. A confirm click locks interaction and calls onConfirm. markTransactionFinished
 * switches both animators to the finished child, and finishTransaction returns RESULT_OK or
 * RESULT_CANCELED based on that flag. Both flags survive recreation through the saved instance
 * state, and the view changes they cause are posted to the handler.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.Shipments;

abstract public class TransactDialogActivity extends AllegroDialog {

    /**
     * Bundle keys under which saveState stores the finished and locked flags for restoreState.
     */
    private static final String DID_FINISH_TRANSACTION = "DID_FINISH_TRANSACTION";
    private static final String IS_INTERACTION_LOCKED = "IS_INTERACTION_LOCKED";

    protected ApiClient          apiClient;
    /**
     * Created in initialize, so setInteractionLocked and updateAnimators, which post to it, only
     * work after initialize has run.
     */
    protected Handler            handler;
    protected String             offerId;
    protected String             offerName;
    protected TextView           offerNameView;
    protected Button             confirmButton;
    /**
     * Its failure action is a CancelRunnable, so the default error dialog's button ends in
     * onCancel.
     */
    protected ApiErrorHandler    errorHandler;
    protected ViewAnimator       contentAnimator;
    protected ViewAnimator       footerAnimator;
    /**
     * While this is true, the confirm button is disabled.
     */
    private boolean interactionLocked;
    protected TextView termsView;
    Shipments shipments;
    PaymentsCollection paymentsCollection;
    String city;

    /**
     * Set only by markTransactionFinished or restoreState; it decides both the animator child and
     * the result code.
     */
    private boolean transactionFinished;

    /**
     * Layouts for the main, fields, contest and terms stubs, in that order.
     */
    protected abstract int getStubLayoutId();
    protected abstract int getStub1LayoutId();
    protected abstract int getStub2LayoutId();
    protected abstract int getStub3LayoutId();
    protected abstract int getConfirmButtonId();
    protected abstract void onConfirm();
    protected abstract String getTrackingName();

    protected void setInteractionLocked(final boolean interactionLocked) {
        this.interactionLocked = interactionLocked;
        // The button change is posted rather than applied directly, so it runs on the thread that
        // created the handler in initialize.
        handler.post(new SetButtonEnabledRunnable(this, interactionLocked));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize must come before restoreState, which posts to the handler that initialize
        // creates.
        initialize();

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before readIntent() so that it reads the new offer
        // and not the launching one.
        setIntent(intent);
        // readIntent and setupViews refresh the offer data and the name view for the new offer;
        // the stubs are not inflated again.
        readIntent(getIntent(), getIntent().getData());
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The span is rebuilt on each resume and covers the whole link text, from 0 to its length.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getString(StringRes.shipmentInfoLink));
        ClickableSpan textClick = new ShipmentInfoSpan(this);
        sb.setSpan(textClick, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsView.setText(sb);
        // LinkMovementMethod is what lets the ClickableSpan receive taps in a TextView.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    protected final int getLayoutId() {
        return LayoutRes.transactDialog;
    }

    protected void initialize() {
        // Each stub gets its layout before inflate, which needs a layout resource. findViews must
        // follow, because the views it looks up live in the inflated layouts.
        final ViewStub viewStub = (ViewStub) findViewById(IdRes.mainStub);
        final ViewStub viewStubFields = (ViewStub) findViewById(IdRes.fieldsStub);
        final ViewStub viewStubContest = (ViewStub) findViewById(IdRes.contestStub);
        final ViewStub viewStubTerms = (ViewStub) findViewById(IdRes.termsStub);
        viewStub.setLayoutResource(getStubLayoutId());
        viewStubFields.setLayoutResource(getStub1LayoutId());
        viewStubContest.setLayoutResource(getStub2LayoutId());
        viewStubTerms.setLayoutResource(getStub3LayoutId());
        viewStub.inflate();
        viewStubFields.inflate();
        viewStubContest.inflate();
        viewStubTerms.inflate();
        findViews();

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        readIntent(intent, uri);

        final Runnable cancelActionRunnable = new CancelRunnable(this);
        handler = new Handler();
        // The handler exists before errorHandler, which receives it for its dialogs.
        errorHandler = new ApiErrorHandler(this, handler, cancelActionRunnable);

        setupViews();
    }

    protected void saveState(final Bundle bundle) {
        bundle.putBoolean(DID_FINISH_TRANSACTION, transactionFinished);
        bundle.putBoolean(IS_INTERACTION_LOCKED, interactionLocked);
    }

    protected void restoreState(final Bundle bundle) {
        transactionFinished = bundle.getBoolean(DID_FINISH_TRANSACTION);
        // Going through setInteractionLocked reapplies the saved lock to the recreated confirm
        // button, and updateAnimators shows the saved child again.
        setInteractionLocked(bundle.getBoolean(IS_INTERACTION_LOCKED));
        updateAnimators();
    }

    protected void readIntent(final Intent intent, final Uri uri) {
        // The intent must carry a data URI, or getQueryParameter throws NullPointerException. For
        // a query of oid=12&city=Krakow, offerId becomes 12 and city becomes Krakow.
        offerId = uri.getQueryParameter("oid");
        offerName = intent.getStringExtra("offerName");
        shipments = (Shipments) intent.getSerializableExtra("shipmentOptions");
        paymentsCollection = (PaymentsCollection) intent.getSerializableExtra("paymentOptions");
        city = uri.getQueryParameter("city");
    }

    protected void findViews() {
        offerNameView = (TextView) findViewById(IdRes.name);
        confirmButton = (Button) findViewById(getConfirmButtonId());
        termsView = (TextView) findViewById(IdRes.termsText);
        contentAnimator = (ViewAnimator) findViewById(IdRes.contentAnimator);
        footerAnimator = (ViewAnimator) findViewById(IdRes.footerAnimator);
    }

    protected void setupViews() {
        offerNameView.setText(offerName);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void finishTransaction() {
        // Returns RESULT_OK only after markTransactionFinished or a restored true flag; otherwise
        // it returns RESULT_CANCELED.
        setResult(transactionFinished ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public final boolean isTransactionFinished() {
        return transactionFinished;
    }

    public final boolean isInteractionLocked() {
        return interactionLocked;
    }

    protected final void markTransactionFinished() {
        transactionFinished = true;
        // The flag must be set first, because updateAnimators reads it to choose the child.
        updateAnimators();
    }

    // Child 1 of both animators shows the finished state, child 0 the form.
    private void updateAnimators() {
        // Example: a restored bundle holding false for the finished flag posts index 0 to both
        // animators.
        final int i = transactionFinished ? 1 : 0;
        handler.post(new SetDisplayedChildRunnable(this, i));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending analytics events are flushed whenever the dialog stops.
        AnalyticsManager.getInstance().flushAll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen view is tracked with offerId, which readIntent set during onCreate.
        AnalyticsManager.getInstance().trackScreenWithItem(getTrackingName(), offerId);
    }
}
