/*
 * Builds a horizontal row of payment-group views from the server's payment method lists, keeping
 * only the methods that at least one seller's shipment option accepts. The linked-account (pex)
 * list holds one entry per stored bank account, all built on the first pex method. The bank list
 * joins bank and bank-transfer methods. The bank group appears if either list is non-empty, and
 * the card and PayU groups appear if any of their methods pass the same filter. The filtered bank
 * and pex lists are kept for callers, and setSelectedGroup marks one group view as selected.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.PaymentMethods;
import pl.ixdavia.api.model.StoredBankAccount;
import pl.ixdavia.payment.checkout.Seller;
import pl.ixdavia.payment.checkout.SellerList;
import pl.ixdavia.payment.type.PaymentGroup;
import pl.ixdavia.payment.type.PaymentMethodCategory;

public class SelectPaymentMethodView extends LinearLayout {

    /**
     * Both lists are null when setPaymentMethods last got null payment methods.
     */
    private ImmutableList<AppPaymentMethod> bankPaymentMethods;
    private ImmutableList<AppPaymentMethod> pexPaymentMethods;

    private PaymentGroupListener listener;
    /**
     * Filled by addGroupView; setSelectedGroup walks it to toggle selection.
     */
    private Map<PaymentGroup, PaymentGroupView> paymentGroupViews;
    private Context context;

    public SelectPaymentMethodView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SelectPaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void setSelectedGroup(PaymentGroup paymentGroup) {
        for (Map.Entry<PaymentGroup, PaymentGroupView> entry : paymentGroupViews.entrySet()) {
            // Exactly the view whose key equals the argument is selected and all others are
            // deselected; null deselects every view.
            entry.getValue().setSelected(entry.getKey() == paymentGroup);
        }
    }

    public final void setListener(PaymentGroupListener listener) {
        // Set the listener before setPaymentMethods: addGroupView copies the current listener into
        // each new view, and later calls do not reach views already added.
        this.listener = listener;
    }

    public final void setPaymentMethods(PaymentMethods paymentMethods, SellerList sellers, List<StoredBankAccount> storedBankAccounts) {
        // Drops the previous group views, so each call rebuilds the row from scratch.
        removeAllViews();

        if (paymentMethods == null) {
            bankPaymentMethods = null;
            pexPaymentMethods = null;
        } else {
            final ImmutableList.Builder<AppPaymentMethod> builder = new ImmutableList.Builder<>();
            ImmutableList<AppPaymentMethod> allPexPaymentMethods;

            List<PaymentMethod> pex = paymentMethods.getPexPaymentMethods();
            if (pex != null) {
                final FluentIterable<? extends PaymentMethod> methods = FluentIterable.from(paymentMethods.getPexPaymentMethods());
                Optional<? extends PaymentMethod> hasPexPaymentMethod = methods.first();

                if (hasPexPaymentMethod.isPresent()) {
                    // Only the first pex method is used, as a template, with one entry per stored
                    // account. Example: pex methods [P1, P2] and accounts [A, B] give two entries,
                    // both with P1's id and with tokens A and B. storedBankAccounts must not be
                    // null here.
                    for (StoredBankAccount account : storedBankAccounts) {
                        final AppPaymentMethod method = AppPaymentMethod.create(
                                hasPexPaymentMethod.get(),
                                PaymentMethodCategory.STORED_BANK_ACCOUNT,
                                AppStoredPaymentMethod.create(account)
                        );
                        builder.add(method);
                    }
                }

                allPexPaymentMethods = builder.build();
                // Filtered against the sellers, like the bank list.
                allPexPaymentMethods = filterAvailableMethods(allPexPaymentMethods, paymentMethods, sellers);

            } else {
                // With no pex list, the builder is still empty, so the pex list becomes empty
                // rather than null.
                allPexPaymentMethods = builder.build();
            }

            pexPaymentMethods = allPexPaymentMethods;

            // Bank methods come first, then bank-transfer methods, each wrapped without a stored
            // method.
            ImmutableList<AppPaymentMethod> allBankMethods = ImmutableList.<AppPaymentMethod>builder()
                    .addAll(toAppMethods(paymentMethods.getBankPaymentMethods(), PaymentMethodCategory.BANK))
                    .addAll(toAppMethods(paymentMethods.getBankTransferPaymentMethods(), PaymentMethodCategory.BANK_TRANSFER))
                    .build();

            bankPaymentMethods = filterAvailableMethods(allBankMethods, paymentMethods, sellers);

            // One bank group covers both bank and linked-account methods.
            final boolean bankGroup = !(bankPaymentMethods.isEmpty() && pexPaymentMethods.isEmpty());

            if (bankGroup) {
                addGroupView(context, PaymentGroup.BANK_PAYMENTS);
            }

            if (hasAvailableMethods(paymentMethods, sellers, paymentMethods.getCardPaymentMethods(), PaymentMethodCategory.CARD)) {
                addGroupView(context, PaymentGroup.CARD_PAYMENTS);
            }

            if (hasAvailableMethods(paymentMethods, sellers, paymentMethods.getPayuPaymentMethods(), PaymentMethodCategory.PAYU)) {
                addGroupView(context, PaymentGroup.PAYU_PAYMENTS);
            }
        }
    }

    private boolean hasAvailableMethods(PaymentMethods paymentMethods, SellerList sellers, List<PaymentMethod> methods, PaymentMethodCategory category) {
        // Wraps the methods in the given category and reports whether any of them survives the
        // seller filter.
        List<AppPaymentMethod> cardMethods = new LinkedList<>();
        cardMethods.addAll(toAppMethods(methods, category));
        return !filterAvailableMethods(cardMethods, paymentMethods, sellers).isEmpty();
    }

    public final ImmutableList<AppPaymentMethod> getBankPaymentMethods() {
        return bankPaymentMethods;
    }

    public final ImmutableList<AppPaymentMethod> getPexPaymentMethods() {
        return pexPaymentMethods;
    }

    // A method is kept when at least one seller's shipment option accepts it.
    private ImmutableList<AppPaymentMethod> filterAvailableMethods(List<AppPaymentMethod> allMethods, PaymentMethods paymentMethods, SellerList sellers) {
        final ImmutableList.Builder<AppPaymentMethod> builder = new ImmutableList.Builder<>();

        // Each method is added at most once, so the output keeps the input order with rejected
        // methods left out.
        for (int i = 0; i < allMethods.size(); i++) {
            AppPaymentMethod appPaymentMethod = allMethods.get(i);

            boolean isAvailable = false;
            for (Seller seller : sellers.getSellers()) {
                PaymentShipmentOption deliveryMethodInfo = seller.getShipment();

                if (deliveryMethodInfo != null) {
                    // A PayU shipment accepts any method listed among the PayU, bank or card
                    // methods, and any stored bank account.
                    if (deliveryMethodInfo.isPayu()) {

                        final boolean isPayuMethod = PaymentFormUtils.hasPaymentMethod(paymentMethods.getPayuPaymentMethods(), appPaymentMethod);
                        final boolean isBankMethod = PaymentFormUtils.hasPaymentMethod(paymentMethods.getBankPaymentMethods(), appPaymentMethod);
                        final boolean isCardPaymentMethod = PaymentFormUtils.hasPaymentMethod(paymentMethods.getCardPaymentMethods(), appPaymentMethod);
                        final boolean isStoredBankAccount = PaymentMethodCategory.STORED_BANK_ACCOUNT.equals(appPaymentMethod.getPaymentMethodCategory());
                        isAvailable = isPayuMethod || isBankMethod || isCardPaymentMethod || isStoredBankAccount;
                    }

                    // Otherwise a transfer shipment accepts a method that is in the bank-transfer
                    // list but not in the on-delivery list.
                    if (!isAvailable) {
                        isAvailable = deliveryMethodInfo.isTransfer()
                                && PaymentFormUtils.hasPaymentMethod(paymentMethods.getBankTransferPaymentMethods(), appPaymentMethod)
                                && (!deliveryMethodInfo.isSelfPickup()
                                || deliveryMethodInfo.isPayu()
                                || deliveryMethodInfo.isTransfer())
                                && !PaymentFormUtils.hasPaymentMethod(paymentMethods.getOnDeliveryPaymentMethods(), appPaymentMethod);

                        // A self-pickup shipment also accepts an on-delivery method when the
                        // seller does not require payment in advance.
                        isAvailable |=
                                seller.getShipment().isSelfPickup() && PaymentFormUtils.hasPaymentMethod(paymentMethods.getOnDeliveryPaymentMethods(), appPaymentMethod) && !seller.isShipmentInAdvance();
                    }
                }

                // The first accepting seller adds the method and the loop stops. Example: with
                // sellers [transfer, PayU], a bank-transfer method is added at the first seller
                // and the second is never checked.
                if (isAvailable) {
                    builder.add(appPaymentMethod);
                    break;
                }
            }
        }

        return builder.build();
    }

    /**
     * Keeps the input order and sets no stored method; a null input list throws
     * NullPointerException on iteration.
     */
    private static List<AppPaymentMethod> toAppMethods(List<PaymentMethod> paymentMethods, PaymentMethodCategory paymentMethodCategory) {
        final List<AppPaymentMethod> appMethods = new ArrayList<>();
        for (PaymentMethod method : paymentMethods) {
            appMethods.add(AppPaymentMethod.create(method, paymentMethodCategory, null));
        }
        return appMethods;
    }

    private void init() {
        // EnumMap keeps the group views in PaymentGroup declaration order.
        paymentGroupViews = new EnumMap<>(PaymentGroup.class);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        final int defaultMargin = (int) getResources().getDimension(R.dimen.ui_default_margin);
        // The vertical padding is twice the default margin and the horizontal padding is once.
        setPadding(defaultMargin, defaultMargin + defaultMargin, defaultMargin, defaultMargin + defaultMargin);
    }

    private void addGroupView(Context context, PaymentGroup paymentGroup) {
        // Each new view gets whatever listener is current and is registered in the map before
        // being added to the row.
        final PaymentGroupView view = new PaymentGroupView(context, paymentGroup);
        view.setListener(listener);
        paymentGroupViews.put(paymentGroup, view);
        addView(view);
    }
}
