/*
 * A static entry point to the package-private converters, so callers outside the convert package
 * see them only as Guava Function types.
 */
package pl.ixdavia.payment.methods.convert;

import android.support.annotation.NonNull;

import com.google.common.base.Function;

import java.util.List;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.StoredPaymentMethod;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

public final class ConverterFactory {

    @NonNull
    public static <T extends PaymentMethod> Function<T, AppPaymentMethod> categoryConverter(@NonNull final PaymentMethodCategory category) {
        return new CategoryConverter<T>(category);
    }

    /**
     * The returned function maps one base PaymentMethod to an Iterable holding one
     * AppPaymentMethod per non-null entry of source, each built with category and the output of
     * converter. The source list is held as given rather than copied, and it must be non-null.
     */
    @NonNull
    public static <T extends StoredPaymentMethod> Function<PaymentMethod, Iterable<AppPaymentMethod>> storedConverter(final List<T> source,
                                                                                                       final PaymentMethodCategory category,
                                                                                                       final StoredPaymentMethodFunction<T> converter) {
        return new StoredListConverter<T, PaymentMethod>(source, category, converter);
    }
}
