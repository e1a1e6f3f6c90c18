/*
 * Buy-now dialog: readIntent takes the unit price, quantity, quantity type, category and an
 * optional variant, and setupViews shows them. A confirm, or a RESULT_OK for request code 53402,
 * sends a BuyNowMethod through apiClient. completePurchase unlocks the dialog, marks the
 * transaction finished, records analytics, swaps the form for a result page, and queries active
 * contests for the purchase total. The result page's OK button goes to checkout, routing first
 * through a ticked contest whose RESULT_OK under request code 33665 leads on to sendToCheckout.
 * Buy results, contest and payback status are kept across recreation through saveState and
 * restoreState.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.HashMap;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.VariantNameFormatter;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.buyers.offers.markers.DefaultOfferMarker;
import pl.ixdavia.android.buyers.offers.markers.OfferMarker;
import pl.ixdavia.android.buyers.offers.model.OfferLauncher;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.buyers.offers.model.OfferRequest;
import pl.ixdavia.android.buyers.offers.model.OfferRequestBuilder;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.analytics.event.EventType;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.config.ConfigProvider;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.input.ActiveContestsInput;
import pl.ixdavia.api.input.BuyInput;
import pl.ixdavia.api.method.ActiveContestsMethod;
import pl.ixdavia.api.method.BuyNowMethod;
import pl.ixdavia.api.model.BuyResults;
import pl.ixdavia.api.model.Contest;
import pl.ixdavia.api.model.PaybackStatusResult;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.contests.ContestsActivity;

public class BuyNowDialogActivity extends TransactDialogActivity {
    static final String TAG = BuyNowDialogActivity.class.getSimpleName();

    double buyNowPrice;
    int quantity;
    private QuantityType quantityType;
    String categoryId;
    private Variant variant;
    Contest contest;
    private PaybackStatusResult paybackStatus;
    private TextView priceView;
    private TextView quantityTypeView;
    private TextView quantityView;

    ViewAnimator topAnimator;
    ViewStub contestStub;
    ViewAnimator bottomAnimator;

    CheckBox contestCheckBox;

    private OfferNavigator checkoutLauncher;
    OfferNavigator checkoutLauncherUi;

    private OfferLauncher offerConfig;
    BuyResults buyResults;
    OfferMarker purchaseTracker = new DefaultOfferMarker();

    /**
     * Static helper called from completePurchase once the transaction is marked finished: it
     * reports the total and category, tracks the result screen, then shows the result page.
     */
    static void onPurchaseCompleted(BuyNowDialogActivity activity) {
        final HashMap<String, String> map = new HashMap<>();
        // The total is the unit price times the quantity, written as a double string, e.g. 20.5 ×
        // 2 gives "41.0".
        map.put("Buy now total value", String.valueOf(activity.buyNowPrice * activity.quantity));
        map.put("Category id", activity.categoryId);
        AnalyticsManager.getInstance().trackEvent(EventType.BUY_NOW, map);
        AnalyticsManager.getInstance().trackScreenWithItem("/BuyNowResult", activity.offerId);
        activity.showBuyResults();
    }

    /**
     * ViewStub.inflate replaces the stub and can run only once, so it is reached through
     * updateDialog, which skips it once the check box exists.
     */
    static void inflateContestCheckBox(BuyNowDialogActivity activity) {
        activity.contestCheckBox = (CheckBox) activity.contestStub.inflate().findViewById(IdRes.contest_checkbox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offerConfig = ((ModuleProvider) getApplication()).getModule(OfferLauncher.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OfferConfigs.getFeaturesConfig();
    }

    /**
     * Creates ApiClient and tracks tune event.
     */
    @Override
    public final void initialize() {
        super.initialize();
        apiClient = new ApiClientFactory().createApiClient(this);
        checkoutLauncherUi = ((ModuleProvider) getApplication()).getModule(OfferNavigator.class);
        // The tune event reads offerId, buyNowPrice and quantity, so it reports intent values only
        // if readIntent has already filled them.
        AnalyticsManager.getInstance().trackTuneEventWithReference(offerId, buyNowPrice, quantity);
        checkoutLauncher = ((ModuleProvider) getApplication()).getModule(OfferNavigator.class);
    }

    @Override
    protected final void findViews() {
        super.findViews();
        priceView = (TextView) findViewById(IdRes.buy_now_price);
        quantityTypeView = (TextView) findViewById(IdRes.quantity_type);
        quantityView = (TextView) findViewById(IdRes.quantity);
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        priceView.setText(PriceFormatter.formatWithCurrency(buyNowPrice));
        quantityTypeView.setText(OfferUtils.getQuantityTypeLabel(this, quantityType) + ":");
        quantityView.setText(Integer.toString(quantity));

        topAnimator = (ViewAnimator) findViewById(IdRes.top_animator);
        OfferConfigs.getFeaturesConfig();
        // Both animators start hidden here.
        topAnimator.setVisibility(View.GONE);

        bottomAnimator = (ViewAnimator) findViewById(IdRes.bottom_animator);
        OfferConfigs.getFeaturesConfig();
        bottomAnimator.setVisibility(View.GONE);

        // The stub stays uninflated until updateDialog needs the contest check box.
        contestStub = (ViewStub) findViewById(IdRes.contest_stub);

        final View variantContainer = findViewById(IdRes.variant_container);
        // Without a variant the whole variant row is hidden; with one, its formatted name is
        // shown.
        if (variant != null) {
            final TextView variantView = (TextView) findViewById(IdRes.variant_name);
            final VariantNameFormatter formatter = new VariantNameFormatter(getResources());
            variantView.setText(formatter.formatVariantName(variant));
        } else {
            variantContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCancel() {
        // Cancel closes the transaction only while the dialog is idle, that is not locked by a
        // running purchase and not yet finished; after a purchase, onBackPressed does the closing.
        if (!isInteractionLocked() && !isTransactionFinished()) {
            finishTransaction();
        }
    }

    @Override
    protected final void readIntent(Intent intent, final Uri localUri) {
        super.readIntent(intent, localUri);
        // buyNowPrice is required: a missing or non-numeric parameter makes Double.valueOf throw.
        buyNowPrice = Double.valueOf(localUri.getQueryParameter("buyNowPrice"));
        final String itemQuantity = localUri.getQueryParameter("item_quantity");
        // The quantity defaults to 1 when item_quantity is absent; a non-numeric value makes
        // Integer.valueOf throw.
        quantity = (itemQuantity == null) ? 1 : Integer.valueOf(itemQuantity);
        quantityType = (QuantityType) intent.getSerializableExtra("quantity_type");
        categoryId = localUri.getQueryParameter("cid");
        variant = (Variant) intent.getSerializableExtra("variant");
    }

    @Override
    protected final void setInteractionLocked(boolean locked) {
        super.setInteractionLocked(locked);
    }

    @Override
    protected final void saveState(Bundle outState) {
        super.saveState(outState);
        outState.putSerializable("BUY_RESULTS", buyResults);
        outState.putSerializable("CONTEST", contest);
        outState.putSerializable("PAYBACK_RESULT", paybackStatus);
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        buyResults = (BuyResults) savedInstanceState.getSerializable("BUY_RESULTS");
        contest = (Contest) savedInstanceState.getSerializable("CONTEST");
        paybackStatus = (PaybackStatusResult) savedInstanceState.getSerializable("PAYBACK_RESULT");

        // Results are restored first, so the result page is rebuilt before showContest shows or
        // hides the contest panel; payback is shown only when a status was saved.
        if (buyResults != null) showBuyResults();
        showContest();
        if (paybackStatus != null) showPayback(paybackStatus.isEnabled());
    }

    @Override
    public void onBackPressed() {
        // Once the purchase has finished, back closes the transaction instead of doing the default
        // back action.
        if (isTransactionFinished()) {
            finishTransaction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Each request code runs its step only on RESULT_OK: 53402 locks interaction and
                // submits the purchase, 33665 (an answered contest, see openTickedContest) goes to
                // checkout, and 5506 closes the transaction without checkout.
                case 53402:
                    super.setInteractionLocked(true);
                    submitPurchase();
                    break;
                case 33665:
                    sendToCheckout();
                    break;
                case 5506:
                    dismissCheckout();
                    break;
                default:
            }
        }
    }

    private void submitPurchase() {
        AnalyticsManager.getInstance().trackClickWithItem(ActionLabel.BUY_NOW, offerId);

        final BuyNowMethod buyNowMethod = new BuyNowMethod();
        BuyInput buyInput = new BuyInput();
        buyInput.setOfferId(offerId);
        // Unit price and quantity are sent as separate fields; the variant id is sent only when
        // the intent held a variant.
        buyInput.setQuantity(quantity);
        buyInput.setPrice(buyNowPrice);
        if(variant != null) {
            buyInput.setVariantId(variant.getId());
        }

        buyNowMethod.setInput(buyInput);
        buyNowMethod.setCallback(new BuyNowRequestCallback(this));
        apiClient.execute(buyNowMethod);
    }

    private boolean showPayback(boolean visible) {
        // Returns Handler.post's result, which is true when the runnable was queued; the
        // visibility change itself happens later on the handler's thread.
        return handler.post(new ShowStateRunnable(this, visible));
    }

    final void completePurchase() {
        // Unlocking and marking the transaction finished come first, so once the result page is
        // up, cancel is ignored and back closes the transaction.
        super.setInteractionLocked(false);
        markTransactionFinished();
        onPurchaseCompleted(this);
        handler.post(new ResetBuyNowRunnable(this));
        // buyResults must be set before this runs, because getDeal is called on it directly.
        AnalyticsManager.getInstance().trackTuneEvent(offerId, buyNowPrice, quantity, buyResults.getDeal());
        // The contests open to this purchase's total; the first one is offered on the result page.
        final ActiveContestsMethod contestsMethod = new ActiveContestsMethod();
        // Only the total goes into the contest query, e.g. 20.5 × 2 = 41.0; the other two inputs
        // are null.
        contestsMethod.setInput(new ActiveContestsInput(null, buyNowPrice * quantity, null));
        contestsMethod.setCallback(new ActiveContestsCallback(this));
        apiClient.execute(contestsMethod);
    }

    /**
     * With the contest's box ticked, the contest opens for this deal first; its answer (RESULT_OK)
     * brings back requestCode, whose step onActivityResult then takes.
     */
    final boolean openTickedContest(int requestCode) {
        // The check box is null until updateDialog inflates it, so both a missing box and an
        // unticked one leave the caller to continue.
        if (contestCheckBox == null || !contestCheckBox.isChecked()) {
            return false;
        }
        // The deal id is read from buyResults, so this only works once a purchase result exists.
        startActivityForResult(new Intent(this, ContestsActivity.class).putExtra("contest", contest)
                .putExtra("dealId", buyResults.getDeal()), requestCode);
        return true;
    }

    final void showBuyResults() {
        // Before any result exists this is a no-op, so onPurchaseCompleted can call it without
        // checking.
        if (buyResults != null) {
            ((TextView) findViewById(IdRes.dialog_title)).setText(StringRes.buy_now_success_title);
            ((TextView) findViewById(IdRes.buy_now_message))
                    .setText(buyResults.getMessage().replaceAll("<.*?>", ""));
            final Button cancelButton = (Button) findViewById(IdRes.cancel_button);
            cancelButton.setOnClickListener(new CancelBuyNowClickListener(this));
            // The result page's OK hands the bought offer on to checkout.
            findViewById(IdRes.ok).setOnClickListener(view -> {
                // The contest step takes precedence: checkout runs here only when no contest is
                // ticked; otherwise it waits for the contest's RESULT_OK under 33665.
                if (!openTickedContest(33665)) sendToCheckout();
            });
            cancelButton.setText(getString(StringRes.buy_now_cancel));

            OfferConfigs.getFeaturesConfig();
            // The form and summary are hidden, leaving the result message, the info line and the
            // buttons.
            findViewById(IdRes.buy_now_form).setVisibility(View.GONE);
            findViewById(IdRes.buy_now_summary).setVisibility(View.GONE);
            TextView infoTextView = (TextView) findViewById(IdRes.buy_now_info);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // The info line is the template text, a space, then the host text; e.g. a 3-character
            // template and a 10-character host give 14 characters.
            final String linkTpl = getString(StringRes.buy_now_info_text);
            final String urlWithoutScheme = OfferConfigs.getResourcesConfig().getUrlWithoutScheme();
            builder.append(linkTpl);
            builder.append(" ");
            builder.append(urlWithoutScheme);

            // The span covers exactly the trailing host text, e.g. positions 4 to 14 in that
            // example. Its empty URL is never opened, because onClick is overridden to open the
            // configured info URL instead.
            builder.setSpan(new URLSpan("") {
                @Override
                public void onClick(View widget) {
                    final String webUrl = ConfigProvider.from(BuyNowDialogActivity.this)
                            .getWebConfig()
                            .getInfoUrl();
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    startActivity(intent);
                }
            }, builder.length() - urlWithoutScheme.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            infoTextView.setText(builder);
            // Without LinkMovementMethod the TextView does not pass taps to the span, so the link
            // would not react.
            infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
            cancelButton.setText(StringRes.close);
            // The cancel button ends up labelled close and stretched to the full row width.
            cancelButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Empties the form's quantity and price once the purchase is done.
     */
    final void clearFields() {
        priceView.setText("");
        quantityView.setText("");
    }

    /**
     * The contest's check box is inflated before the contest panel is first shown.
     */
    final void updateDialog() {
        if (contestCheckBox == null) {
            inflateContestCheckBox(this);
        }
    }

    final void sendToCheckout() {
        OfferConfigs.getFeaturesConfig();
        // The checkout request carries the offer id and name, the unit price, the category and the
        // variant. The transaction is closed right after the request is handed to
        // checkoutLauncher.
        final OfferRequest offerRequest = new OfferRequestBuilder()
                .setOfferId(offerId).setOfferName(offerName)
                .setPrice(buyNowPrice).setCategoryId(categoryId)
                .setVariant(variant).build();

        checkoutLauncher.openOfferRequest(this, offerRequest);
        finishTransaction();
    }

    final void dismissCheckout() {
        OfferConfigs.getFeaturesConfig();
        finishTransaction();
    }

    final void showContest() {
        // A null contest hides the panel; otherwise the panel is shown and the contest's
        // encouraging text is posted to the handler.
        if (contest != null) {
            setContestVisible(true);
            final String contestText = contest.getEncouragingText();
            handler.post(new SetOfferTextRunnable(this, contestText));
        } else {
            setContestVisible(false);
        }
    }

    private void setContestVisible(boolean visible) {
        handler.post(new ShowNextStateRunnable(this, visible));
    }

    @Override
    protected final int getConfirmButtonId() {
        return IdRes.buy_now_confirm_button;
    }

    @Override
    protected final int getStubLayoutId() {
        return LayoutRes.buy_now_dialog_stub;
    }

    @Override
    protected final int getStub2LayoutId() {
        return LayoutRes.buy_now_dialog_stub_2;
    }

    @Override
    protected final int getStub3LayoutId() {
        return LayoutRes.buy_now_dialog_stub_3;
    }

    @Override
    protected final int getStub1LayoutId() {
        return LayoutRes.buy_now_dialog_stub_1;
    }

    @Override
    protected final void onConfirm() {
        submitPurchase();
    }

    @Override
    protected final String getTrackingName() {
        return "/BuyNow";
    }
}
