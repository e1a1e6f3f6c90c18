/*
 * Callback contract through which a LoginState value reaches a listener's onEvent method.
 */
package pl.ixdavia.android.common.base.module.listener;

import pl.ixdavia.android.common.base.module.model.LoginState;

public interface ModuleEventListener {

    void onEvent(LoginState state);
}
