/*
 * Wraps one payment method from the API model as an immutable, serializable value that the payment
 * screens pass between activities in intent extras. A method may carry an AppStoredPaymentMethod,
 * such as a saved bank account, and then that stored entry decides whether the method is enabled
 * and which name and image are shown. Two comparisons exist: equals checks every field, while
 * isMatching checks only the id and, when both sides have one, the stored token.
 */
package pl.ixdavia.payment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.payment.type.PaymentGroup;
import pl.ixdavia.payment.type.PaymentMethodCategory;

public class AppPaymentMethod implements Serializable {

    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("imageUrl")
    private final String imageUrl;

    @Expose
    @SerializedName("paymentMethodCategory")
    private final PaymentMethodCategory paymentMethodCategory;

    @Expose
    @SerializedName("storedPaymentMethod")
    private final AppStoredPaymentMethod appStoredPaymentMethod;

    /**
     * Copies only id, name and image URL from the model; the category is supplied by the caller
     * because the same model type arrives in several API lists. A null model or category throws
     * NullPointerException here, before the constructor runs.
     */
    public static <T extends PaymentMethod> AppPaymentMethod create(@NonNull T model,
                                                                    @NonNull PaymentMethodCategory paymentMethodCategory,
                                                                    @Nullable AppStoredPaymentMethod storedPaymentMethod) {
        Preconditions.checkNotNull(model, "PaymentMethod cannot be null");
        Preconditions.checkNotNull(paymentMethodCategory, "PaymentMethodCategory cannot be null");
        return new AppPaymentMethod(model.getId(), model.getName(), model.getImageUrl(), paymentMethodCategory, storedPaymentMethod);
    }

    public AppPaymentMethod(@NonNull String id, @Nullable String name, @Nullable String imageUrl, @NonNull PaymentMethodCategory paymentMethodCategory, @Nullable AppStoredPaymentMethod storedPaymentMethod) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        this.name = name;
        this.imageUrl = imageUrl;
        this.paymentMethodCategory = Preconditions.checkNotNull(paymentMethodCategory, "PaymentMethodCategory cannot be null");
        this.appStoredPaymentMethod = storedPaymentMethod;
    }

    /**
     * A plain method with no stored entry is always enabled; a stored one follows its gateway
     * flag, which is always true for stored cards.
     */
    public boolean isEnabled() {
        return appStoredPaymentMethod == null || appStoredPaymentMethod.isGatewayEnabled();
    }

    /**
     * Looser than equals and used to recognise the same choice across lists. Ids must be equal; if
     * either side has no stored method, the ids alone decide; if both have one, the tokens must
     * also be equal. Example: id "p" with token "A" matches id "p" with no stored method, but not
     * id "p" with token "B".
     */
    public boolean isMatching(@Nullable AppPaymentMethod that) {
        return that != null
                && getId().equals(that.getId())
                && (
                (getAppStoredPaymentMethod() == null || that.getAppStoredPaymentMethod() == null)
                        || (getAppStoredPaymentMethod().getToken().equals(that.getAppStoredPaymentMethod().getToken()))
                );
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public PaymentMethodCategory getPaymentMethodCategory() {
        return paymentMethodCategory;
    }

    @NonNull
    public PaymentGroup getPaymentGroup() {
        return getPaymentMethodCategory().getPaymentGroup();
    }

    @Nullable
    public AppStoredPaymentMethod getAppStoredPaymentMethod() {
        return appStoredPaymentMethod;
    }

    /**
     * When a stored method exists, its name is returned even if it is null; a stored card, for
     * example, has a null name, so this returns null and does not fall back.
     */
    public String getStoredNameOrName() {
        return appStoredPaymentMethod != null ? appStoredPaymentMethod.getName() : name;
    }

    public String getStoredImageUrlOrImageUrl() {
        return appStoredPaymentMethod != null ? appStoredPaymentMethod.getImageUrl() : imageUrl;
    }

    /**
     * Uses the same five fields as equals, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                id, name, imageUrl, paymentMethodCategory, appStoredPaymentMethod
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppPaymentMethod that = (AppPaymentMethod) o;

        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(imageUrl, that.imageUrl)
                && Objects.equal(paymentMethodCategory, that.paymentMethodCategory)
                && Objects.equal(appStoredPaymentMethod, that.appStoredPaymentMethod);
    }
}
