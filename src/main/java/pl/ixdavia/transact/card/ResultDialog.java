/*
 * Dialog button callback that runs a subclass hook and then closes the activity: type 1 calls
 * onConfirmed and returns -1 (RESULT_OK), any other type calls onDismissed and returns 0
 * (RESULT_CANCELED).
 */
package pl.ixdavia.transact.card;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;

public abstract class ResultDialog extends ButtonCallback implements Serializable {
    private int type;

    public ResultDialog(int type) {
        this.type = type;
    }

    @Override
    public final void onAction(@NonNull Activity activity) {
        if (this.type == 1) {
            onConfirmed();
            activity.setResult(-1);
            activity.finish();
            return;
        }
        onDismissed();
        activity.setResult(0);
        activity.finish();
    }

    protected abstract void onConfirmed();

    protected abstract void onDismissed();
}
