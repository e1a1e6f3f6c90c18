/*
 * Flattens the payment methods of a PaymentForm into one Iterable of AppPaymentMethod. The bank,
 * bank transfer and PAYU lists are each mapped one-to-one through a category converter. Stored
 * cards are expanded through ConverterFactory.storedConverter and paired with the first card
 * method of the form, and stored bank accounts likewise with the first pex method.
 * FluentIterable.append chains the pieces, so list contents are read only when the result is
 * iterated, while the first card and pex methods are looked up during collectPaymentMethods
 * itself.
 */
package pl.ixdavia.payment.methods;

import android.support.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.PaymentMethods;
import pl.ixdavia.api.model.StoredPaymentMethod;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.methods.convert.ConverterFactory;
import pl.ixdavia.payment.methods.convert.StoredPaymentMethodFunction;
import pl.ixdavia.payment.type.PaymentMethodCategory;

public final class PaymentMethodCollector {

    @NonNull
    public final Iterable<AppPaymentMethod> collectPaymentMethods(@NonNull final PaymentForm paymentForm) {
        PaymentMethods paymentMethods = paymentForm.getPaymentMethods();
        // Without a PaymentMethods block nothing is returned, and the stored card and bank account
        // lists of the form are not read at all.
        if (paymentMethods == null) {
            return Collections.emptyList();

        } else {
            // The result comes in this order: bank, bank transfer, PAYU, stored cards, stored bank
            // accounts. For example, two stored cards and card methods [A, B] give two CARD
            // entries, both built on A; with no card method the stored cards add nothing.
            return FluentIterable.from(convertMethods(paymentMethods.getBankPaymentMethods(), PaymentMethodCategory.BANK))
                    .append(convertMethods(paymentMethods.getBankTransferPaymentMethods(), PaymentMethodCategory.BANK_TRANSFER))
                    .append(convertMethods(paymentMethods.getPayuPaymentMethods(), PaymentMethodCategory.PAYU))
                    .append(collectStoredMethods(paymentForm.getStoredCards(),
                                            PaymentMethodCategory.CARD,
                                    FluentIterable.from(paymentMethods.getCardPaymentMethods()).first(),
                                            StoredPaymentMethodFunction.cardConverter))
                    .append(collectStoredMethods(paymentForm.getStoredBankAccounts(),
                                            PaymentMethodCategory.STORED_BANK_ACCOUNT,
                                    FluentIterable.from(paymentMethods.getPexPaymentMethods()).first(),
                                            StoredPaymentMethodFunction.bankAccountConverter));
        }
    }

    /**
     * The stored-list converter runs only when a base method is present; an absent Optional yields
     * an empty list instead.
     */
    private static <T extends StoredPaymentMethod> Iterable<AppPaymentMethod> collectStoredMethods(final List<T> storedMethods,
                                                                                                   final PaymentMethodCategory category,
                                                                                                   final Optional<PaymentMethod> methods,
                                                                                                   final StoredPaymentMethodFunction<T> converter) {

        return methods.transform(ConverterFactory.storedConverter(storedMethods, category, converter))
                .or(Collections.<AppPaymentMethod>emptyList());
    }

    /**
     * Null entries are dropped before conversion, so [A, null, B] gives two results and
     * CategoryConverter's null check is never reached from here.
     */
    private static Iterable<AppPaymentMethod> convertMethods(final List<PaymentMethod> list, final PaymentMethodCategory category) {
        return FluentIterable.from(list)
                .filter(Predicates.<PaymentMethod>notNull())
                .transform(ConverterFactory.<PaymentMethod>categoryConverter(category));
    }


}
