/*
 * Dialog button listener that only closes the dialog; it is used for the Leave button of the adult
 * confirmation.
 */
package pl.ixdavia.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
