/*
 * Hosts the web-based payment authorization screen. onCreate reads AuthorizationDetails from the
 * launching intent, picks a URL rule set for its authorization type, and builds an
 * AuthorizationView that either loads the authorization page or restores saved web state. Results
 * come back through the authorization listener and the dialog listeners, and each path that ends
 * the payment goes through finishClearCacheAndNotify, which publishes a payment event, wipes web
 * cache, form data and cookies, and finishes. The activity registers with the event bus in
 * onResume and unregisters in onPause. The positive-button listener branches on the same numbers
 * 0, 1 and 2 that the dialogs use as external ids.
 */
package com.payu.android.sdk.payment.ui;

import com.payu.android.sdk.internal.DialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.ActionBarCustomizer;
import com.payu.android.sdk.internal.ActionBarDependencies;
import com.payu.android.sdk.internal.ActionBarTarget;
import com.payu.android.sdk.internal.AddressChangedEvent;
import com.payu.android.sdk.internal.AuthorizationPreparer;
import com.payu.android.sdk.internal.AuthorizationView;
import com.payu.android.sdk.internal.AuthorizationListener;
import com.payu.android.sdk.internal.AuthorizationResult;
import com.payu.android.sdk.internal.RequestBodyEncoder;
import com.payu.android.sdk.internal.BasicAuthorizationLoader;
import com.payu.android.sdk.internal.CallbackUrlRules;
import com.payu.android.sdk.internal.DialogHelper;
import com.payu.android.sdk.internal.DialogType;
import com.payu.android.sdk.internal.OnDialogCancelListener;
import com.payu.android.sdk.internal.OnDialogPositiveButtonListener;
import com.payu.android.sdk.internal.ErrorUrlRules;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.FormBodyEncoder;
import com.payu.android.sdk.internal.NoOpActivityInitializer;
import com.payu.android.sdk.internal.PairUrlRules;
import com.payu.android.sdk.internal.SecureHostUrlRules;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.RuleBasedUrlMatcher;
import com.payu.android.sdk.internal.SecureAuthorizationLoader;
import com.payu.android.sdk.internal.StaticContentUrlBuilder;
import com.payu.android.sdk.internal.TextTitleViewFactory;
import com.payu.android.sdk.internal.ThemeSelector;
import com.payu.android.sdk.internal.UrlRuleFactory;
import com.payu.android.sdk.internal.UrlRuleSet;
import com.payu.android.sdk.internal.UriMatcher;
import com.payu.android.sdk.internal.ViewInitializer;
import com.payu.android.sdk.internal.WindowSecurity;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.event.AuthorizationDetails;
import com.payu.android.sdk.internal.event.CvvAuthorizationEvent;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.rest.request.payment.CancelPaymentRequest;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.internal.translation.TranslationKey;
import com.payu.android.sdk.payment.event.ErrorType;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;
import com.payu.android.sdk.payment.service.PaymentEntrypointService;
import com.squareup.picasso.Picasso;

public class StrongAuthorizationActivity extends Activity {

    @SuppressWarnings({"UnusedDeclaration"})
    private static final String LOG_TAG = StrongAuthorizationActivity.class
            .getSimpleName();

    private final Translation translation = TranslationFactory.getInstance();

    private ViewInitializer<Activity> activityInitializer;
    private StrongAuthorizationMenuCreator menuCreator;

    private DialogHelper dialogManager;
    private EventPublisher eventPublisher;

    private AuthorizationView authorizationView;

    /**
     * Event bus taken from ProviderHolder in the constructor; it serves as the publisher target,
     * as the registration target for this activity and as a dependency of the AuthorizationView.
     */
    private EventBus activityTracker;

    private UrlRuleFactory converter;

    /**
     * The bus is fetched at construction so it already exists when onCreate wraps it in an
     * EventPublisher and hands it to the AuthorizationView.
     */
    public StrongAuthorizationActivity() {
        new ProviderHolder();
        activityTracker = ProviderHolder.getInstance();
    }

    /**
     * The extra key must match the one read in getAuthorizationDetailsFromIntent; without that
     * extra, onCreate fails when it reads authorizationType from a null details object.
     */
    public static void start(Context context, AuthorizationDetails authorizationDetails) {
        Intent intent = new Intent(context, StrongAuthorizationActivity.class);
        intent.putExtra("INTENT_WEB_AUTHORIZATION_EXTRA", authorizationDetails);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; only when there is no page to return to does it
        // ask whether to cancel the payment.
        AuthorizationView wv = authorizationView;
        boolean canGoBack = wv.webView.canGoBack();
        if (canGoBack) {
            wv.webView.goBack();
        }

        if (!canGoBack) {
            showBackWarningDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return menuCreator.createOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the manual confirmation item (id 5, added by StrongAuthorizationMenuCreator) is
        // consumed here and reports true; every other item is left to the framework.
        boolean itemHandled = true;
        final int itemId = item.getItemId();
        // 5 is the id of the manual confirmation menu item
        if (itemId == 5) {
            showManualConfirmationDialog();
        } else {
            itemHandled = super.onOptionsItemSelected(item);
        }

        return itemHandled;
    }


    /**
     * Shows the connection-not-secure dialog (external id 2) with a single abort button; pressing
     * it or cancelling the dialog both end the payment with a NETWORK_ERROR failure.
     */
    public void onPaymentProcessEventMainThread(AddressChangedEvent event) {
        DialogHelper.showDialog(this, new DialogBuilder()
                .setTitle(translation.translate(TranslationKey.CONNECTION_NOT_SECURE_TITLE))
                .setMessage(translation.translate(TranslationKey.CONNECTION_NOT_SECURE_MESSAGE, event.address))
                .setPositiveButton(translation.translate(TranslationKey.ABORT))
                .setExternalId(2)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new WindowSecurity();
        WindowSecurity.setSecure(getWindow());

        new ThemeSelector();
        // The theme is applied before setContentView so that the views created afterwards use it.
        setTheme(ThemeSelector.selectTheme().getTheme());
        setTitle(translation.translate(TranslationKey.STRONG_AUTHORIZATION));

        // From here on, setup depends on the event bus obtained in the constructor and on the
        // shared Picasso and StaticContentUrlBuilder instances.
        eventPublisher = new EventPublisher(activityTracker);
        converter = new UrlRuleFactory();
        Picasso picasso = Picasso.with(this);
        StaticContentUrlBuilder staticContentUrlBuilder = new StaticContentUrlBuilder(getCurrentRestEnvironment());
        menuCreator = new StrongAuthorizationMenuCreator(picasso, getResources(), staticContentUrlBuilder);
        dialogManager = new DialogHelper();
        activityInitializer = setupActionBar(staticContentUrlBuilder, picasso);
        activityInitializer.initialize(this);

        RequestBodyEncoder requestBodyEncoder = new FormBodyEncoder();
        AuthorizationDetails authorizationDetails = getAuthorizationDetailsFromIntent();
        // When savedInstanceState is non-null the view restores its web history instead of loading
        // the authorization page again.
        authorizationView = createOrRestorePaymentAuthorizationView(savedInstanceState, authorizationDetails,
                picasso, requestBodyEncoder);
        authorizationView.setOnAuthorizationFinishedListener(authorizationListener);
        // The dialog listeners are attached in onCreate so they are in place before any dialog
        // button can be pressed through dialogManager.
        dialogManager.positiveListener = dialogPositiveListener;
        dialogManager.cancelListener = dialogCancelListener;
        setContentView(authorizationView);
    }

    private ViewInitializer<Activity> setupActionBar(
            StaticContentUrlBuilder staticContentUrlBuilder, Picasso picasso) {
        ActionBarDependencies actionBarDependencies
                = new ActionBarDependencies(staticContentUrlBuilder, picasso,
                new TextTitleViewFactory(),
                ActionBarTarget.createFor(this));

        ViewInitializer<Activity> activityInitializer;
        // The customized action bar is used only on API 14 and above; older devices get an
        // initializer that does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activityInitializer
                    = new ActionBarCustomizer(actionBarDependencies.pathResolver,
                    actionBarDependencies.picasso,
                    actionBarDependencies.titleViewFactory,
                    actionBarDependencies.actionBarTarget);
        } else {
            activityInitializer = new NoOpActivityInitializer();
        }
        return activityInitializer;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Only ids that DialogHelper recognizes are built by dialogManager; any other id falls
        // back to the framework's default.
        return DialogHelper.isDialogId(id) ?
                dialogManager.createDialog(this, id, args) : super.onCreateDialog(id, args);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity is destroyed.
        DialogHelper.dismissDialogs(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the register call in onResume, so bus events stop reaching
        // this activity while it is paused.
        activityTracker.unregister(this);
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        dialogManager.updateDialog(id, dialog, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityTracker.register(this, false, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the web view's state into the bundle; createOrRestorePaymentAuthorizationView
        // reads it back with restoreState.
        authorizationView.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies the original details but forces the type to CVV and replaces the cvv. Optionals are
     * unwrapped with orNull because the constructor takes plain nullable values, and a null cvv
     * becomes Optional.absent().
     */
    private AuthorizationDetails createCvvAuthorizationDetails(AuthorizationDetails oldData, String cvv) {
        AuthorizationDetails data = new AuthorizationDetails(oldData.authorizationType, oldData.cvv.orNull(),
                oldData.paymentId, oldData.successUri.orNull(),
                oldData.errorUri.orNull(), oldData.urlResolver.orNull(),
                oldData.secureUri.orNull());
        data.authorizationType = OrderPaymentResult.PaymentAuthorization.CVV;
        data.cvv = Optional.fromNullable(cvv);
        return data;
    }

    private AuthorizationView createOrRestorePaymentAuthorizationView(Bundle savedInstanceState,
                                                                      AuthorizationDetails authorizationDetails,
                                                                      Picasso picasso,
                                                                      RequestBodyEncoder requestBodyEncoder) {
        UrlRuleSet ruleSet;
        // Only PEX_STRONG, _3DS and PAY_BY_LINK are accepted; any other type throws
        // IllegalArgumentException and aborts onCreate.
        switch (authorizationDetails.authorizationType) {
            case PEX_STRONG:
                ruleSet = new SecureHostUrlRules();
                break;
            case _3DS:
                // With no urlResolver present, the placeholder address is used as the callback
                // error URL.
                String errorUrl = authorizationDetails.urlResolver.or("https://not.existing.url");
                ruleSet = new CallbackUrlRules(errorUrl);
                break;
            case PAY_BY_LINK:
                Optional<String> successUri = authorizationDetails.successUri;
                Optional<String> errorUri = authorizationDetails.errorUri;
                // Success/error pair matching is used only when both URIs are present; if either
                // one is missing, the code falls back to ErrorUrlRules with urlResolver or the
                // placeholder.
                if (successUri.isPresent() && errorUri.isPresent()) {
                    UriMatcher resolvedSuccessUri = UrlRuleFactory.create(successUri);
                    UriMatcher resolvedErrorUri = UrlRuleFactory.create(errorUri);
                    ruleSet = new PairUrlRules(resolvedSuccessUri, resolvedErrorUri);
                } else {
                    String errorUrls = authorizationDetails.urlResolver.or("https://not.existing.url");
                    ruleSet = new ErrorUrlRules(errorUrls);
                }
                break;
            default:
                throw new IllegalArgumentException(
                        String.format("%s is not supported. Use PEX_STRONG or _3DS or PAY_BY_LINK",
                                authorizationDetails.authorizationType.name()));
        }

        RuleBasedUrlMatcher urlMatcher = new RuleBasedUrlMatcher(ruleSet);
        AuthorizationView authorizationView =
                new AuthorizationView(this, urlMatcher, activityTracker,
                        picasso, CookieManager.getInstance(), requestBodyEncoder);
        // On a fresh start the page is loaded, using SecureAuthorizationLoader when secureUri is
        // present and BasicAuthorizationLoader otherwise.
        if (savedInstanceState == null) {
            Optional<String> cvv = authorizationDetails.cvv;
            new AuthorizationPreparer();
            (authorizationDetails.secureUri.isPresent()
                    ? new SecureAuthorizationLoader()
                    : new BasicAuthorizationLoader()).load(authorizationView, authorizationDetails);
        } else {
            authorizationView.webView.restoreState(savedInstanceState);
        }

        return authorizationView;
    }

    /**
     * Closes this screen and starts AuthorizationActivity with a CVV event built from the intent's
     * details, so the payment continues on the CVV screen.
     */
    final void finishAndShowCvv(String cvv) {
        finish();
        AuthorizationActivity.startAuthorization(
                this,
                true,
                new CvvAuthorizationEvent(
                        createCvvAuthorizationDetails(
                                getAuthorizationDetailsFromIntent(),
                                cvv
                        )
                )
        );
    }

    /**
     * The event is published before the web cache, form data and all cookies are cleared and the
     * activity finishes.
     */
    final void finishClearCacheAndNotify(Object event) {
        eventPublisher.publish(event);
        AuthorizationView view = authorizationView;
        view.webView.clearCache(true);
        view.webView.clearFormData();
        view.cookieManager.removeAllCookie();
        finish();
    }

    private AuthorizationDetails getAuthorizationDetailsFromIntent() {
        return getIntent().getParcelableExtra(
                "INTENT_WEB_AUTHORIZATION_EXTRA"
        );
    }

    /**
     * Resolves the configured environment name to a RestEnvironment, which supplies the base
     * address for static content such as icons.
     */
    private RestEnvironment getCurrentRestEnvironment() {
        return new RestEnvironmentResolver(new EnvironmentClassPathScanner(getApplicationInfo()))
                .get(ConfigurationDataProviderHolder.getInstance(this).getEnvironment());
    }

    /**
     * Only SUCCESS_AUTOMATIC and ERROR end the screen; any other result is ignored and the web
     * view stays open.
     */
    final void handleAuthorizationFinished(AuthorizationResult result) {
        if (AuthorizationResult.SUCCESS_AUTOMATIC.equals(result)) {
            PaymentSuccessEvent event = new PaymentSuccessEvent();
            finishClearCacheAndNotify(event);
        } else if (AuthorizationResult.ERROR.equals(result)) {
            PaymentFailedEvent event = new PaymentFailedEvent(ErrorType.GENERIC_ERROR);
            finishClearCacheAndNotify(event);
        }
    }

    /**
     * Cancels the payment on the server, using the paymentId from the launching intent's details.
     */
    final void sendCancelPaymentRequest() {
        PaymentEntrypointService.send(this, new CancelPaymentRequest(
                        getAuthorizationDetailsFromIntent().paymentId)
        );
    }

    /**
     * Cancel warning (external id 1). Its positive YES button sends the cancel request and reports
     * CANCELED; the neutral NO button leaves the screen open.
     */
    private void showBackWarningDialog() {
        DialogHelper.showDialog(this, new DialogBuilder()
                .setTitle(translation.translate(TranslationKey.DIALOG_TITLE_WARNING))
                .setMessage(translation.translate(TranslationKey.DIALOG_CANCEL_PAYMENT_MESSAGE))
                .setPositiveButton(translation.translate(TranslationKey.YES))
                .setNeutralButton(translation.translate(TranslationKey.NO))
                .setExternalId(1)
        );
    }

    /**
     * Manual confirmation (external id 0). Its positive button reports success without waiting for
     * a URL match.
     */
    private void showManualConfirmationDialog() {
        Translation translation = TranslationFactory.getInstance();
        DialogHelper.showDialog(this, new DialogBuilder()
                .setTitle(translation.translate(TranslationKey.PAYMENT_CONFIRMATION))
                .setMessage(translation.translate(TranslationKey.DO_YOU_WANT_TO_CONFIRM_PAYMENT))
                .setPositiveButton(translation.translate(TranslationKey.I_CONFIRM))
                .setNeutralButton(translation.translate(TranslationKey.NO))
                .setExternalId(0)
        );
    }

    /**
     * Forwards web view outcomes to handleAuthorizationFinished, or to the CVV hand-off when the
     * page asks for CVV.
     */
    private AuthorizationListener authorizationListener = new AuthorizationListener() {
        @Override
        public void onAuthorizationFinished(
                AuthorizationResult result) {
            handleAuthorizationFinished(result);
        }

        @Override
        public void onCvvAuthorization(String cvv) {
            finishAndShowCvv(cvv);
        }
    };

    // Dialog ids: 0 manual confirmation, 1 cancel payment warning, 2 connection not secure
    private OnDialogPositiveButtonListener dialogPositiveListener =
            new OnDialogPositiveButtonListener() {

                @Override
                public void onDialogPositiveButtonPress(DialogType dialogType, int buttonNumber) {
                    // Each buttonNumber maps to one dialog: 0 reports success, 1 cancels the
                    // payment on the server and reports CANCELED, 2 reports a network error. Other
                    // values do nothing.
                    if (buttonNumber == 0) {
                        finishClearCacheAndNotify(new PaymentSuccessEvent());
                    } else if (buttonNumber == 1) {
                        sendCancelPaymentRequest();
                        finishClearCacheAndNotify(new PaymentFailedEvent(PaymentFailedEvent.PaymentError.CANCELED));
                    } else if (buttonNumber == 2) {
                        finishClearCacheAndNotify(new PaymentFailedEvent(ErrorType.NETWORK_ERROR));
                    }
                }
            };

    private OnDialogCancelListener dialogCancelListener = new OnDialogCancelListener() {

        @Override
        public void onDialogCancel(DialogType dialogType, int cancelDialogId) {
            // Cancelling only the not-secure dialog (2) ends the payment; cancelling dialog 0 or 1
            // keeps the screen open.
            if (cancelDialogId == 2) {
                finishClearCacheAndNotify(new PaymentFailedEvent(ErrorType.NETWORK_ERROR));
            }
        }
    };
}
