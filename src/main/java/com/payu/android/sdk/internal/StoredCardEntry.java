/*
 * One persisted card record that pairs a CardToken with the CardLocation it is assigned to. The
 * SerializedName keys fix the JSON field names that CardStorage reads and writes.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

final class StoredCardEntry {
    @SerializedName("card")
    CardToken card;

    @SerializedName("location")
    CardLocation location;

    public StoredCardEntry(CardToken card, CardLocation location) {
        this.card = card;
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps equality symmetric. Both fields
        // are compared null-safely, matching the fields hashed in hashCode.
        if (o == null || getClass() != o.getClass()) return false;

        StoredCardEntry that = (StoredCardEntry) o;

        return Objects.equal(this.card, that.card) &&
                Objects.equal(this.location, that.location);

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{card, location});
    }

    static enum CardLocation {
        PAYU, MERCHANT, USER;
    }

}
