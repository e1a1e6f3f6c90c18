/*
 * Kept through code shrinking by @Keep; its one field fixes the context id to "drawer".
 */
package pl.ixdavia.menu.analytics;

import android.support.annotation.Keep;

@Keep
public class DrawerTrackValue {

    private final String contextId = "drawer";
}
