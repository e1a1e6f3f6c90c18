/*
 * Holds only the checked context so far; the constructor null-checks it before the base class
 * checks it again.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public final class SystemInfoProvider extends BaseInfoProvider {

    public SystemInfoProvider(@NonNull Context context) {
        super(Preconditions.checkNotNull(context));
    }
}
