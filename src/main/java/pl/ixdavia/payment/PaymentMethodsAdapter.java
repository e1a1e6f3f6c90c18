/*
 * Builds the list of payment methods from a payment form, binds it to the grid and tracks one
 * chosen position. The list holds the form's online methods, then its transfer methods, then its
 * on-delivery methods, but the last only when setCodAllowed(true) was called beforehand. Each
 * redraw checks only the item at the chosen position.
 */
package pl.ixdavia.payment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.comm.webapi.PaymentForm;
import pl.ixdavia.comm.webapi.PaymentMethod;

/**
 * The payment methods of the form in a grid (paid online, by transfer, and on delivery where the
 * offer allows it); one is chosen.
 */
final class PaymentMethodsAdapter extends BaseAdapter {

    private final PaymentHDActivity activity;
    private final PaymentMethodSelectedListener listener;
    private final int itemLayout;
    private final List<PaymentMethod> methods = new ArrayList<PaymentMethod>();
    /**
     * Read only by showPaymentMethods, so it must be set before that call to change the list.
     */
    private boolean codAllowed;
    private int selected = -1;

    PaymentMethodsAdapter(PaymentHDActivity activity, Handler handler, PaymentMethodSelectedListener listener,
                          int itemLayout) {
        this.activity = activity;
        this.listener = listener;
        this.itemLayout = itemLayout;
    }

    void setCodAllowed(boolean codAllowed) {
        this.codAllowed = codAllowed;
    }

    void showPaymentMethods(PaymentMethodsGridView grid, PaymentForm form) {
        methods.clear();
        methods.addAll(form.getPayments().getPayu());
        methods.addAll(form.getPayments().getTransfer());
        if (codAllowed) {
            methods.addAll(form.getPayments().getOnDelivery());
        }
        // Positions refer to the rebuilt list, so any earlier choice is dropped; with -1,
        // getSelectedPaymentMethod returns null until the user taps an item.
        selected = -1;
        grid.setAdapter(this);
        grid.setOnItemClickListener(listener);
    }

    void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    PaymentMethod getSelectedPaymentMethod() {
        return selected < 0 ? null : methods.get(selected);
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public Object getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the grid offers one, else inflates the item layout, whose
        // root must be a CheckedTextView for the cast.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(itemLayout, parent, false));
        view.setText(methods.get(position).getName());
        view.setChecked(position == selected);
        return view;
    }
}
