package pl.ixdavia.payment.selection;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.payment.AppPaymentMethod;

/**
 * Collects sections and layout ids for the adapter. The bank transfer layout id is captured when a
 * section is added, so set it first. The header layout id is read only when the adapter is built.
 */
public final class PaymentMethodsAdapterBuilder {

    private final Context context;

    /**
     * Starts as the shared empty list. It is replaced by a mutable list when the first non-empty
     * section is added.
     */
    List<MethodSection> sections = Collections.emptyList();
    int headerLayoutId;
    int bankTransferLayoutId;
    AppPaymentMethod selectedMethod;

    /**
     * @param context {@link Context}
     */
    public PaymentMethodsAdapterBuilder(Context context) {
        this.context = context;
    }


    /**
     * @param id header layout id
     * @return self
     */
    public final PaymentMethodsAdapterBuilder setHeaderLayoutId(int id) {
        headerLayoutId = id;
        return this;
    }

    /**
     * @param id bank transfer layout id
     * @return self
     */
    public final PaymentMethodsAdapterBuilder setBankTransferLayoutId(int id) {
        bankTransferLayoutId = id;
        return this;
    }

    /**
     * Builds {@link PaymentMethodsAdapter} instance.
     *
     * @return built {@link PaymentMethodsAdapter}
     */
    public final PaymentMethodsAdapter build() {
        return new PaymentMethodsAdapter(this, (byte) 0);
    }

    /**
     * Adds section of bank transfer methods.
     *
     * @param titleResId unused, the section always gets the bank transfer title
     * @param methods    bank transfer payment methods
     * @return self
     */
    public final PaymentMethodsAdapterBuilder addBankTransferSection(int titleResId, List<? extends AppPaymentMethod> methods) {
        // Uses bankTransferLayoutId as it stands at this call.
        return addSection(R.string.bankTransfer, methods, bankTransferLayoutId);
    }

    /**
     * Adds section with payment methods.
     *
     * @param titleResId resource id of title
     * @return self
     */
    public final PaymentMethodsAdapterBuilder addSection(int titleResId, List<? extends AppPaymentMethod> methods,
                                                         @LayoutRes int layoutId) {
        // Sections with no methods are dropped, so a header never appears without rows. methods
        // must not be null.
        if (!methods.isEmpty()) {
            if (sections.isEmpty()) {
                sections = new ArrayList<>(1);
            }
            sections.add(new MethodSection(titleResId, methods, layoutId));
        }
        return this;
    }

    /**
     * Read when the adapter is built. Later changes don't reach an adapter that already exists.
     */
    public final PaymentMethodsAdapterBuilder setSelectedMethod(AppPaymentMethod selectedMethod) {
        this.selectedMethod = selectedMethod;
        return this;
    }
}
