package pl.ixdavia.payment.methods.convert;

/**
 * This class has no members; the conversion functions are built by ConverterFactory.
 */
public final class PaymentMethodConverters {
}
