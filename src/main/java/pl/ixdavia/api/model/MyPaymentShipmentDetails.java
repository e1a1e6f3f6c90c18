/*
 * Carries delivery contact data for a payment: a phone number, a creation time and an address,
 * each compared, hashed and printed field by field.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class MyPaymentShipmentDetails {

    private String phone;

    /**
     * Held as a boxed Long, so it can be null. Unboxing a null value returned by the getter throws
     * NullPointerException.
     */
    private Long createdTime;

    private MyPaymentAddress address;

    public String getPhone() {
        return phone;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public MyPaymentAddress getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                MyPaymentShipmentDetails that = (MyPaymentShipmentDetails) o;

                return ModelHelper.equal(this.phone, that.phone)
                        && ModelHelper.equal(this.createdTime, that.createdTime)
                        && ModelHelper.equal(this.address, that.address);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives a null element the hash 0, so a missing phone, time or address
        // still yields a stable hash.
        return Arrays.hashCode(new Object[] {
                phone, createdTime, address });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("phone", phone)
                .add("createdTime", createdTime)
                .add("address", address)
                .toString();
    }
}
