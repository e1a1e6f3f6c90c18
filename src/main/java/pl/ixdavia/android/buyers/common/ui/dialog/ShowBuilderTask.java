/*
 * Runnable that DialogHelper.showBuilder posts to its handler, so showNow and its finishing check
 * run on the handler's thread.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.support.v7.app.AlertDialog;

final class ShowBuilderTask implements Runnable {
    final DialogHelper helper;
    final AlertDialog.Builder builder;

    ShowBuilderTask(DialogHelper helper, AlertDialog.Builder builder) {
        this.helper = helper;
        this.builder = builder;
    }

    @Override
    public final void run() {
        helper.showNow(builder);
    }
}
