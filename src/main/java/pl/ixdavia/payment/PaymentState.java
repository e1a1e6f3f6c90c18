package pl.ixdavia.payment;

import android.os.Bundle;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.checkout.SelectedVariant;

/**
 * Data class holding all payment related data. It holds payment form,
 * preselected data and other. This class holds following fields:
 * <ul>
 * <li>offer identifier for which payment is needed.</li>
 * <li>offer category of offer selected for payment.</li>
 * <li>payment form for selected offer. It has significant impact on
 * presented payment options.</li>
 * <li>reference to {@link CheckoutData} holding representation of state of
 * whole payment process.</li>
 * </ul>
 */
public final class PaymentState {

	private PaymentForm payForm;
	private PaymentForm relatedPayForm;

	private String offerId;
	private String categoryId;
	private SelectedVariant selectedVariant;
	private boolean related;

	private CheckoutData paymentSession;
	private String transactionId;

	/**
	 * Saves all attributes of this state to Bundle.
	 * @param bundle bundle to save state in
	 */
	public final void saveState(Bundle bundle) {
		// Keys must match those read in restoreState. Renaming one side breaks restoring.
		bundle.putSerializable("payForm", payForm);
		bundle.putSerializable("relatedPayForm", relatedPayForm);
		bundle.putString("offerId", offerId);
		bundle.putString("categoryId", categoryId);
		bundle.putBoolean("related", related);
		bundle.putSerializable("selectedVariant", selectedVariant);
		bundle.putString("transactionId", transactionId);
		// The session writes into the same bundle, so its keys must not clash with the ones above.
		if (paymentSession != null) {
			paymentSession.saveState(bundle);
		}
	}

	/**
	 * Restores all attributes of this state from Bundle.
	 * @param savedInstanceState state to restore data from
	 */
	public final void restoreState(Bundle savedInstanceState) {
		payForm = (PaymentForm) savedInstanceState.getSerializable("payForm");
		relatedPayForm = (PaymentForm) savedInstanceState.getSerializable("relatedPayForm");
		offerId = savedInstanceState.getString("offerId");
		categoryId = savedInstanceState.getString("categoryId");
		related = savedInstanceState.getBoolean("related");
		selectedVariant = (SelectedVariant) savedInstanceState.getSerializable("selectedVariant");
		// A CheckoutData is always built from the bundle, even if none was saved, so the session
		// is never null after restoring.
		paymentSession = new CheckoutData(savedInstanceState);
		transactionId = savedInstanceState.getString("transactionId");
	}

	/**
	 * Sets payment form. If current set of bought items is related, then form is
	 * also propagated to related payform field.
	 *
	 * @param payForm form to set
	 */
	public final void setPayForm(PaymentForm payForm) {
		// While related, both fields point to the same form. Setting a form while unrelated leaves
		// the cached related form untouched.
		this.payForm = payForm;
		if (related) {
			relatedPayForm = this.payForm;
		}
	}

	/**
	 * Marks current set of bought items as related or not. If current setup is
	 * related, then related payment form is set as current payment form.
	 *
	 * @param isRelated true if bought items are related, otherwise false
	 */
	public final void setRelated(boolean isRelated) {
		// Turning related on brings back the cached related form, but turning it off keeps the
		// current form. For example: related, set A; unrelated, set B; related again gives payForm
		// A.
		this.related = isRelated;
		if (this.related && relatedPayForm != null) {
			payForm = relatedPayForm;
		}
	}

	/**
	 * Checks if the related form counts more than one seller offer.
	 * @return true if items are related and the related form counts more than one seller offer
	 */
	public final boolean hasMultipleSellers() {
		// Unrelated always gives false. When related with a cached form, a count of 2 seller
		// offers gives true and 1 gives false.
		return related && relatedPayForm != null
				&& PaymentFormUtils.countSellerOffers(relatedPayForm.getSellers()) > 1;
	}

	public final PaymentForm getPayForm() {
		return payForm;
	}

	public final String getOfferId() {
		return offerId;
	}

	public final void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public final String getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public final CheckoutData getPaymentSession() {
		return paymentSession;
	}

	public final void setPaymentSession(CheckoutData paymentSession) {
		this.paymentSession = paymentSession;
	}

	public final SelectedVariant getSelectedVariant() {
		return selectedVariant;
	}

	public final void setSelectedVariant(SelectedVariant selectedVariant) {
		this.selectedVariant = selectedVariant;
	}

	public final String getTransactionId() {
		return transactionId;
	}

	public final void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
