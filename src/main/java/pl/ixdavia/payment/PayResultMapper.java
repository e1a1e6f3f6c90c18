/*
 * Turns a server PayResult into a PaymentOutcome for the PayU SDK flow. The order result comes
 * from the first matching case: a card payment with a CARD checkout, a bank payment with a
 * STORED_BANK_ACCOUNT checkout, pay links with a BANK, BANK_TRANSFER or PAYU checkout, or pay
 * links with no URL for any checkout. Anything else throws UnsupportedPayResultException. Card
 * warnings and card errors are then read from the card payment separately, whatever case was
 * picked.
 */
package pl.ixdavia.payment;

import android.support.annotation.NonNull;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.api.input.BankPayment;
import pl.ixdavia.api.model.CardPayment;
import pl.ixdavia.api.model.CardPaymentStatus;
import pl.ixdavia.api.model.PayLinkParameter;
import pl.ixdavia.api.model.PayResult;
import pl.ixdavia.api.model.PayuLinks;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.type.PaymentMethodCategory;

/**
 * Responsible for mapping {@link PayResult} to {@link OrderPaymentResult}
 */
public final class PayResultMapper {

    @NonNull
    public PaymentOutcome buildPaymentResult(PayResult payResult, CheckoutData checkoutData) {
        // Taken before the branching because the warning and card status below use it even when
        // another case builds the order result.
        CardPayment cardPayment = payResult.getCardPayment();
        String paymentId = payResult.getId();

        OrderPaymentResult orderResult;

        // In the card case the authorization follows the card status, and a redirect is sent only
        // when the status is present and not SUCCESS. The continue URL is a fixed app URI.
        if (payResult.getCardPayment() != null && categoryOf(checkoutData) == PaymentMethodCategory.CARD) {
            CardPayment payment = payResult.getCardPayment();
            PayuLinks payLinks = payResult.getPayLinks();
            CardPaymentStatus status = payment.getStatus();
            orderResult = new OrderPaymentResult.Builder()
                .withPaymentId(paymentId)
                .withAuthorization(toPaymentAuthorization(status))
                .withRedirectUri(status == null || status == CardPaymentStatus.SUCCESS ? null : payment.getRedirectUrl())
                .withContinueUrl("allegro://payment/card/3ds")
                .build();
        } else if (payResult.getBankPayment() != null && categoryOf(checkoutData) == PaymentMethodCategory.STORED_BANK_ACCOUNT) {
            BankPayment payment = payResult.getBankPayment();
            // With no authorization, the authorization and both redirects stay null. PEX_STRONG
            // maps to PEX_STRONG, and any other value maps to NOT_REQUIRED.
            BankPayment.Authorization authorization = payment.getAuthorization();
            orderResult = new OrderPaymentResult.Builder()
                .withPaymentId(paymentId)
                .withAuthorization(authorization == null ? null
                    : authorization == BankPayment.Authorization.PEX_STRONG
                    ? OrderPaymentResult.PaymentAuthorization.PEX_STRONG
                    : OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED)
                .withRedirectMobileUri(authorization == null ? null : payment.getMobileRedirectUrl())
                .withRedirectUri(authorization == null ? null : payment.getRedirectUrl())
                .build();

        } else if (payResult.getPayLinks() != null && (categoryOf(checkoutData) == PaymentMethodCategory.BANK ||
            categoryOf(checkoutData) == PaymentMethodCategory.BANK_TRANSFER ||
            categoryOf(checkoutData) == PaymentMethodCategory.PAYU)) {
            // Pay-by-link: the payment page URL, its success and failure URLs and the POST
            // parameters all come from the links.
            PayuLinks links = payResult.getPayLinks();
            orderResult = new OrderPaymentResult.Builder()
                .withPaymentId(paymentId)
                .withAuthorization(OrderPaymentResult.PaymentAuthorization.PAY_BY_LINK)
                .withRedirectUri(links.getUrl())
                .withErrorRedirectUrl(links.getFailUrl())
                .withSuccessRedirectUrl(links.getSuccessUrl())
                .withRedirectPostParameters(toParameterMap(links.getParameters()))
                .build();
        } else if (payResult.getPayLinks() != null && com.google.common.base.Strings.isNullOrEmpty(payResult.getPayLinks().getUrl())) {
            // Reached only when the earlier cases fail, for example a CARD checkout whose result
            // holds only URL-less pay links; no redirect is needed.
            orderResult = new OrderPaymentResult.Builder()
                .withPaymentId(paymentId)
                .withAuthorization(OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED)
                .build();
        } else throw new UnsupportedPayResultException(payResult);

        Optional<OrderPaymentResult> orderResultOptional = Optional.fromNullable(orderResult);

        // Only CVV_WARNING and WARNING_3DS count as warnings. For example, a card status of
        // CVV_WARNING yields the CVV_WARNING label, while SUCCESS or no card payment yields an
        // absent warning.
        CardPaymentStatus warning = cardPayment != null &&
            (cardPayment.getStatus() == CardPaymentStatus.CVV_WARNING
                || cardPayment.getStatus() == CardPaymentStatus.WARNING_3DS) ? cardPayment.getStatus() : null;
        Optional<FlowEventLabel> warningOptional = Optional.fromNullable(
            warning == CardPaymentStatus.CVV_WARNING ? FlowEventLabel.CVV_WARNING
                : warning == CardPaymentStatus.WARNING_3DS ? FlowEventLabel._3DS_WARNING : null);

        // Only ERROR and UNKNOWN are passed on as a card status. A warning status leaves it
        // absent, so at most one of warning and cardStatus is present.
        CardPaymentStatus cardStatus = cardPayment != null &&
            (cardPayment.getStatus() == CardPaymentStatus.ERROR
                || cardPayment.getStatus() == CardPaymentStatus.UNKNOWN) ? cardPayment.getStatus() : null;
        Optional<CardPaymentStatus> cardStatusOptional = Optional.fromNullable(cardStatus);

        return new PaymentOutcome(orderResultOptional, warningOptional, cardStatusOptional);
    }

    /**
     * UNDEFINED matches none of the category checks, so without a checkout method only the
     * URL-less pay-links case can succeed.
     */
    private static PaymentMethodCategory categoryOf(CheckoutData checkoutData) {
        return checkoutData != null && checkoutData.getPaymentMethod() != null ?
            checkoutData.getPaymentMethod().getPaymentMethodCategory() : PaymentMethodCategory.UNDEFINED;
    }

    /**
     * Statuses other than WARNING_3DS, CVV_WARNING and SUCCESS, such as ERROR, give a null
     * authorization.
     */
    private static OrderPaymentResult.PaymentAuthorization toPaymentAuthorization(CardPaymentStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case WARNING_3DS:
                return OrderPaymentResult.PaymentAuthorization._3DS;
            case CVV_WARNING:
                return OrderPaymentResult.PaymentAuthorization.CVV;
            case SUCCESS:
                return OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED;
            default:
                return null;
        }
    }

    @NonNull
    private static Map<String, String> toParameterMap(List<PayLinkParameter> parameters) {
        // A null list gives an empty map; for repeated keys the last parameter's value wins.
        Map<String, String> parameterMap = new HashMap<>();
        if (parameters != null) {
            for (PayLinkParameter parameter : parameters) {
                parameterMap.put(parameter.getKey(), parameter.getValue());
            }
        }

        return parameterMap;
    }
}
