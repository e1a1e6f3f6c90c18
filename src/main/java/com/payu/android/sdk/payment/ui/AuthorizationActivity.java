/*
 * Runs the user verification step of a payment. Started with an AuthorizationEvent in its intent,
 * it posts that event on the event bus and handles the events that follow. Depending on the event,
 * it shows a CVV entry view, launches an in-application strong authorization intent for a result,
 * or hands off to StrongAuthorizationActivity for web authorization. Events reach the
 * onPaymentProcessEventMainThread overloads only while the activity is registered on the bus:
 * briefly in onCreate on a fresh start, between onResume and onPause, and around onActivityResult.
 * authorizationDetails is set by each authorization event or restored from saved state, and the
 * CVV request, cancelation and web authorization all read it. Dialogs are built through
 * DialogHelper, and its button callbacks, filtered by dialog id, choose between web authorization,
 * cancelation and switching to the payment method list.
 */
package com.payu.android.sdk.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.PaymentFailedErrorEvent;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.PackageManagerHolder;
import com.payu.android.sdk.internal.UrlIntentFactory;
import com.payu.android.sdk.internal.UrlIntentFactory.PaymentResultCode;
import com.payu.android.sdk.internal.UrlIntentFactory.UcResultCode;
import com.payu.android.sdk.internal.ActionResultVisitor;
import com.payu.android.sdk.internal.PaymentResultVisitor;
import com.payu.android.sdk.internal.ActionResultVisitor.PerformAction;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.SelectedPaymentMethodHolder;
import com.payu.android.sdk.internal.PaymentProgressTracker;
import com.payu.android.sdk.internal.AuthorizationIntentExtractor;
import com.payu.android.sdk.internal.event.AuthorizationDetails;
import com.payu.android.sdk.internal.event.CvvAuthorizationEvent;
import com.payu.android.sdk.internal.event.PaymentSuccessInternalEvent;
import com.payu.android.sdk.internal.event.WebAuthorizationEvent;
import com.payu.android.sdk.internal.ThemeSelector;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.WindowSecurity;
import com.payu.android.sdk.internal.InputBackgrounds;
import com.payu.android.sdk.internal.CvvView;
import com.payu.android.sdk.internal.CancelEvent;
import com.payu.android.sdk.internal.OnCvvRequestListener;
import com.payu.android.sdk.internal.DialogHelper;
import com.payu.android.sdk.internal.DialogBuilder;
import com.payu.android.sdk.internal.DialogType;
import com.payu.android.sdk.internal.OnDialogCancelListener;
import com.payu.android.sdk.internal.OnDialogNeutralButtonListener;
import com.payu.android.sdk.internal.OnDialogPositiveButtonListener;
import com.payu.android.sdk.internal.StaticContentUrlBuilder;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.internal.payment.method.strategy.PexStrongAuthorizationInApplication;
import com.payu.android.sdk.internal.ConnectionErrorEvent;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.rest.request.payment.CancelPaymentRequest;
import com.payu.android.sdk.internal.rest.request.payment.CvvRequest;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.internal.translation.TranslationKey;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.event.PaymentFailedEvent.PaymentError;
import com.payu.android.sdk.payment.model.OrderPaymentResult;
import com.payu.android.sdk.payment.model.PaymentMethodDescription;
import com.payu.android.sdk.payment.service.PaymentEntrypointService;
import com.squareup.picasso.Picasso;

/**
 * Activity responsible for verification of the mobile user, either by CVV entry or by strong
 * (web or in-application) authorization. Clients start it with a
 * {@link #startAuthorization(android.content.Context, boolean, AuthorizationEvent)} call.
 */
public class AuthorizationActivity extends Activity implements OnCvvRequestListener,
        OnDialogCancelListener,
        OnDialogNeutralButtonListener,
        OnDialogPositiveButtonListener {

    private static final String tag = AuthorizationActivity.class.getSimpleName();

    /**
     * Saved-state key recording whether the CVV view was shown, so that it is shown again after
     * the activity is recreated.
     */
    private static final String BUNDLE_IS_IN_CVV_MODE = "BUNDLE_IS_IN_CVV_MODE";
    /**
     * Saved-state key under which the parcelled authorization details are stored.
     */
    private static final String EXTRA_AUTHORIZATION_DETAILS = "EXTRA_AUTHORIZATION_DETAILS";
    /**
     * Intent extra keys written by startAuthorization.
     */
    private static final String EXTRA_AUTHORIZATION_EVENT = "EXTRA_AUTHORIZATION_EVENT";
    private static final String EXTRA_CAN_CHANGE_PAYMENT_METHOD = "auth.can_change_payment_method";

    /**
     * External id given to the strong authorization warning dialog; all three dialog callbacks act
     * only on this id.
     */
    private static final int STRONG_AUTHORIZATION_WARNING_DIALOG_ID = 1;
    /**
     * Id of the progress dialog opened by showProgress and removed by the result and error
     * handlers.
     */
    private static final int PROGRESS_DIALOG_ID = 1122;
    /**
     * Request code for the in-application strong authorization activity; results with any other
     * code are ignored in onPexStrongAuthorizationPaymentResult.
     */
    private static final int STRONG_AUTHORIZATION_REQUEST_CODE = 998;

    private EventBus eventBus;
    private EventPublisher eventPublisher;
    private CvvView cvvView;

    private DialogHelper dialogManager;
    private final Translation translation = TranslationFactory.getInstance();

    private PaymentProgressTracker progressController;
    private AuthorizationIntentExtractor intentExtractor;
    private UrlIntentFactory strongAuthIntentFactory;
    private AuthorizationDetails authorizationDetails;

    /**
     * Only ever set to true, in showCvvDialog; it is persisted in onSaveInstanceState and read
     * back in continueAuthorization.
     */
    private boolean cvvMode = false;
    /**
     * Handed to ActionResultVisitor when an in-application authorization result is posted; when
     * run, it shows the strong authorization warning.
     */
    private PerformAction authorizationResultCallback = new PerformAction() {
        @Override
        public void perform() {
            showStrongAuthorizationWarning();
        }
    };

    /**
     * Builds an explicit intent that carries the event and the payment-method-change flag, then
     * starts this activity from the given context.
     */
    public static void startAuthorization(Context context, boolean canChangePaymentMethod,
            AuthorizationEvent event) {
        Intent intent = new Intent(context, AuthorizationActivity.class);
        intent.putExtra(EXTRA_AUTHORIZATION_EVENT, event);
        intent.putExtra(EXTRA_CAN_CHANGE_PAYMENT_METHOD,
                canChangePaymentMethod);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and then a cancel request is sent and a
        // canceled failure is published.
        super.onBackPressed();
        cancelPayment();
    }

    /**
     * Called by CvvView with the entered code. It shows a non-cancelable progress dialog and sends
     * a CvvRequest to the URI in authorizationDetails.cvv, which must be present because get() is
     * called on it.
     */
    @Override
    public void onCvvRequest(String cvv) {
        showProgress();

        PaymentEntrypointService.send(this, new CvvRequest(Uri.parse(authorizationDetails.cvv.get()), cvv));
    }

    /**
     * Dismissing the warning dialog abandons the payment: the cancel is sent and the activity
     * closes. Other dialog ids are ignored.
     */
    @Override
    public void onDialogCancel(DialogType dialogType, int dialogId) {
        if (dialogId == STRONG_AUTHORIZATION_WARNING_DIALOG_ID) {
            cancelPayment();
            finish();
        }
    }

    @Override
    public void onDialogNeutralButtonPress(DialogType dialogType, int dialogId) {
        // The neutral button of the warning dialog continues with web authorization.
        if (dialogId == STRONG_AUTHORIZATION_WARNING_DIALOG_ID) {
            startWebStrongAuthorizationWithCurrentAuthorizationDetails();
        }
    }

    @Override
    public void onDialogPositiveButtonPress(DialogType dialogType, int dialogId) {
        // The positive button abandons this payment and opens the payment method list. If no
        // activity with that class name resolves in this package, it throws, but only after the
        // cancel has been sent and finish requested.
        if (dialogId == STRONG_AUTHORIZATION_WARNING_DIALOG_ID) {
            cancelPayment();
            finish();

            PackageManagerHolder packageManagerHolder = new PackageManagerHolder(getPackageManager());
            String currentPackageName = this.getPackageName();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setClassName(currentPackageName, "com.payu.android.sdk.payment.ui.PaymentMethodListActivity");
            // resolveActivity returns null when no declared component matches the explicit class
            // name.
            if (packageManagerHolder.packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent);
            } else {
                throw new UnsupportedOperationException("Authorization module does not allow to change payment method");
            }
        }
    }

    /**
     * A failed payment stops progress tracking, removes the progress dialog and closes the
     * activity.
     */
    public void onPaymentProcessEventMainThread(PaymentFailedErrorEvent event) {
        progressController.stop();
        dismissProgressAndFinish();
    }

    public void onPaymentProcessEventMainThread(ConnectionErrorEvent event) {
        // Clears the bus's sticky copy of this event type, removes the progress dialog and shows a
        // toast; the activity stays open.
        eventBus.removeStickyEvent(event.getClass());

        removeDialog(PROGRESS_DIALOG_ID);
        Toast.makeText(this, translation.translate(TranslationKey.CONNECTION_ERROR_TRY_AGAIN_LATER), Toast.LENGTH_LONG).show();

    }

    public void onPaymentProcessEventMainThread(PexStrongAuthorizationInApplication event) {
        // In-application strong authorization stores the details and launches the view intent
        // built from the token for a result. The outcome returns through onActivityResult under
        // STRONG_AUTHORIZATION_REQUEST_CODE.
        eventBus.removeStickyEvent(event.getClass());

        progressController.stop();

        authorizationDetails = event.details;

        startActivityForResult(
                UrlIntentFactory.createViewIntent(event.token),
                STRONG_AUTHORIZATION_REQUEST_CODE
        );
    }

    public void onPaymentProcessEventMainThread(WebAuthorizationEvent event) {
        // Web authorization removes the progress dialog. PAY_BY_LINK goes straight to
        // StrongAuthorizationActivity; any other type first goes through
        // showStrongAuthorizationWarning.
        eventBus.removeStickyEvent(event.getClass());

        progressController.stop();
        removeDialog(PROGRESS_DIALOG_ID);
        authorizationDetails = event.details;

        new StringBuilder("Starting authorization for type:").append(authorizationDetails.authorizationType);

        if (OrderPaymentResult.PaymentAuthorization.PAY_BY_LINK
                .equals(authorizationDetails.authorizationType)) {
            startWebStrongAuthorizationWithCurrentAuthorizationDetails();
        } else {
            showStrongAuthorizationWarning();
        }
    }

    public void onPaymentProcessEventMainThread(CvvAuthorizationEvent event) {
        // CVV authorization stores the details, removes the progress dialog and replaces the
        // content with the CVV view.
        eventBus.removeStickyEvent(event.getClass());

        progressController.stop();
        authorizationDetails = event.details;
        removeDialog(PROGRESS_DIALOG_ID);
        showCvvDialog();
    }

    public void onPaymentProcessEventMainThread(PaymentSuccessInternalEvent event) {
        // A successful payment closes the activity the same way a failure does.
        progressController.stop();
        dismissProgressAndFinish();
    }

    public void onPaymentProcessEventMainThread(CancelEvent event) {
        // A cancel event sends the cancelation and closes the activity.
        eventBus.removeStickyEvent(event.getClass());

        cancelPayment();
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // FLAG_NOT_TOUCH_MODAL lets outside touches pass to windows behind, and
        // FLAG_WATCH_OUTSIDE_TOUCH, both set in configureTheme, reports them here as
        // ACTION_OUTSIDE; other actions get the default handling.
        final int action = event.getActionMasked();

        // Touches outside the window are consumed here.
        return action == MotionEvent.ACTION_OUTSIDE || super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onActivityResult runs before onResume registers the activity, so it registers around
        // handling the result, and any event posted meanwhile reaches the handlers here.
        eventBus.register(this, false, 0);
        onPexStrongAuthorizationPaymentResult(requestCode, resultCode, data);
        eventBus.unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme, window flags and FEATURE_NO_TITLE must be set before super.onCreate and
        // before any content view, because requestWindowFeature cannot be called once content has
        // been added.
        configureTheme();
        new WindowSecurity();
        WindowSecurity.setSecure(getWindow());

        super.onCreate(savedInstanceState);

        intentExtractor = new AuthorizationIntentExtractor(getIntent());
        new ProviderHolder();
        eventBus = ProviderHolder.getInstance();
        eventPublisher = new EventPublisher(eventBus);
        // The CVV view is built here, but it only becomes the content when showCvvDialog runs.
        cvvView = new CvvView(
                this,
                Picasso.with(this),
                eventBus,
                new InputBackgrounds(),
                new StaticContentUrlBuilder(getCurrentRestEnvironment())
        );
        strongAuthIntentFactory = new UrlIntentFactory(getPackageManager());
        dialogManager = new DialogHelper();

        // This activity receives all three dialog button callbacks, and each one filters on
        // STRONG_AUTHORIZATION_WARNING_DIALOG_ID.
        dialogManager.neutralListener = this;
        dialogManager.cancelListener = this;
        dialogManager.positiveListener = this;

        progressController = PaymentProgressTracker.from(this);

        // Must run last, because posting the event can call handlers that use every field set
        // above.
        continueAuthorization(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Ids that DialogHelper recognises are built by it from the args bundle; any other id
        // falls back to the platform default.
        return DialogHelper.isDialogId(id) ?
                dialogManager.createDialog(this, id, args)
                : super.onCreateDialog(id, args);
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialogs(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Events are handled only while the activity is resumed, apart from the short
        // registrations in continueAuthorization and onActivityResult.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        // showDialog reuses a dialog already created for the same id, so DialogHelper refreshes it
        // here with the current args.
        dialogManager.updateDialog(id, dialog, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this, false, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the details and the CVV flag so that, after recreation, continueAuthorization
        // restores them instead of posting the intent's event again.
        outState.putParcelable(EXTRA_AUTHORIZATION_DETAILS, authorizationDetails);
        outState.putBoolean(BUNDLE_IS_IN_CVV_MODE, cvvMode);
        super.onSaveInstanceState(outState);
    }

    private void cancelPayment() {
        // Sends a cancel request for authorizationDetails.paymentId and publishes a CANCELED
        // failure, so authorizationDetails must already be set.
        PaymentEntrypointService.send(this, new CancelPaymentRequest(authorizationDetails.paymentId));

        PaymentFailedEvent failedEvent = new PaymentFailedEvent(PaymentFailedEvent.PaymentError.CANCELED);
        eventPublisher.publish(failedEvent);
    }

    private void configureTheme() {
        new ThemeSelector();
        setTheme(ThemeSelector.selectTheme().getTheme());

        // The mask form of setFlags changes only the named bit, leaving other window flags as they
        // are; both flags are set in this way.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        );

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * On a fresh start it registers, posts the event from the intent so that a matching handler
     * runs while the activity is registered, then unregisters until onResume. After recreation it
     * restores the saved details without posting, so the authorization does not start a second
     * time.
     */
    private void continueAuthorization(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            eventBus.register(this, false, 0);
            this.intentExtractor.getAuthorizationEvent().post(eventBus);
            eventBus.unregister(this);
        } else {
            authorizationDetails = getSavedAuthorizationDetails(savedInstanceState);
        }

        // isCvvModeSaved returns false for a null bundle, so on a fresh start only a CVV event
        // shows the CVV view.
        if (isCvvModeSaved(savedInstanceState)) {
            showCvvDialog();
        }
    }

    private void dismissProgressAndFinish() {
        removeDialog(PROGRESS_DIALOG_ID);
        finish();
    }

    /**
     * Resolves the configured environment name against the environments found by scanning the
     * application's class path.
     */
    private RestEnvironment getCurrentRestEnvironment() {
        RestEnvironmentResolver restEnvironmentResolver = new RestEnvironmentResolver(new EnvironmentClassPathScanner(getApplicationInfo()));
        return restEnvironmentResolver.get(ConfigurationDataProviderHolder.getInstance(this).getEnvironment());
    }

    private AuthorizationDetails getSavedAuthorizationDetails(Bundle savedInstanceState) {
        return savedInstanceState
                .getParcelable(EXTRA_AUTHORIZATION_DETAILS);
    }

    private boolean isCvvModeSaved(Bundle inState) {
        return inState != null && inState.getBoolean(BUNDLE_IS_IN_CVV_MODE, false);
    }

    /**
     * Maps the activity result code to a PaymentResultCode and reads the optional "userchoice" int
     * extra, which falls back to UC_UNKNOWN when data or the extra is missing. For example,
     * CANT_DO with UC_ABORT becomes ERROR, while CANT_DO with any other choice stays CANT_DO.
     */
    private void onPexStrongAuthorizationPaymentResult(int requestCode, int resultCode, Intent data) {
        if (STRONG_AUTHORIZATION_REQUEST_CODE == requestCode) {
            String logTag = UrlIntentFactory.TAG;

            PaymentResultCode parseResult = PaymentResultCode.fromCode(resultCode);
            UcResultCode ucResult = data != null && data.hasExtra("userchoice") ?
                    UcResultCode.fromCode(data.getIntExtra("userchoice", UcResultCode.UC_UNKNOWN.getCode())) :
                    UcResultCode.UC_UNKNOWN;

            // An aborted user choice is reported as an error.
            if (parseResult == PaymentResultCode.CANT_DO && ucResult == UcResultCode.UC_ABORT) {
                parseResult = PaymentResultCode.ERROR;
            }

            postPexAuthorizationPaymentResult(parseResult);
        }
    }

    private void postPexAuthorizationPaymentResult(PaymentResultCode resultCode) {
        // accept dispatches on the result code to the visitor, which receives the event publisher
        // and the callback that shows the warning dialog.
        resultCode.accept(
                new ActionResultVisitor(
                        new PaymentResultVisitor(),
                        eventPublisher,
                        authorizationResultCallback
                )
        );
    }

    /**
     * Fills the CVV view from the globally selected payment method, using its display name and its
     * image URL, which may be null. With no method selected, the card description view is hidden.
     */
    private void setupPaymentMethodDescriptionInCvv() {
        Optional<PaymentMethodDescription> paymentMethodDescriptionOptional = Optional
                .fromNullable(SelectedPaymentMethodHolder.getInstance()
                        .paymentMethod);
        if (paymentMethodDescriptionOptional.isPresent()) {
            PaymentMethodDescription paymentMethodDescription = paymentMethodDescriptionOptional.get();
            cvvView.setCardDescription(paymentMethodDescription.getDisplayName());
            String imageUrl = Optional.fromNullable(paymentMethodDescription.getImageUri()).orNull();
            cvvView.setImageUrl(imageUrl);
        } else {
            cvvView.cardDescriptionView.setVisibility(View.GONE);
        }
    }

    private void showCvvDialog() {
        // Records CVV mode for saved state, registers this activity as the CVV listener, makes the
        // CVV view the content and asks for the soft keyboard to be shown.
        cvvMode = true;
        cvvView.setOnCvvRequestListener(this);
        setupPaymentMethodDescriptionInCvv();

        setContentView(cvvView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * The progress dialog cannot be cancelled. It is removed by the success, failure, connection
     * error, web authorization and CVV authorization handlers.
     */
    private void showProgress() {
        String title = translation.translate(TranslationKey.PAYMENT_STARTED);
        String message = translation.translate(TranslationKey.PLEASE_WAIT);

        Bundle params = new Bundle();
        params.putString("KEY_TITLE", title);
        params.putCharSequence("KEY_MESSAGE", message);
        params.putBoolean("KEY_CANCELABLE", false);

        showDialog(PROGRESS_DIALOG_ID, params);
    }

    final void showStrongAuthorizationWarning() {
        // The choice is offered only when the intent allows a payment method change; otherwise web
        // authorization starts at once. Reached from authorizationResultCallback and the web
        // authorization handler.
        if (this.intentExtractor.canChangePaymentMethod()) {
            final String message = translation.translate(TranslationKey.STRONG_AUTHORIZATION_WARNING_TEXT);
            final String messageTitle = translation.translate(TranslationKey.STRONG_AUTHORIZATION_WARNING);
            final String webPaymentButton = translation.translate(TranslationKey.STRONG_AUTHORIZATION_WARNING_CONTINUE);
            final String changePaymentMethodButton = translation.translate(TranslationKey.STRONG_AUTHORIZATION_WARNING_CHANGE_PAYMENT_METHOD_CHANGE);

            DialogHelper.showDialog(
                    this,
                    new DialogBuilder()
                            .setTitle(messageTitle)
                            .setMessage(message)
                            .setNeutralButton(webPaymentButton)
                            .setPositiveButton(changePaymentMethodButton)
                            .setExternalId(STRONG_AUTHORIZATION_WARNING_DIALOG_ID)
            );
        } else {
            startWebStrongAuthorizationWithCurrentAuthorizationDetails();
        }
    }

    private void startWebStrongAuthorizationWithCurrentAuthorizationDetails() {
        // finish only marks the activity to close once this method returns, so the context and
        // authorizationDetails can still be used to start StrongAuthorizationActivity.
        finish();
        StrongAuthorizationActivity.start(this, authorizationDetails);
    }
}
