/*
 * Holds the server endpoint base URL, starting from a fixed HTTPS default, and logs each change.
 */
package com.google.tagmanager;

final class CtfeEndpoint {
    private String serverEndpoint = "https://www.googletagmanager.com";

    public CtfeEndpoint() {
    }

    public final void setServerEndpoint(String serverEndpoint) {
        // No validation: any string, including null, is stored as given.
        this.serverEndpoint = serverEndpoint;
        Log.i("The Ctfe server endpoint was changed to: " + serverEndpoint);
    }

    public final String getServerEndpoint() {
        return this.serverEndpoint;
    }
}
