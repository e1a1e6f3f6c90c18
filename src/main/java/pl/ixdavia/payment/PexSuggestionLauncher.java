/*
 * Opens PexSuggestionDialog for a result with request code 200 when the store holds a selection
 * and a form method passes anyMethodFilter. The dialog receives that method's stored or current
 * name and icon URL as the "pex_name" and "pex_icon_url" extras.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.common.collect.Iterables;
import com.google.common.base.Preconditions;

import java.util.List;

public final class PexSuggestionLauncher {

    @NonNull
    private final Activity activity;
    @NonNull
    private final LastPaymentMethodStore state;

    public PexSuggestionLauncher(Activity activity, LastPaymentMethodStore state) {
        this.state = Preconditions.checkNotNull(state);
        this.activity = Preconditions.checkNotNull(activity);
    }

    public final void launchPexSuggestion(List<AppPaymentMethod> paymentMethodsFromPaymentForm) {
        if (state.hasStoredSelection()) {
            final AppPaymentMethod lastPaymentMethod =
                    Iterables.tryFind(paymentMethodsFromPaymentForm,
                            PaymentMethodFilters.anyMethodFilter())
                            .orNull();
            if (lastPaymentMethod != null) {
                // The store is reset with false before the dialog starts, and only when a matching
                // method was found.
                state.resetStore(false);
                activity.startActivityForResult(new Intent(activity, PexSuggestionDialog.class)
                        .putExtra("pex_name", lastPaymentMethod.getStoredNameOrName())
                        .putExtra("pex_icon_url", lastPaymentMethod.getStoredImageUrlOrImageUrl()),
                        200);
            }
        }
    }
}
