/*
 * Network result handler for view events: whatever the outcome, it checks the client's API key
 * with ScreenUtils.isValid and calls Client.handleFailure when the check fails.
 */
package com.optimizely.tracking;

import com.optimizely.Client;
import com.optimizely.events.ResultCallback;
import com.optimizely.util.ScreenUtils;

final class GoalCallback extends ResultCallback {

    final GoalHandler handler;

    GoalCallback(GoalHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(boolean timedOut, Object response) {
        if (!ScreenUtils.isValid(handler.client.getApiKey())) {
            Client.handleFailure();
        }
    }
}
