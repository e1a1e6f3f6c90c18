/*
 * Shows the payment method list. Once the host activity exists, the fragment reads the selected
 * method and the bank-transfer and linked-account lists from the host. It hands them to a
 * PaymentMethodListController that fills the list. A picked method goes to
 * PaymentMethodSelectionListener, which returns it to the caller.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.common.CommonUtils;

public final class PaymentMethodFragment extends BaseFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_method_fragment, container, false);
    }

    /**
     * The list is set up here rather than in onCreateView because it needs both the host activity
     * and getView().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        // The host activity must implement PaymentMethodsSource.
        PaymentMethodsSource source = CommonUtils.castActivity(activity, PaymentMethodsSource.class);
        PaymentMethodListController listController = new PaymentMethodListController(
                activity,
                new PaymentMethodSelectionListener(this, activity),
                R.layout.payment_method_single_line_row,
                R.layout.payment_method_header_row
        );
        // All three inputs must be set before setupList, because the adapter is built from them
        // there.
        listController.setSelectedMethod(source.getSelectedMethod());
        listController.setBankTransferMethods(source.getBankTransferMethods());
        listController.setLinkedAccountMethods(source.getLinkedAccountMethods());
        listController.setupList((ListView) getView().findViewById(R.id.paymentMethodsList));
    }
}
