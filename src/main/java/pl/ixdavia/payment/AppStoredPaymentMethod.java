/*
 * Holds one saved payment instrument, either a stored bank account or a stored card, that
 * AppPaymentMethod can carry. The two create factories map the two API models onto one shape. The
 * token is the only required field and is what AppPaymentMethod.isMatching compares;
 * gatewayEnabled drives AppPaymentMethod.isEnabled.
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

import pl.ixdavia.api.model.StoredBankAccount;
import pl.ixdavia.api.model.StoredCard;

public class AppStoredPaymentMethod implements Serializable {

    @Expose
    @SerializedName("token")
    @NonNull
    private String token;

    @Nullable
    private String name;

    @Nullable
    private String mask;

    @Nullable
    private String imageUrl;

    @Nullable
    private final String providerId;

    private final boolean gatewayEnabled;

    /**
     * The bank account id becomes the token; every other field, including the gateway flag, is
     * copied from the account.
     */
    public static AppStoredPaymentMethod create(@NonNull StoredBankAccount model) {
        Preconditions.checkNotNull(model, "StoredBankAccount cannot be null");
        return new AppStoredPaymentMethod(
                model.getId(),
                model.getName(),
                model.getMask(),
                model.getImageUrl(),
                model.getProviderId(),
                model.isGatewayEnabled()
        );
    }

    /**
     * Cards keep only id as token and the mask; name, image and provider are null and the gateway
     * is always reported as enabled.
     */
    public static AppStoredPaymentMethod create(@NonNull StoredCard model) {
        Preconditions.checkNotNull(model, "StoredCard cannot be null");
        return new AppStoredPaymentMethod(
                model.getId(),
                null,
                model.getMask(),
                null,
                null,
                true
        );
    }

    public AppStoredPaymentMethod(@NonNull String token,
                                  @Nullable String name,
                                  @Nullable String mask,
                                  @Nullable String imageUrl,
                                  @Nullable String providerId,
                                  boolean gatewayEnabled)
    {
        // checkNotNull throws NullPointerException for a null token, so getToken never returns
        // null.
        this.token = Preconditions.checkNotNull(token);
        this.name = name;
        this.mask = mask;
        this.imageUrl = imageUrl;
        this.providerId = providerId;
        this.gatewayEnabled = gatewayEnabled;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getMask() {
        return mask;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getProviderId() {
        return providerId;
    }

    public boolean isGatewayEnabled() {
        return gatewayEnabled;
    }

    /**
     * Hashes all six fields, the same set equals compares, so the two stay consistent; the boolean
     * is boxed into the array.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                token, name, mask, imageUrl, providerId, gatewayEnabled
        });
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppStoredPaymentMethod that = (AppStoredPaymentMethod) o;

        return Objects.equal(token, that.token)
                && Objects.equal(name, that.name)
                && Objects.equal(imageUrl, that.imageUrl)
                && Objects.equal(mask, that.mask)
                && Objects.equal(providerId, that.providerId)
                && Objects.equal(gatewayEnabled, that.gatewayEnabled);

    }
}
