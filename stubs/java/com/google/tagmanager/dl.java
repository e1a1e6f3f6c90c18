// Stand-in for Google Tag Manager's preview environment (shrunk name dl; not served here): no
// preview link is opened in this app, so the mode stays NONE.
package com.google.tagmanager;

final class dl {
    private static final dl INSTANCE = new dl();
    private volatile dm mode = dm.NONE;
    private volatile String containerId;
    private volatile String query;

    static dl Cx() {
        return INSTANCE;
    }

    dm Cy() {
        return mode;
    }

    String Cz() {
        return query;
    }

    String tK() {
        return containerId;
    }
}
