/*
 * Builds the checkout's extra options section: a contact-phone toggle with its number field, and a
 * VAT invoice toggle that reveals the invoice address and tax id inputs. Package-level fields are
 * shared with the small listener classes in this package, which expand or collapse the inputs and
 * ask the FormChangeListener for validation. The initialized flag holds back those validation
 * requests until applyFieldRestrictions has run once. updateSellers adapts the options to the
 * current sellers, and the getters and buildPayInvoice read the entered values back.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.api.input.PayInvoice;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.payment.checkout.SellerList;
import pl.ixdavia.payment.checkout.ValidationError;
import pl.ixdavia.payment.checkout.ValidationResult;
import pl.ixdavia.payment.section.callback.AddressChangeListener;
import pl.ixdavia.payment.section.callback.FormChangeListener;
import pl.ixdavia.payment.section.callback.InvoiceAddressRequestListener;
import pl.ixdavia.payment.section.view.InvoiceOptionView;
import pl.ixdavia.payment.section.view.PhoneNumberView;
import pl.ixdavia.payment.section.view.VatInvoiceDataView;

public final class ExtraOptionsSection extends SectionWithHeader implements AddressChangeListener {

    /**
     * Stays false until the first applyFieldRestrictions call, and the phone and invoice listeners
     * skip validation requests while it is false, so building and restoring the section do not
     * start validation early.
     */
    boolean initialized;

    FormChangeListener callback;
    PhoneNumberView phoneView;
    VatInvoiceDataView vatInvoiceView;

    private View vatDivider;
    private InvoiceOptionView vatToggleView;

    public ExtraOptionsSection(Activity activity, InvoiceAddressRequestListener addressListener, FormChangeListener callback) {
        super(activity);
        this.callback = callback;

        setExtraView(createHeader(R.string.extraOptions));

        phoneView = new PhoneNumberView(activity);
        phoneView.setCheckedChangeListener(new PhoneCheckedListener(this));
        phoneView.getPhoneEditText().addTextChangedListener(new PhoneTextWatcher(this));

        addViewToSection(phoneView);

        vatDivider = createDivider();
        addViewToSection(vatDivider);
        vatToggleView = new InvoiceOptionView(activity);
        vatToggleView.setCheckedChangeListener(new InvoiceCheckedListener(this));

        addViewToSection(vatToggleView);
        vatInvoiceView = new VatInvoiceDataView(activity);
        // The invoice inputs start hidden and are revealed only when the VAT toggle is checked.
        vatInvoiceView.setVisibility(GONE);
        vatInvoiceView.setArrowClickListener(new InvoiceAddressClickListener(this, addressListener));

        vatInvoiceView.getNipView().addTextChangedListener(new InvoiceTextWatcher(this));
        addViewToSection(vatInvoiceView);
    }

    public Address getInvoiceAddress() {
        return vatInvoiceView.getAddress();
    }

    public String getContactPhone() {
        return phoneView.getPhoneNumber();
    }

    public int getVatStatus() {
        return vatToggleView.getState().getStatus();
    }

    public int getPhoneStatus() {
        return phoneView.getState().getStatus();
    }

    public PayInvoice buildPayInvoice() {
        return new PayInvoice(vatInvoiceView.getAddress(), vatInvoiceView.getNip());
    }

    /**
     * Unlike the listener classes, this requests validation whether or not initialized is set.
     */
    @Override
    public void onAddressChanged(Address address) {
        vatInvoiceView.showAddress(address);
        callback.onValidationRequested();
    }


    /**
     * The VAT options appear if any offer of any seller allows a VAT invoice; the break leaves
     * only the inner loop, and the flag stays true. Without such an offer the toggle is also
     * unchecked and the invoice inputs are hidden, so the toggle no longer reads as checked.
     */
    public void updateSellers(List<PaymentFormSeller> sellers, SellerList originalSellerList) {
        boolean vatInvoiceAvailable = false;
        for (PaymentFormSeller seller : sellers) {
            final List<PaymentFormOffer> offers = seller.getOffers();
            for (PaymentFormOffer offer : offers) {
                if (offer.isVatInvoice()) {
                    vatInvoiceAvailable = true;
                    break;
                }
            }
        }
        if (vatInvoiceAvailable) {
            vatDivider.setVisibility(VISIBLE);
            vatToggleView.setVisibility(VISIBLE);
        } else {
            vatDivider.setVisibility(GONE);
            vatToggleView.setChecked(false);
            vatToggleView.setVisibility(GONE);
            vatInvoiceView.setVisibility(GONE);
        }

        // A phone field that is disabled is unchecked first. Example: after a pickup-point
        // shipment the field is checked and disabled; when a later seller list has no pickup
        // point, it is unchecked here and then enabled below.
        if (!phoneView.isEnabled()) {
            phoneView.setChecked(false);
        }

        // Pickup-point shipments force the phone option on and lock it in that state.
        if (originalSellerList.hasPickupPointShipment()) {
            phoneView.setChecked(true);
            phoneView.setEnabled(false);
        } else {
            phoneView.setEnabled(true);
        }
    }

    /**
     * Marks the section initialized so that later edits request validation, then turns on error
     * markers for each field the result reports as invalid.
     */
    public final void applyFieldRestrictions(ValidationResult validationResult) {
        initialized = true;

        setError(!validationResult.isFieldValid(ValidationError.EXTRA));

        phoneView.setPhoneError(!validationResult.isFieldValid(ValidationError.PHONE_NUMBER));

        vatInvoiceView.setErrorVisible(!validationResult.isFieldValid(ValidationError.INVOICE_ADDRESS));
        vatInvoiceView.setNipErrorVisible(!validationResult.isFieldValid(ValidationError.INVOICE_NIP));
    }

    /**
     * The keys written here must match the ones read in restoreState.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putString("phoneNumber", phoneView.getPhoneNumber());
        savedInstanceState.putBoolean("contactNumberChecked", phoneView.isChecked());
        savedInstanceState.putBoolean("phoneNumberEnabled", phoneView.isEnabled());

        savedInstanceState.putBoolean("vatChecked", vatToggleView.isChecked());
        savedInstanceState.putSerializable("shipmentVatAddress", vatInvoiceView.getAddress());
        savedInstanceState.putString("taxIdText", vatInvoiceView.getNip());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The checked state is applied before the enabled state and the number, in the same order
        // they were saved.
        final boolean contactNumberChecked = savedInstanceState.getBoolean("contactNumberChecked");
        phoneView.setChecked(contactNumberChecked);

        final boolean phoneNumberEnabled = savedInstanceState.getBoolean("phoneNumberEnabled");
        phoneView.setEnabled(phoneNumberEnabled);

        final String phoneNumber = savedInstanceState.getString("phoneNumber");
        if (phoneNumber != null) {
            phoneView.setPhoneNumber(phoneNumber);
        }

        // Invoice data is restored only when the toggle was checked. The address goes through
        // onAddressChanged, which also requests validation.
        final boolean vatInvoiceChecked = savedInstanceState.getBoolean("vatChecked");
        if (vatInvoiceChecked) {
            vatToggleView.setChecked(vatInvoiceChecked);
            final Address address = (Address) savedInstanceState.getSerializable("shipmentVatAddress");
            if (address != null) {
                onAddressChanged(address);
            }
            final String nip = savedInstanceState.getString("taxIdText");
            vatInvoiceView.setNip(nip);
        }
    }
}
