/*
 * On click, tells the owning FreeReturnFragment to show animator child 2, and only then sends its
 * free return request.
 */
package pl.ixdavia.my;

import android.view.View;

final class OffersClickListener implements View.OnClickListener {

    final FreeReturnFragment owner;

    OffersClickListener(FreeReturnFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FreeReturnFragment.showAnimatorChild(owner, 2);
        FreeReturnFragment.sendFreeReturnRequest(owner);
    }

}
