/*
 * Finds the ApiConfigProvider by casting the application context, which throws ClassCastException
 * unless the application implements that interface.
 */
package pl.ixdavia.android.common.base.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public final class ApiConfigLoader {
    @NonNull
    public static ApiConfigProvider getProvider(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        return ((ApiConfigProvider) context.getApplicationContext());
    }
}
