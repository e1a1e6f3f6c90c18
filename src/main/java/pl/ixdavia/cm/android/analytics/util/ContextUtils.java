package pl.ixdavia.cm.android.analytics.util;

public class ContextUtils {
}
