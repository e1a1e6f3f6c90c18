/*
 * Callback raised when the user picks an address; it carries no arguments.
 */
package pl.ixdavia.payment;

interface AddressSelectionListener {
    
    void onAddressSelected();
}
