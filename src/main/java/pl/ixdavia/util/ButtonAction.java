package pl.ixdavia.util;

import android.app.Activity;

import java.io.Serializable;

/**
 * What a dialog button does; it travels with the dialog's config, so it is serializable.
 */
public interface ButtonAction extends Serializable {

    void onAction(Activity dialog);
}
