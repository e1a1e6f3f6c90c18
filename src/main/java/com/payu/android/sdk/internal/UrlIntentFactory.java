/*
 * Helpers for opening URLs and decoding activity result codes. createViewIntent builds an
 * ACTION_VIEW intent for a URI string. PaymentResultCode maps a result code to one of four
 * outcomes and dispatches it to a ResultVisitor, and UcResultCode maps codes to three outcomes,
 * with fallbacks for unknown codes.
 */
package com.payu.android.sdk.internal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_FIRST_USER;
import static android.app.Activity.RESULT_OK;

/**
 * Factory of URL intents.
 */
public class UrlIntentFactory {

    public static final String TAG = UrlIntentFactory.class.getSimpleName();
    public PackageManager packageManager;

    public UrlIntentFactory(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Uri.parse does not validate its input, so a malformed string still yields an intent.
     */
    public static Intent createViewIntent(final String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * SUCCESS is RESULT_OK (-1), CANCEL is RESULT_CANCELED (0), ERROR is RESULT_FIRST_USER (1) and
     * CANT_DO is RESULT_FIRST_USER + 1 (2).
     */
    public static enum PaymentResultCode {

        SUCCESS(RESULT_OK) {
            @Override
            public <T> T accept(ResultVisitor<T> resultVisitor) {
                // The visitor returns Object, and the cast to T is unchecked, so a wrong T fails
                // only where the caller uses the value.
                return (T) resultVisitor.onSuccess();
            }
        },
        CANCEL(RESULT_CANCELED) {
            @Override
            public <T> T accept(ResultVisitor<T> resultVisitor) {
                return (T) resultVisitor.onCancel();
            }
        },
        CANT_DO(RESULT_FIRST_USER + 1) {
            @Override
            public <T> T accept(ResultVisitor<T> resultVisitor) {
                return (T) resultVisitor.onCantDo();
            }
        },
        ERROR(RESULT_FIRST_USER) {
            @Override
            public <T> T accept(ResultVisitor<T> resultVisitor) {
                return (T) resultVisitor.onError();
            }
        };

        private final int resultCode;

        private PaymentResultCode(final int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public abstract <T> T accept(ResultVisitor<T> resultVisitor);

        /**
         * Linear scan over the four values, with any unlisted code falling back to ERROR:
         * fromCode(2) gives CANT_DO and fromCode(7) gives ERROR.
         */
        public static PaymentResultCode fromCode(final int code) {
            for (PaymentResultCode pr : PaymentResultCode.values()) {
                if (pr.getResultCode() == code) {
                    return pr;
                }
            }
            return ERROR;
        }
    }

    public static enum UcResultCode {
        /**
         * UC_WEB is 2 and UC_ABORT is 1, the same numbers as CANT_DO and ERROR above, while
         * UC_UNKNOWN is 0.
         */
        UC_UNKNOWN(0), UC_WEB(RESULT_FIRST_USER + 1), UC_ABORT(RESULT_FIRST_USER);

        private final int code;

        private UcResultCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        /**
         * Unmatched codes give UC_UNKNOWN, so fromCode(-1) and fromCode(0), which is also
         * RESULT_CANCELED, both return UC_UNKNOWN.
         */
        public static UcResultCode fromCode(final int code) {
            for (UcResultCode r : UcResultCode.values()) {
                if (r.getCode() == code) {
                    return r;
                }
            }
            return UC_UNKNOWN;
        }
    }

}
