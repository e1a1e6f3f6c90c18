/*
 * Reports Wi-Fi and cellular connectivity and the carrier name. Both connectivity checks go
 * through isNetworkConnected, which needs the ACCESS_NETWORK_STATE permission. The carrier name
 * comes straight from the TelephonyManager and is null when that service is unavailable.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.google.common.base.Preconditions;

import pl.ixdavia.cm.android.analytics.util.ContextUtils;

public final class NetworkInfoProvider extends BaseInfoProvider {

    public NetworkInfoProvider(@NonNull Context context) {
        super(Preconditions.checkNotNull(context));
    }

    @NonNull
    public final Boolean isWifiConnected() {
        return isNetworkConnected(ConnectivityManager.TYPE_WIFI);
    }

    @NonNull
    public final Boolean isCellularConnected() {
        return isNetworkConnected(ConnectivityManager.TYPE_MOBILE);
    }

    @Nullable
    public final String getCarrierName() {
        TelephonyManager phone = (TelephonyManager) ContextUtils.getSystemService(context, Context.TELEPHONY_SERVICE);
        return phone != null ? phone.getNetworkOperatorName() : null;
    }

    // Reports false when the network state permission is missing
    private Boolean isNetworkConnected(int connectivityType) {
        // Starts as false, so a missing permission, a missing ConnectivityManager or no
        // NetworkInfo for the type all report "not connected" rather than null; this is what lets
        // the public getters keep their NonNull promise.
        Boolean result = false;
        ConnectivityManager connManager = null;
        if (ContextUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            connManager = (ConnectivityManager) ContextUtils.
                    getSystemService(context, Context.CONNECTIVITY_SERVICE);
        }
        if (connManager != null) {
            // getNetworkInfo returns null when the device has no network of the requested type,
            // for example a Wi-Fi-only tablet asked for TYPE_MOBILE.
            NetworkInfo netInfo = connManager.getNetworkInfo(connectivityType);
            if (netInfo != null) {
                result = netInfo.isConnected();
            }

        }
        return result;
    }
}
