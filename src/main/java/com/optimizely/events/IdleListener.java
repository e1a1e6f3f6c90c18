/*
 * Marks the DatabaseThread idle each time its queue empties; returning true keeps the listener
 * registered.
 */
package com.optimizely.events;

import android.os.MessageQueue;

/*package*/ final class IdleListener implements MessageQueue.IdleHandler {

    final DatabaseThread owner;

    IdleListener(DatabaseThread owner) {
        this.owner = owner;
    }

    @Override
    public final boolean queueIdle() {
        owner.idle = true;
        return true;
    }
}
