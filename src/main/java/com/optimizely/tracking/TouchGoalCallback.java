/*
 * Network result handler for touch goals, reached through the listener's GoalHandler: whatever the
 * outcome, it checks the client's API key with ScreenUtils.isValid and calls Client.handleFailure
 * if the check fails.
 */
package com.optimizely.tracking;

import com.optimizely.Client;
import com.optimizely.events.ResultCallback;
import com.optimizely.util.ScreenUtils;

final class TouchGoalCallback extends ResultCallback {

    final TouchGoalListener touchListener;

    TouchGoalCallback(TouchGoalListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onResult(boolean timedOut, Object response) {
        if (!ScreenUtils.isValid(touchListener.handler.client.getApiKey())) {
            Client.handleFailure();
        }
    }
}
