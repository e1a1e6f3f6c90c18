/*
 * Base for presenters driven by BaseOverlayActivity, which calls initialize from onCreate and then
 * onStart, onResume, onStop and onDestroy from the matching callbacks. Subclasses read the
 * activity, source and item id through getArgs and getActivity, and report login state changes
 * with notifyListener. The listener is optional and is cleared by the activity on destroy, so
 * notifications sent after that are dropped.
 */
package pl.ixdavia.android.common.base.module.activity;

import android.support.v7.app.AppCompatActivity;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;

public abstract class OverlayPresenter {

    private final OverlayArgs args;

    private ModuleEventListener listener;

    public OverlayPresenter(OverlayArgs args) {
        this.args = args;
    }

    public final void setListener(ModuleEventListener listener) {
        this.listener = listener;
    }

    protected final void notifyListener(LoginState data) {
        if (this.listener != null) {
            listener.onEvent(data);
        }
    }

    protected final OverlayArgs getArgs() {
        return args;
    }

    protected final AppCompatActivity getActivity() {
        return args.getActivity();
    }

    public abstract void initialize();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onDestroy();

}
