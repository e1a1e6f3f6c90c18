/*
 * Holds four private fields, address, info, phone and creation time. They are read through getters
 * and compared, hashed and printed field by field.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Informacje o odbiorze na miejscu.
 * 
 */
public class OnSitePickup {

    /** Adres
     */
    private MyPaymentAddress address;

    /** Dodatkowe informacje
     */
    private String info;

    /** Numer telefonu
     */
    private String phone;

    /** Czas utworzenia
     */
    private long createdTime;

    public String getPhone() {
        return phone;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getInfo() {
        return info;
    }

    public MyPaymentAddress getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OnSitePickup pickup = (OnSitePickup) o;

        // The comparison order differs from the declaration order, but the set of fields matches
        // hashCode, which keeps the two consistent.
        return ModelHelper.equal(address, pickup.address)
                && ModelHelper.equal(phone, pickup.phone)
                && ModelHelper.equal(createdTime, pickup.createdTime)
                && ModelHelper.equal(info, pickup.info);
    }

    @Override
    public int hashCode() {
        // createdTime is boxed to Long here, which contributes (int)(t ^ (t >>> 32)) for a value
        // t; a time of 5 contributes 5.
        return Arrays.hashCode(new Object[]{address, phone, createdTime, info});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("address", address)
                .add("phone", phone)
                .addLong("createdTime", createdTime)
                .add("info", info)
                .toString();
    }        
}
