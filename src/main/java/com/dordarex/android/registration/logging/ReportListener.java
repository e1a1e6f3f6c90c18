/*
 * Interface with no methods; NullReporter implements it.
 */
package com.dordarex.android.registration.logging;

public interface ReportListener {
}
