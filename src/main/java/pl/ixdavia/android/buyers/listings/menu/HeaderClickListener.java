/*
 * Click handler for one header button: it opens the panel registered for that header's position
 * and tracks the header's action event.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    
    final MenuHeaders owner;

    final MenuHeader header;
    
    HeaderClickListener(MenuHeaders owner, MenuHeader header) {
        this.owner = owner;
        this.header = header;
    }
    
    @Override
    public final void onClick(View v) {
        owner.showController(header);
        owner.analytics.trackAction(header.getEvent());
    }
}
