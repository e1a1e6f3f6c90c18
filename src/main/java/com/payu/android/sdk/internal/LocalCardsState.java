/*
 * Card and storage-approval flag that Gson reads from JSON keys "card" and "storageApproved".
 * Equality and hash both use these two values.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class LocalCardsState {
    @SerializedName(value = "card")
    public CardToken card;
    @SerializedName(value = "storageApproved")
    private boolean storageApproved;

    public LocalCardsState(CardToken card, boolean storageApproved) {
        this.card = card;
        this.storageApproved = storageApproved;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also accepts subclasses, since the class is not final.
        if (!(o instanceof LocalCardsState)) {
            return false;
        }

        LocalCardsState other = (LocalCardsState) o;
        // The boolean is boxed for Objects.equal and compares by value.
        return Objects.equal(this.card, other.card) && Objects.equal(this.storageApproved, other.storageApproved);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal states hash alike.
        return Arrays.hashCode(new Object[]{card, storageApproved});
    }
}
