/*
 * Implements ReportListener, which declares no methods, so the class has no members.
 */
package com.dordarex.android.registration.logging;

public final class NullReporter implements ReportListener {
}
