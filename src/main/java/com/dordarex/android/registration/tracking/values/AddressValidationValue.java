/*
 * Holds one flag for each address form field, where true means the field was valid.
 */
package com.dordarex.android.registration.tracking.values;

/**
 * Tracked value: which address form fields were valid.
 */
public final class AddressValidationValue {
    private final boolean firstName;
    private final boolean lastName;
    private final boolean street;
    private final boolean postCode;
    private final boolean country;
    private final boolean city;
    private final boolean phone;

    /**
     * The seven arguments are all booleans and come in the field order, so swapping two of them
     * compiles without any warning and records the wrong field.
     */
    public AddressValidationValue(boolean firstName, boolean lastName, boolean street, boolean postCode,
                                  boolean country, boolean city, boolean phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.street = street;
        this.postCode = postCode;
        this.country = country;
        this.city = city;
        this.phone = phone;
    }
}
