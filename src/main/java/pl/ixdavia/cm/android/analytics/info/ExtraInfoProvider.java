/*
 * Adds nothing to the base provider yet; its constructor only forwards the context, which the base
 * class null-checks.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ExtraInfoProvider extends BaseInfoProvider {

    public ExtraInfoProvider(@NonNull Context context) {
        super(context);
    }
}
