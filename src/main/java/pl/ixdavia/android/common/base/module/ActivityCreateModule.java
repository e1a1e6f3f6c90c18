/*
 * Contract for a module that receives an activity's creation callback together with its saved
 * state bundle.
 */
package pl.ixdavia.android.common.base.module;

import android.app.Activity;
import android.os.Bundle;

import pl.ixdavia.android.common.base.Marker;

public interface ActivityCreateModule extends Marker {

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

}
