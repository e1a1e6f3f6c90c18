/*
 * Builds a payment method list. Callers set the selected method and the two method lists, then
 * call setupList. setupList adds a non-selectable PayU header view and an adapter with a
 * linked-accounts section of two-line rows and a bank-transfer section using the given row layout,
 * with the selected method marked. Item clicks go to ShipmentItemClickListener, which gets this
 * controller.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.payment.section.callback.PaymentMethodListener;
import pl.ixdavia.payment.selection.PaymentMethodsAdapterBuilder;

public final class PaymentMethodListController {

    private final Activity activity;
    private final int singleLineRowLayout;
    private final int headerRowLayout;
    /**
     * Package-visible so that the item click listener, which holds this controller, can report
     * picks.
     */
    final PaymentMethodListener listener;
    private com.google.common.collect.ImmutableList<AppPaymentMethod> bankTransferMethods;
    private com.google.common.collect.ImmutableList<AppPaymentMethod> linkedAccountMethods;
    /**
     * Package-visible so the click listener can read it. It also reaches the adapter once, in
     * setupList.
     */
    AppPaymentMethod selectedMethod;

    public PaymentMethodListController(Activity activity, PaymentMethodListener listener,
                                       int singleLineRowLayout, int headerRowLayout) {
        this.activity = activity;
        this.listener = listener;
        this.singleLineRowLayout = singleLineRowLayout;
        this.headerRowLayout = headerRowLayout;
    }

    /**
     * Call this once, after the setters. The adapter is built here from the current fields, so
     * later setter calls do not reach it.
     */
    public void setupList(ListView listView) {
        PayuHeaderView payuHeaderView = new PayuHeaderView(activity);
        payuHeaderView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        // Added with no data and as not selectable. Positions passed to the item click listener
        // still count this header.
        listView.addHeaderView(payuHeaderView, null, false);

        listView.setAdapter(new PaymentMethodsAdapterBuilder(activity)
                .setHeaderLayoutId(headerRowLayout)
                .setBankTransferLayoutId(singleLineRowLayout)
                .addSection(R.string.linkedAccounts, linkedAccountMethods,
                        R.layout.payment_method_two_lines_row)
                .addBankTransferSection(R.string.bankTransfer, bankTransferMethods)
                .setSelectedMethod(selectedMethod)
                .build());
        listView.setOnItemClickListener(new ShipmentItemClickListener(this));
    }

    public void setSelectedMethod(AppPaymentMethod selectedMethod) {
        this.selectedMethod = selectedMethod;
    }

    public void setBankTransferMethods(com.google.common.collect.ImmutableList<AppPaymentMethod> bankTransferMethods) {
        this.bankTransferMethods = bankTransferMethods;
    }

    public void setLinkedAccountMethods(com.google.common.collect.ImmutableList<AppPaymentMethod> linkedAccountMethods) {
        this.linkedAccountMethods = linkedAccountMethods;
    }
}
