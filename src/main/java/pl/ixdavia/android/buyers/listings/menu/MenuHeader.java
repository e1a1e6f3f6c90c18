/*
 * Immutable data for one header button: its view id, its position, which keys both lists in
 * MenuHeaders, and the analytics action sent on click.
 */
package pl.ixdavia.android.buyers.listings.menu;

import pl.ixdavia.android.common.analytics.event.ActionLabel;

public final class MenuHeader {

    private final int id;
    
    private final int position;
    
    private final ActionLabel event;
    
    MenuHeader(int id, int position, ActionLabel event) {
        this.id = id;
        this.position = position;
        this.event = event;
    }
    
    public final int getId() {
        return id;
    }
    
    public final int getPosition() {
        return position;
    }

    public final ActionLabel getEvent() {
        return event;
    }
}
