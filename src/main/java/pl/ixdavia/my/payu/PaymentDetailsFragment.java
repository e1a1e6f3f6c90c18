/*
 * Shows the details of one payment and lets a started payment be cancelled. The host activity
 * supplies the transaction id and type name before adding the fragment. onCreate builds the API
 * client, and onActivityCreated restores the last page, then either requests the details or
 * redraws the ones already held. PaymentDetailsLoadCallback hands results through the handler to
 * showPaymentDetails, which fills every section and wires the cancel button. The package's
 * callback and runnable classes read the handler, activity, progress dialog, request executor and
 * root view directly, so these must be set first.
 */
package pl.ixdavia.my.payu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.api.input.MyPaymentDetailsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.PaymentDetailsMethod;
import pl.ixdavia.api.model.MyPaymentAddress;
import pl.ixdavia.api.model.MyPaymentDetails;
import pl.ixdavia.api.model.MyPaymentOffer;
import pl.ixdavia.api.model.MyPaymentSellerDetails;
import pl.ixdavia.api.model.OnSitePickup;
import pl.ixdavia.api.model.PaymentStatus;

/**
 * Fragment with payment details.
 */
public class PaymentDetailsFragment extends BaseFragment {

    /**
     * Tag.
     */
    static final String TAG = PaymentDetailsFragment.class.getSimpleName();

    /**
     * transactionsIds array.
     */
    private String[] transactionIds;

    /**
     * PaymentTypeName.
     */
    private String paymentTypeName;

    /**
     * Displayed page: 0 details, 1 progress.
     */
    private int viewState = 1;

    /**
     * request executor.
     */
    ApiClient requestExecutor;

    /**
     * root view.
     */
    View rootView;

    /**
     * progress dialog.
     */
    ProgressDialog progressDialog;

    /**
     * payments details callback handler.
     */
    Handler handler;

    /**
     * activity.
     */
    Activity activity;

    /**
     * payment details displayed.
     */
    MyPaymentDetails paymentDetails;

    /**
     * Sets transactionId.
     *
     * @param id transactionId
     */
    public final void setTransactionId(final String id) {
        // Only one id is kept, wrapped in an array because the array is what gets saved to and
        // restored from the instance state. loadPaymentDetails sends element 0.
        this.transactionIds = new String[]{id};
    }

    /**
     * Sets paymentTypeName.
     *
     * @param name paymentTypeName
     */
    public final void setPaymentTypeName(final String name) {
        // Used as the payment method label only when the loaded details carry no type name of
        // their own.
        this.paymentTypeName = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps paymentDetails, the client and the progress dialog across
        // configuration changes. A rotation then redraws the held details instead of fetching them
        // again.
        setRetainInstance(true);
        ApiClientFactory fact = new ApiClientFactory();
        // This relies on onAttach having already stored the activity, and Android calls onAttach
        // before onCreate.
        this.requestExecutor = fact.createApiClient(this.activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for string lookups, inflation, dialogs and shared preferences, both here and in
        // this package's callback classes.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to the
        // container itself. rootView is shared with the runnables that look up the cancel button.
        this.rootView = inflater.inflate(R.layout.my_payment_details,
                container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here on the main thread, so every runnable the callbacks post runs there. A new
        // handler replaces the old one whenever the activity is recreated.
        this.handler = new Handler();
        // Restores the page that was last chosen: 1, the progress page, on first display, or
        // whatever showPage last set before recreation.
        showPage(this.viewState);

        // Reset to false on first creation only, not on recreation. PaymentCanceledRunnable sets
        // it to true after a successful cancel.
        if (savedInstanceState == null) {
            persistCanceledFlag(false);
        }

        // Restores the id written by onSaveInstanceState, replacing any id given through
        // setTransactionId.
        if (savedInstanceState != null && savedInstanceState.containsKey("TransactionsIds")) {
            transactionIds = savedInstanceState.getStringArray("TransactionsIds");
        }

        // With a retained instance, the details survive recreation and are redrawn at once.
        // Otherwise a request is made, and the progress page stays up until the callback renders.
        if (paymentDetails == null) {
            loadPaymentDetails();
        } else {
            showPaymentDetails(paymentDetails);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when no id was set, so a later restore leaves transactionIds as it
        // is.
        if (this.transactionIds != null) {
            outState.putStringArray("TransactionsIds", this.transactionIds);
        }
    }

    /**
     * Shows the given page of the view animator (0 details, 1 progress).
     *
     * @param page id
     */
    final void showPage(final int page) {
        // Recorded so that onActivityCreated can show the same page after recreation. Callers use
        // 0 for details and 1 for progress.
        this.viewState = page;
        ViewAnimator va = (ViewAnimator) rootView.findViewById(R.id.paymentDetailsVA);
        va.setDisplayedChild(page);
    }

    /**
     * Load payment details from api.
     */
    final void loadPaymentDetails() {
        PaymentDetailsMethod method = new PaymentDetailsMethod();
        // Requires a transaction id to have been set or restored, because element 0 of
        // transactionIds is read and sent as the request input.
        method.setInput(new MyPaymentDetailsInput(this.transactionIds[0]));
        method.setCallback(new PaymentDetailsLoadCallback(this));
        // PaymentDetailsLoadCallback stores the result on this fragment, then posts rendering and
        // progress dismissal back to the handler.
        requestExecutor.execute(method);
    }

    /**
     * Render UI with payment details.
     *
     * @param myPaymentDetails details data
     */
    void showPaymentDetails(final MyPaymentDetails myPaymentDetails) {
        // Switches the animator to the details page before the views are filled, so a reload
        // started by showPage(1) ends here.
        showPage(0);
        TextView tvOrder = (TextView) rootView
                .findViewById(R.id.paymentDetailsNumber);
        TextView tvTransactionType = (TextView) rootView
                .findViewById(R.id.paymentDetailsTransactionType);
        tvOrder.setText(String.valueOf(myPaymentDetails.getId()));
        tvTransactionType.setText(activity
                .getString(R.string.paymentCardNumber));

        List<MyPaymentSellerDetails> sellers = myPaymentDetails
                .getSellers();
        LinearLayout ll = (LinearLayout) rootView
                .findViewById(R.id.paymentDetailsSellers);
        LinearLayout llMTS = (LinearLayout) rootView
                .findViewById(R.id.paymentDetailsMessageToSellerLayout);
        // Both containers are cleared first because this method runs again after every reload, for
        // example after a cancel. Without clearing, a second set of seller rows would be appended.
        ll.removeAllViews();
        llMTS.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each seller gets a row in the sellers layout and a message row in the separate message
        // layout, added in the same order.
        for (int s = 0; s < sellers.size(); ++s) {
            View sellerView = inflater.inflate(
                    R.layout.my_payment_details_seller, null);
            View sellerMTSView = inflater.inflate(
                    R.layout.my_payment_details_message_to_seller, null);

            TextView sellerHeader = (TextView) sellerView
                    .findViewById(R.id.paymentDetailsSellerName);
            TextView sellerMessage = (TextView) sellerMTSView
                    .findViewById(R.id.paymentDetailsMessageToSeller);
            TextView sellerMesageHeader = (TextView) sellerMTSView
                    .findViewById(R.id.paymentDetailsMessageToSellerHeader);

            TextView sellerShippingCost = (TextView) sellerView
                    .findViewById(R.id.paymentDetailsShipmentPrice);
            final TextView sellerShipmentName = (TextView) sellerView
                    .findViewById(R.id.paymentDetailsShipmentName);
            sellerHeader.setText(activity.getString(R.string.seller) + ": "
                    + sellers.get(s).getName());
            // The shipping figure is the seller's total shipments cost, formatted with its
            // currency.
            sellerShippingCost.setText(PriceFormatter.formatWithCurrency
                    (sellers.get(s).getTotalShipmentsCost()));

            sellerShipmentName.setText(sellers.get(s).getShipment().getName());
            ll.addView(sellerView);

            sellerMesageHeader.setText(activity.getString(R.string.messageToSeller) + ": "
                    + sellers.get(s).getName());
            String mts = sellers.get(s).getMessageToSeller();
            // A missing or empty message to the seller is shown as a dash.
            if (mts != null && mts.length() > 0) {
                sellerMessage.setText(mts);
            } else {
                sellerMessage.setText("-");
            }
            llMTS.addView(sellerMTSView);

            LinearLayout itemsLayout = (LinearLayout) sellerView
                    .findViewById(R.id.paymentDetailsItemsLayout);
            // The seller's offers go into the items layout of that seller's newly inflated row, so
            // the layout starts empty for every seller.
            List<MyPaymentOffer> items = sellers.get(s).getOffers();
            for (int i = 0; i < items.size(); ++i) {
                MyPaymentOffer item = items.get(i);
                View itemView = inflater.inflate(
                        R.layout.my_payment_details_item, null);

                TextView itemTitle = (TextView) itemView
                        .findViewById(R.id.paymentDetailsItemTitle);
                TextView itemCountTV = (TextView) itemView
                        .findViewById(R.id.paymentDetailsItemCount);
                TextView itemPriceTV = (TextView) itemView
                        .findViewById(R.id.paymentDetailsItemPrice);

                String offerName = item.getName();

                // An offer with a missing or empty name is labelled with the archived-offer text.
                if (offerName != null && offerName.length() > 0) {
                    itemTitle.setText(item.getName());
                } else {
                    itemTitle.setText(R.string.offerArchived);
                }
                itemCountTV.setText(String.valueOf(item.getQuantity()));
                // The price shown is the offer's getCost value as delivered; it is not multiplied
                // by the quantity shown beside it.
                String price = PriceFormatter.formatWithCurrency(item.getCost());
                itemPriceTV.setText(price);
                itemsLayout.addView(itemView);
            }
        }

        // The amount to pay is the payment's own total cost, not a sum of the seller rows.
        TextView tvPrice = (TextView) rootView
                .findViewById(R.id.paymentDetailsToPayPrice);
        TextView tvPaymentMethod = (TextView) rootView
                .findViewById(R.id.paymentDetailsPaymentMethod);
        TextView tvStatus = (TextView) rootView
                .findViewById(R.id.paymentDetailsStatus);
        tvPrice.setText(PriceFormatter.formatWithCurrency(myPaymentDetails
                .getTotalCost()));

        // Requires a non-null status for the switch. Each of the five known statuses maps to its
        // own text, and any other value gets the unknown-status text.
        PaymentStatus status = myPaymentDetails.getStatus();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannedString spannedString;
        switch (status) {
            case STARTED:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentStarted));
                break;
            case REJECTED:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentRejected));
                break;
            case CANCELED:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentCanceled));
                break;
            case FINISHED:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentFinished));
                break;
            case WITHDRAWN:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentWithdrawn));
                break;
            default:
                spannedString = new SpannedString(
                        activity.getString(R.string.paymentStatusUnknown));
                break;
        }
        builder.append(spannedString);
        tvStatus.setText(builder);
        final Button cancelPayment = (Button) rootView.findViewById(R.id.cancelPayment);

        // Cancelling is offered only while the payment is STARTED; every other status hides the
        // button.
        cancelPayment.setVisibility(myPaymentDetails.getStatus()
                == PaymentStatus.STARTED ? View.VISIBLE : View.GONE);
        // CancelPaymentCallback gives this runnable as the action of its error dialogs, which is
        // how a failed cancel re-enables the button.
        final Runnable enableButton = new EnableButtonRunnable(this, cancelPayment);
        // A new listener is set on every render, so it always holds the most recently loaded
        // details and their id.
        cancelPayment.setOnClickListener(
                new CancelButtonClickListener(this, myPaymentDetails, cancelPayment, enableButton));

        // The loaded type name is preferred; the name passed from the list screen is used only
        // when that one is null.
        tvPaymentMethod
                .setText(myPaymentDetails.getTypeName() != null ? myPaymentDetails
                        .getTypeName() : paymentTypeName);
        TextView tvStartDate = (TextView) rootView
                .findViewById(R.id.paymentDetailsStartDate);
        Long createdTime = myPaymentDetails.getCreatedTime();
        // A null start time is shown as a dash.
        if (createdTime != null) {
            tvStartDate.setText(new DateFormatter().formatDate(createdTime));
        } else {
            tvStartDate.setText("-");
        }

        TextView tvStopDate = (TextView) rootView
                .findViewById(R.id.paymentDetailsStopDate);
        Long finishedTime = myPaymentDetails.getFinishedTime();
        // Without a finish time, the whole stop-date row is hidden rather than filled with a dash.
        if (finishedTime != null) {
            tvStopDate.setText(new DateFormatter()
                    .formatDate(finishedTime));
            rootView.findViewById(R.id.paymentDetailsRowStop).setVisibility(
                    View.VISIBLE);
        } else {
            rootView.findViewById(R.id.paymentDetailsRowStop).setVisibility(
                    View.GONE);
        }
        // hide shipment data group when all sellers use self pickup or electronic shipment
        if (allSellersPickupOrElectronic(myPaymentDetails)) {
            rootView.findViewById(R.id.paymentDetailsShipmentDataLayout)
                    .setVisibility(View.GONE);
        }
        TextView tvShipmentAddress = (TextView) rootView
                .findViewById(R.id.paymentDetailsShipmentAddress);
        // if the last seller offers on-site pickup, display its address
        OnSitePickup onSitePickup = myPaymentDetails.getSellers()
                .get(myPaymentDetails.getSellers().size() - 1).getOnSitePickup();
        // Requires at least one seller, because the last element of the list is read. If that
        // seller has a pickup point, its address replaces the shipment details address.
        if (onSitePickup != null) {
            tvShipmentAddress.setText(formatAddress(onSitePickup.getAddress()));
        } else {
            tvShipmentAddress.setText(formatAddress(myPaymentDetails
                    .getShipmentDetails().getAddress()));
        }

        // The invoice block's visibility is set on every render, so a reload whose details have no
        // invoice hides it again.
        if (myPaymentDetails.getInvoice() == null) {
            rootView.findViewById(R.id.paymentDetailsInvoiceDataLayout)
                    .setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.paymentDetailsInvoiceDataLayout)
                    .setVisibility(View.VISIBLE);
            TextView tvInoviceAddress = (TextView) rootView
                    .findViewById(R.id.paymentDetailsInvoiceAddress);
            String address = formatAddress(myPaymentDetails.getInvoice()
                    .getAddress());
            String nip = myPaymentDetails.getInvoice().getNip();
            StringBuilder sb = new StringBuilder(address);

            // A second line is added only when a tax number is present. It holds the tax
            // identification label, a space and the number.
            if (nip != null && nip.length() > 0) {
                sb.append("\n")
                        .append(activity
                                .getString(R.string.taxIdentifcationNumberColon))
                        .append(" ").append(nip);
            }
            tvInoviceAddress.setText(sb.toString());
        }

        TextView tvPhoneNumber = (TextView) rootView
                .findViewById(R.id.paymentDetailsContactPhone);
        String phoneNumber = myPaymentDetails.getShipmentDetails().getPhone();
        // A missing or empty contact phone is shown as a dash.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            tvPhoneNumber.setText(phoneNumber);
        } else {
            tvPhoneNumber.setText("-");
        }
    }

    /**
     * Returns true if all sellers have self pickup or electronic shipment.
     *
     * @param myPaymentDetails details
     * @return state
     */
    private static boolean allSellersPickupOrElectronic(final MyPaymentDetails myPaymentDetails) {
        // The flag starts true and can only flip to false. A seller whose shipment is neither self
        // pickup nor electronic clears it, and later sellers cannot set it back. For example,
        // sellers with pickup, electronic and courier shipments give false at the third seller.
        boolean pickupOrDelivery = true;
        for (MyPaymentSellerDetails msd : myPaymentDetails.getSellers()) {
            pickupOrDelivery = !msd.getShipment().isSelfPickup()
                    && !msd.getShipment().electronic() ? false : pickupOrDelivery;
        }
        // An empty seller list returns false, so the shipment data block is not hidden when there
        // are no sellers.
        pickupOrDelivery = myPaymentDetails.getSellers().size() == 0 ? false
                : pickupOrDelivery;
        return pickupOrDelivery;
    }

    /**
     * Stores the payment canceled flag in shared preferences.
     *
     * @param canceled state
     */
    final void persistCanceledFlag(final boolean canceled) {
        // The flag lives in the private PAYMENT_PREFS file under PAYMENT_CANCELED, so it outlasts
        // the fragment. onActivityCreated writes false on first creation, and
        // PaymentCanceledRunnable writes true.
        SharedPreferences settings = activity.getSharedPreferences(
                "PAYMENT_PREFS", Context.MODE_PRIVATE);
        // commit writes synchronously and returns once the value is stored, so the flag is saved
        // before the reload that follows in PaymentCanceledRunnable.
        settings.edit().putBoolean("PAYMENT_CANCELED", canceled).commit();
    }

    /**
     * Format address.
     *
     * @param address to parse
     * @return address in string format
     */
    private static String formatAddress(final MyPaymentAddress address) {
        StringBuilder sb = new StringBuilder();
        // The company and name lines are added only when non-empty; the street line and the post
        // code and city line are always added. For example, name A, street B, post code 00-001 and
        // city C give A, B and 00-001 C on three lines.
        if (!TextUtils.isEmpty(address.getCompany())) {
            sb.append(address.getCompany()).append("\n");
        }
        if (!TextUtils.isEmpty(address.getName())) {
            sb.append(address.getName()).append("\n");
        }
        sb.append(address.getStreet()).append("\n")
                .append(address.getPostCode()).append(" ")
                .append(address.getCity());
        return sb.toString();
    }

}
