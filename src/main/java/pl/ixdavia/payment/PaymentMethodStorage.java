/*
 * Persists the last payment method per offer id as JSON in versioned shared preferences, along
 * with a flag for whether the pex dialog should be shown.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import pl.ixdavia.android.common.base.VersionedPreferences;

public final class PaymentMethodStorage extends VersionedPreferences {

    private final Gson gson;

    public PaymentMethodStorage(Context context) {
        // Only fields marked @Expose are written and read, so a new AppPaymentMethod field is
        // dropped unless annotated.
        this(context, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create());
    }

    private PaymentMethodStorage(Context context, Gson gson) {
        super(context);
        this.gson = gson;
    }

    @Override
    public int getPrefVersion() {
        return 1;
    }

    @Override
    protected String getPreferencesName() {
        //note: changing this name will effectively erase saved payment method
        return "lastUsedPaymentMethod";
    }

    public void saveMethod(@Nullable AppPaymentMethod paymentMethod, String offerId) {
        // commit writes synchronously. A null method is stored as Gson's JSON "null", which loads
        // back as null.
        getPreferences().edit().putString(offerId, gson.toJson(paymentMethod)).commit();
    }

    @Nullable
    public AppPaymentMethod loadMethod(String offerId) {
        // A missing key gives null JSON, for which Gson returns null. Malformed JSON is also
        // treated as nothing saved.
        String methodJson = getPreferences().getString(offerId, null);
        AppPaymentMethod lastPaymentMethod = null;
        try {
            lastPaymentMethod = gson.fromJson(methodJson, AppPaymentMethod.class);
        } catch (JsonSyntaxException e) {
            // ignore
        }
        return lastPaymentMethod;
    }

    public boolean shouldShowPexDialog() {
        // Defaults to true until it is set to false.
        return getPreferences().getBoolean("shouldShowPexDialog", true);
    }

    public void setShouldShowPexDialog(boolean shouldShow) {
        getPreferences().edit().putBoolean("shouldShowPexDialog", shouldShow).commit();
    }
}
