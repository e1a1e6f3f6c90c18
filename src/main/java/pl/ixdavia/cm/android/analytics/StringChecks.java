/*
 * isNotBlank is false for null, "" and "   ", while isEmpty is true only for null and "".
 */
package pl.ixdavia.cm.android.analytics;

import android.text.TextUtils;

public final class StringChecks {
    public static boolean isNotBlank(final String str) {
        return !((isEmpty(str) || (TextUtils.getTrimmedLength(str) == 0)));
    }

    public static boolean isEmpty(final String str) {
        return (str == null) || TextUtils.isEmpty(str);
    }
}
