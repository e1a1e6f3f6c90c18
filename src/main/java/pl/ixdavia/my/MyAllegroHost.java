/*
 * What a page action needs from its host: placing a fragment by name, and an activity.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface MyAllegroHost {

    void showFragment(Fragment fragment, String backStackName);

    Activity getActivity();
}
