/*
 * Supplies the device identifier by passing the inherited context to ContextUtils.getDeviceId; the
 * constructor null-checks the context before the base class checks it again.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import pl.ixdavia.cm.android.analytics.util.ContextUtils;

public final class DeviceInfoProvider extends BaseInfoProvider {

    public DeviceInfoProvider(@NonNull Context context) {
        super(Preconditions.checkNotNull(context));
    }

    @NonNull
    public final String getId() {
        return ContextUtils.getDeviceId(context);
    }
}
