/*
 * Empties any context menu built for the view, leaving it with no items; ContextMenuBlockingStyler
 * installs it next to ConsumeLongClickListener.
 */
package com.payu.android.sdk.internal;

import android.view.ContextMenu;
import android.view.View;

final class ClearContextMenuListener implements View.OnCreateContextMenuListener {

    final ContextMenuBlockingStyler owner;

    ClearContextMenuListener(ContextMenuBlockingStyler owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.clear();
    }
}
