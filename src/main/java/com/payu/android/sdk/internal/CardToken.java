/*
 * Saved-card payment token that adds a display name, a masked number and a brand image URL to the
 * inherited merchant token, and routes visitors to visitCard. Equality and hashing combine the
 * inherited token with the name and the masked number.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class CardToken extends PaymentToken {

    @SerializedName("brandImageUrl")
    public String brandImageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("cardNumberMasked")
    public String cardNumberMasked;

    /**
     * The tag argument is ignored; it only tells this overload apart from the private constructor
     * it forwards to.
     */
    public CardToken(String token, String name, String cardNumberMasked,
                     String brandImageUrl, CardTokenConstructorTag tag) {
        this(token, name, cardNumberMasked, brandImageUrl);
    }

    private CardToken(String token, String name, String cardNumberMasked,
                      String brandImageUrl) {
        super(token);
        this.name = name;
        this.cardNumberMasked = cardNumberMasked;
        this.brandImageUrl = brandImageUrl;
    }

    @Override
    public <T> T accept(PaymentTokenVisitor<T> visitor) {
        return visitor.visitCard(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        CardToken that = (CardToken) o;

        // brandImageUrl is not compared, so two tokens that differ only in image URL are equal.
        return Objects.equal(name, that.name) && Objects.equal(cardNumberMasked, that.cardNumberMasked);

    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // Uses the same fields as equals. For example, when super.hashCode() is 5 the result is
        // 155 plus the hash of the [name, cardNumberMasked] array.
        return prime * result + Arrays.hashCode(new Object[]{name, cardNumberMasked});
    }

    @Override
    public String toString() {
        // Shows the masked number under the label "number" and leaves out the token and the image
        // URL.
        return MoreObjects.toStringHelper(this)
                 .add("name", name).add("number", cardNumberMasked)
                 .toString();
    }

}
