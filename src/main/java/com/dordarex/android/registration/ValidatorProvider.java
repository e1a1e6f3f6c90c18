/*
 * Static access point for a ReportListener, initialised to a NullReporter. The field is volatile
 * so that every thread sees the latest value, though this class offers no setter.
 */
package com.dordarex.android.registration;

import com.dordarex.android.registration.logging.NullReporter;
import com.dordarex.android.registration.logging.ReportListener;

public final class ValidatorProvider {
    private static final NullReporter defaultValidator;
    private static volatile ReportListener validator;

    static {
        defaultValidator = new NullReporter();
        validator = defaultValidator;
    }

    public static ReportListener getValidator() {
        return validator;
    }
}
