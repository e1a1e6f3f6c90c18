/*
 * Callback that a DialogBuilder carries; it is Serializable so it can travel in intent extras.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.app.Activity;

import java.io.Serializable;

public abstract class ButtonCallback implements Serializable{
    public abstract void onAction(Activity dialog);
}
