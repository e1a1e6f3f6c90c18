/*
 * Bid dialog: readIntent takes the current price, whether the offer already has offers, and an
 * optional variant; setupViews shows the bidder's name and the minimal bid. A confirm, or a
 * RESULT_OK for request code 53402, validates the typed price and sends a BidMethod through
 * apiClient. The dialog stays interaction-locked while the request is out. onBidCompleted unlocks
 * it, marks the transaction finished and posts a refresh. bidResults survive recreation through
 * saveState and restoreState, and a restored result triggers the same refresh.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.DimenRes;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.buyers.offers.model.OfferLauncher;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.DecimalInputFilter;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.session.SessionManager;
import pl.ixdavia.api.input.BidInput;
import pl.ixdavia.api.method.BidMethod;
import pl.ixdavia.api.model.BidResults;
import pl.ixdavia.api.model.Variant;

public class BidDialogActivity extends TransactDialogActivity {
    static final String TAG = BidDialogActivity.class.getSimpleName();

    /**
     * matches() needs the whole input to fit the pattern, so "05" and "007" are refused while "0",
     * "0.5" and "50" pass.
     */
    private static final Pattern leadingZeroPattern = Pattern.compile("0[0-9]+");

    private double bidPrice;
    private boolean hasOffers;
    private Variant variant;

    private TextView nameView;

    private TextView secondNameView;

    private TextView totalLabel;

    private TextView priceLabel;

    EditText priceInput;

    OfferNavigator bidHelper;
    private OfferLauncher bidConfig;
    BidResults bidResults;

    /**
     * Unlocks interaction before marking the transaction finished; once it is finished, onCancel
     * closes the dialog. The view update is queued, not run here.
     */
    static void onBidCompleted(BidDialogActivity activity) {
        activity.setInteractionLocked(false);
        activity.markTransactionFinished();
        activity.refreshViews();
    }

    @Override
    public final void initialize() {
        super.initialize();
        apiClient = new ApiClientFactory().createApiClient(this);
        bidHelper = ((ModuleProvider) getApplication()).getModule(OfferNavigator.class);
        bidConfig = ((ModuleProvider) getApplication()).getModule(OfferLauncher.class);
    }

    /**
     * Reads relevant information from the
     * Intent.
     *
     * @param intent the Bid Intent
     * @param localUri the URI extracted from data.
     */
    @Override
    protected final void readIntent(final Intent intent, final Uri localUri) {
        super.readIntent(intent, localUri);
        // The URI must carry a numeric bidPrice: a missing or non-numeric value makes
        // Double.valueOf throw.
        bidPrice = Double.valueOf(localUri.getQueryParameter("bidPrice"));
        // Boolean.valueOf yields false for a missing or non-"true" value, so the no-offers layout
        // is the default.
        hasOffers = Boolean.valueOf(localUri.getQueryParameter("bidHasOffers"));
        variant = (Variant) intent.getSerializableExtra("variant");
    }

    @Override
    protected final void findViews() {
        super.findViews();
        priceInput = (EditText) findViewById(IdRes.bid_price_input);
        nameView = (TextView) findViewById(IdRes.bid_name);
        secondNameView = (TextView) findViewById(IdRes.bid_second_name);
        totalLabel = (TextView) findViewById(IdRes.bid_total_label);
        priceLabel = (TextView) findViewById(IdRes.bid_price_label);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only a RESULT_OK for this request code submits; interaction is locked first, and
                // submitBid unlocks it again if validation fails.
                case 53402:
                    setInteractionLocked(true);
                    submitBid();
                    break;
                default:
            }
        }
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        final String name = SessionManager.getInstance().getCurrentUser().getDisplayName();
        priceInput.getText().setFilters(new InputFilter[]{ new DecimalInputFilter() });
        nameView.setText(name);
        // Without offers, the second name line is hidden and the price label shows the no-offers
        // text instead of a price.
        if (hasOffers) {
            secondNameView.setText(name);
        } else {
            secondNameView.setVisibility(View.GONE);
        }
        // With offers, the price is shown with two decimals, e.g. 12.5 becomes 12.50, with the
        // separator following the default locale.
        priceLabel.setText(hasOffers ? String.format("%.2f", bidPrice) : getString(StringRes.no_offers));
        // The minimal bid is the configured provider's value for bidPrice when offers exist, and
        // bidPrice itself otherwise; parsePrice applies the same rule to reject lower bids.
        final double totalBid = hasOffers ? OfferConfigs.getBidPriceProvider().apply(bidPrice) : bidPrice;
        totalLabel.setText(getString(StringRes.minimal_bid) + ": " + PriceFormatter.formatWithCurrency(totalBid));
        // Three quarters of half the dialog width, e.g. 600 px gives 600 / 2 × 0.75 = 225 px; the
        // cast drops any fraction.
        final int panelWidth = (int) (getResources().getDimensionPixelSize(DimenRes.dialog_width) / 2.0f * .75f);
        priceInput.setMaxWidth(panelWidth);
    }

    @Override
    public final void onCancel() {
        // Cancel is ignored only while a bid is in flight (locked and not yet finished); in every
        // other state the transaction is closed.
        if (!isInteractionLocked() || isTransactionFinished()) {
            finishTransaction();
        }
    }

    @Override
    protected final void saveState(final Bundle outState) {
        super.saveState(outState);
        outState.putSerializable("BID_RESULTS", bidResults);
    }

    @Override
    protected final void restoreState(final Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        bidResults = (BidResults) savedInstanceState.getSerializable("BID_RESULTS");

        if (bidResults != null) {
            refreshViews();
        }
    }

    private void submitBid() {
        double bid;
        // DialogException carries each validation failure to the single catch below, which unlocks
        // interaction and returns without sending a request; the matching dialog is already shown
        // by then.
        try {
            String priceString = priceInput.getText().toString();
            if (priceString.length() == 0) {
                new DialogHelper(this).showDialogByResources(StringRes.empty_price_title, StringRes.empty_price_message);
                throw new DialogException();
            } else if (leadingZeroPattern.matcher(priceString).matches()) {
                new DialogHelper(this).showDialogByResources(StringRes.error, StringRes.leading_zero_price_message);
                throw new DialogException();
            }
            bid = parsePrice(priceString);
        } catch (DialogException dialogException) {
            setInteractionLocked(false);
            return;
        }

        AnalyticsManager.getInstance().trackClickWithItem(ActionLabel.BID, offerId);

        final BidMethod bidMethod = new BidMethod();
        final BidInput bidInput = new BidInput();
        bidInput.setPrice(bid);
        bidInput.setOfferId(offerId);
        // A bid is always for one unit; the variant id is added only when the intent carried a
        // variant.
        bidInput.setQuantity(1);
        if(variant != null) {
            bidInput.setVariantId(variant.getId());
        }

        bidMethod.setInput(bidInput);
        bidMethod.setCallback(new BidRequestCallback(this));
        apiClient.execute(bidMethod);
    }

    private double parsePrice(String priceString) throws DialogException {
        double bid;
        try {
            // A comma decimal separator is accepted, so "12,50" parses as 12.5.
            priceString = priceString.replace(',', '.');
            bid = Double.parseDouble(priceString);

            final double offerPrice = hasOffers ? OfferConfigs.getBidPriceProvider().apply(bidPrice) : bidPrice;
            // A bid below the minimum, e.g. 9 against 10, throws inside the try. It lands in the
            // catch below along with unparsable input, and both cases show the invalid-price
            // dialog.
            if (bid < offerPrice) {
                throw new DialogException();
            }
            return bid;
        } catch (final Exception e) {
            new DialogHelper(this).showDialogByResources(
                    StringRes.error,
                    StringRes.invalid_price_message);
            throw new DialogException(e);
        }
    }


    final void refreshViews() {
        // Queues BidResultsRunnable on handler instead of touching the views here; the update
        // happens later on that handler's thread.
        handler.post(new BidResultsRunnable(this));
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // The decimal filter is set again each time the dialog becomes visible, replacing any
            // filters the Editable already holds.
            priceInput.getText().setFilters(new InputFilter[]{ new DecimalInputFilter() });
        }
    }

    @Override
    protected final int getConfirmButtonId() {
        return IdRes.bid_confirm_button;
    }

    @Override
    protected final int getStubLayoutId() {
        return LayoutRes.bid_dialog_stub;
    }

    @Override
    protected final int getStub2LayoutId() {
        return LayoutRes.bid_dialog_stub_2;
    }

    @Override
    protected final int getStub3LayoutId() {
        return LayoutRes.bid_dialog_stub_3;
    }

    @Override
    protected final int getStub1LayoutId() {
        return LayoutRes.bid_dialog_stub_1;
    }

    @Override
    protected final void onConfirm() {
        submitBid();
    }

    @Override
    protected final String getTrackingName() {
        return "/BidDialog";
    }

}
