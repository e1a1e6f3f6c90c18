/*
 * Returns true for every long click, which marks it as handled so the view does not go on to show
 * a context menu.
 */
package com.payu.android.sdk.internal;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {

    final ContextMenuBlockingStyler owner;

    ConsumeLongClickListener(ContextMenuBlockingStyler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
