package pl.ixdavia.payment;

/**
 * The phone number screen as its fragment sees it: the number chosen before, if any.
 */
interface PhoneNumberSource {

    String getSelectedPhoneNumber();
}
