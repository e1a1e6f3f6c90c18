/*
 * A stored payment method that adds a name, a provider id and a gateway flag to the base id, mask
 * and image URL. All fields are final and set once in the constructor. equals, hashCode and
 * toString each defer to the base class first and then cover the three added fields.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class StoredBankAccount extends StoredPaymentMethod {
    private final String name;
    private final String providerId;
    private final boolean gatewayEnabled;

    public StoredBankAccount(
            String id,
            String mask,
            String name,
            String imageUrl,
            String providerId,
            boolean gatewayEnabled) {
        // The base constructor takes mask before id, so the arguments go in that order rather than
        // in this constructor's id, mask order.
        super(mask, id, imageUrl);
        this.name = name;
        this.providerId = providerId;
        this.gatewayEnabled = gatewayEnabled;
    }

    public String getName() {
        return name;
    }

    public String getProviderId() {
        return providerId;
    }

    public boolean isGatewayEnabled() {
        return gatewayEnabled;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final StoredBankAccount that = (StoredBankAccount) object;
        // The class check above already guarantees the object is a StoredBankAccount, so
        // super.equals passes its own identical getClass test and compares the inherited fields.
        return super.equals(object) &&
                ModelHelper.equal(name, that.name) &&
                ModelHelper.equal(gatewayEnabled, that.gatewayEnabled) &&
                ModelHelper.equal(providerId, that.providerId);
    }

    @Override
    public int hashCode() {
        // The base hash is folded in as the first array element, so two accounts that are equal
        // under equals also share the inherited part of the hash.
        return Arrays.hashCode(new Object[]{
            super.hashCode(),
            name,
            gatewayEnabled,
            providerId
        });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("name", name)
                .add("gatewayEnabled", gatewayEnabled)
                .add("providerId", providerId)
                .addValue(super.toString())
                .toString();
    }
}
