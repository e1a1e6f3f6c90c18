/*
 * Renders each payment as a list row: createHolder wraps the inflated my_payment_row in a
 * PaymentViewHolder, and bindHolder fills its labels with styled text built by the create helpers.
 * Rows come through PendingListAdapter from the MyPaymentsLoader given to the constructor. The
 * title is chosen from sellers and offers: a many-sellers text, the single offer's name or an
 * archived-offer text, or a supplement text when the only seller has no offers and the payment is
 * a surcharge.
 */
package pl.ixdavia.my.payu;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.MyPayment;
import pl.ixdavia.api.model.MyPaymentOffer;
import pl.ixdavia.api.model.MyPaymentSeller;
import pl.ixdavia.api.model.PaymentStatus;
import pl.ixdavia.util.ActivityUtils;

public final class PaymentsAdapter extends PendingListAdapter {

    /**
     * Shared by all rows and used only in bindHolder; it formats in the device's default time
     * zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected final Object createHolder(final int itemViewType, final View view) {
        return new PaymentViewHolder(view);
    }

    @Override
    protected final void bindHolder(final Object holderObject, final Object rowObject, final int position) {
        PaymentViewHolder holder = (PaymentViewHolder) holderObject;
        MyPayment payment = (MyPayment) rowObject;

        // A null row sets nothing, so a recycled holder keeps whatever its previous bind showed.
        if (payment != null) {
            TextView paymentIDTextView = holder.paymentIdView;
            paymentIDTextView.setText(createPaymentTitle(payment.getId()));

            TextView statusTextView = holder.statusView;
            statusTextView.setText(createPaymentStatus(payment.getStatus()));

            List<MyPaymentSeller> sellers = payment.getSellers();

            // Stays null, which clears the title view, when there are no sellers, or when the
            // single seller has no offers and the payment is not a surcharge.
            String title = null;
            if (sellers != null && sellers.size() > 0) {
                if (hasMultipleOffers(sellers)) {
                    title = getContext().getString(R.string.paymentToManySellers);
                } else {
                    // Reached with exactly one seller whose offers all share one id, so the first
                    // offer's name stands for the payment; getOffers must not be null here.
                    List<MyPaymentOffer> offers = sellers.get(0).getOffers();
                    if (offers.size() > 0) {
                        title = offers.get(0).getName();
                        if (title == null || title.length() == 0) {
                            title = getContext().getString(R.string.offerArchived);
                        }
                    } else {
                        if (payment.isSurcharge()){
                            title = getContext().getString(R.string.supplement);
                        }
                    }
                }
            }

            holder.titleView.setText(title);

            TextView paymentAmountTextView = holder.amountView;
            paymentAmountTextView.setText(createPaymentAmount(payment.getAmount()));

            TextView paymentDateTextView = holder.dateView;
            // createdTime is in seconds, and Date expects milliseconds, e.g. 1,000,000,000 s
            // becomes 1,000,000,000,000 ms.
            paymentDateTextView.setText(dateFormat.format(new Date(payment.getCreatedTime() * 1000L)));
        }
    }

    /**
     * Checks whether the payment covers more than one seller or offers with different ids.
     *
     * @param myOffers sellers of the payment
     * @return true if there is more than one seller or the offer ids differ, false otherwise
     */
    private static boolean hasMultipleOffers(final List<MyPaymentSeller> myOffers) {
        // "-1" marks that no offer id has been seen yet: the first offer's id replaces it, and
        // every later id is compared with that first one, e.g. ids A, A, B set the flag at B.
        String previous = "-1";
        boolean hasMoreThanOneOffer = false;

        for (MyPaymentSeller seller : myOffers) {
            for (MyPaymentOffer offer : seller.getOffers()) {
                if ("-1".equals(previous)) {
                    previous = offer.getId();
                }
                hasMoreThanOneOffer |= !previous.equals(offer.getId());
            }
        }

        // Two or more sellers always count as multiple, even when every offer shares one id.
        if(myOffers.size()>1)
            hasMoreThanOneOffer=true;

        return hasMoreThanOneOffer;
    }

    private Spanned createPaymentTitle(final String id) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(getContext().getString(R.string.paymentColon));
        ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Add payment id
        int start = ssb.length();
        // start was taken before the space, so the space gets the id's colour rather than the
        // label's.
        ssb.append(" ").append(id);
        ssb.setSpan(new ForegroundColorSpan(-3355444), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private Spanned createPaymentAmount(final double amount) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(getContext().getString(R.string.paymentAmountColon));
        ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Add price
        final String price = PriceFormatter.formatWithCurrency(amount);
        final int start = ssb.length();
        ssb.append(" ").append(price);
        // Only the price is bold; the label keeps the grey span set above.
        ssb.setSpan(ActivityUtils.createBoldSpan(), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private Spanned createPaymentStatus(final PaymentStatus status) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannedString statusName;
        // A null status makes this switch throw NullPointerException; any value not listed falls
        // through to the unknown-status text.
        switch (status) {
            case CANCELED:
                statusName = new SpannedString(getContext().getString(R.string.paymentCanceled));
                break;
            case FINISHED:
                statusName = new SpannedString(getContext().getString(R.string.paymentFinished));
                break;
            case REJECTED:
                statusName = new SpannedString(getContext().getString(R.string.paymentRejected));
                break;
            case STARTED:
                statusName = new SpannedString(getContext().getString(R.string.paymentStarted));
                break;
            case WITHDRAWN:
                statusName = new SpannedString(getContext().getString(R.string.paymentWithdrawn));
                break;
            default:
                statusName = new SpannedString(getContext().getString(R.string.paymentStatusUnknown));
                break;
        }

        ssb.append(statusName);
        // Only canceled payments turn red; other statuses keep the view's default text colour.
        if (status == PaymentStatus.CANCELED) {
            ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }


    public PaymentsAdapter(final Activity activity, final MyPaymentsLoader loader) {
        super(activity, loader, R.string.noPayments);
    }

    @Override
    protected final int getItemLayoutRes(final int rowType) {
        return R.layout.my_payment_row;
    }

    /**
     * The row position is the id, so an id refers to a different payment whenever rows shift.
     */
    @Override
    public final long getItemId(final int position) {
        return position;
    }
}
