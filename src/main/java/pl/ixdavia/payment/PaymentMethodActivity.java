/*
 * Lets the user pick a payment method from a bank-transfer list and a linked-account list, both
 * passed in the intent. createIntent packs the selected method and the two lists under fixed keys
 * behind a "paymentMethod" data URI. onCreate unpacks them only when that authority matches, and
 * the shown PaymentMethodFragment can read them through the PaymentMethodsSource getters.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class PaymentMethodActivity extends BaseOverlayActivity implements PaymentMethodsSource {

    private AppPaymentMethod paymentMethod;
    private ImmutableList<AppPaymentMethod> bankPaymentMethods;
    private ImmutableList<AppPaymentMethod> pexPaymentMethods;

    /**
     * AppPaymentMethod and Guava's ImmutableList are both Serializable, so all three values travel
     * as serializable extras. The authority set here is the one onCreate checks for.
     */
    public static Intent createIntent(Context context, AppPaymentMethod selectedMethod, ImmutableList<AppPaymentMethod> bankPaymentMethods, ImmutableList<AppPaymentMethod> pexPaymentMethods) {
        return new Intent(context, PaymentMethodActivity.class)
                .setData(new Uri.Builder().scheme("pl.ixdavia").authority("paymentMethod").build())
                .putExtra("paymentMethod", selectedMethod)
                .putExtra("bankPaymentMethods", bankPaymentMethods)
                .putExtra("pexPaymentMethods", pexPaymentMethods);
    }

    @Override
    protected final String getSource() {
        return "/PaymentMethod";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();

        // With missing data or another authority, all three fields stay null, and the getters
        // return null.
        if (data != null) {
            String method = data.getAuthority();
            if ("paymentMethod".equals(method)) {
                paymentMethod = (AppPaymentMethod) intent.getSerializableExtra("paymentMethod");
                bankPaymentMethods = readPaymentMethods(intent, "bankPaymentMethods");
                pexPaymentMethods = readPaymentMethods(intent, "pexPaymentMethods");
            }
        }
    }

    @Override
    protected final void loadInitialState() {
        // The fragment is placed whether or not the extras were read.
        replaceFragment(new PaymentMethodFragment());
    }

    private static ImmutableList<AppPaymentMethod> readPaymentMethods(Intent intent, String key) {
        // The unchecked cast trusts the extra to be a list of AppPaymentMethod;
        // ImmutableList.copyOf throws NullPointerException if the extra is absent or holds a null
        // element.
        return ImmutableList.copyOf((List<AppPaymentMethod>) intent.getSerializableExtra(key));
    }

    @Override
    public final AppPaymentMethod getSelectedMethod() {
        return paymentMethod;
    }

    @Override
    public final ImmutableList<AppPaymentMethod> getBankTransferMethods() {
        return bankPaymentMethods;
    }

    @Override
    public final ImmutableList<AppPaymentMethod> getLinkedAccountMethods() {
        return pexPaymentMethods;
    }
}
