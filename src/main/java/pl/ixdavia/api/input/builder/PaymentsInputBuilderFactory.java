/*
 * Static factory methods, one per payment input type, each passing its arguments unchanged to that
 * type's constructor, with no validation or defaults. Results can be nested: createPayShipment
 * output feeds createPaySeller.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.CardPaymentInput;
import pl.ixdavia.api.input.CardsInput;
import pl.ixdavia.api.input.DiscountsInput;
import pl.ixdavia.api.input.PayInput;
import pl.ixdavia.api.input.PayInvoice;
import pl.ixdavia.api.input.PaySeller;
import pl.ixdavia.api.input.PayShipment;
import pl.ixdavia.api.input.PaymentFormInput;
import pl.ixdavia.api.model.Address;

public class PaymentsInputBuilderFactory {
	
	/**
	 * Uses the no-argument constructor; nothing is populated here.
	 */
	public static PayInput createPayInput() {
		return new PayInput();
	}
	
	public static PaymentFormInput createPaymentFormInput(String[] offers, boolean related) {
		return new PaymentFormInput(offers, related);
	}
	
	public static CardsInput createCardsInput(String longLastDigits, String expirationMonth, String expirationYear) {
		return new CardsInput(longLastDigits, expirationMonth, expirationYear);
	}
	
	public static PayInvoice createPayInvoice (Address invoiceAddress, String invoiceNote) {
		return new PayInvoice(invoiceAddress, invoiceNote);
	}
	
	/**
	 * Bundles a seller id, offer ids, a PayShipment built separately and an invoice number into
	 * one PaySeller, in that constructor order.
	 */
	public static PaySeller createPaySeller(String sellerId, String[] offers, PayShipment shipment, String sellerInvoiceFullNumber) {
		return new PaySeller(sellerId, offers, shipment, sellerInvoiceFullNumber);
	}
	
	public static PayShipment createPayShipment(String type, double chargeAmount) {
		return new PayShipment(type, chargeAmount);
	}
	
	public static CardPaymentInput createCardPaymentInput(String id, String longLastDigits, String deviceFingerprint) {
		return new CardPaymentInput(id, longLastDigits, deviceFingerprint);
	}
	
	/**
	 * Like createPayInput, this returns an instance built with no arguments.
	 */
	public static DiscountsInput createDiscountsInput() {
		return new DiscountsInput();
	}
}
