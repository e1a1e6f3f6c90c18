/*
 * Callback interface through which plugins receive text messages from the client.
 */
package com.optimizely.m;

public interface MessageListener {
    void onMessage(String message);
}
