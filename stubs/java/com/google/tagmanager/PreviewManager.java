// Stand-in for Google Tag Manager's preview environment (not served here): no
// preview link is opened in this app, so the mode stays NONE.
package com.google.tagmanager;

final class PreviewManager {
    private static final PreviewManager INSTANCE = new PreviewManager();
    private volatile PreviewMode mode = PreviewMode.NONE;
    private volatile String containerId;
    private volatile String query;

    static PreviewManager getInstance() {
        return INSTANCE;
    }

    PreviewMode getPreviewMode() {
        return mode;
    }

    String getQuery() {
        return query;
    }

    String getContainerId() {
        return containerId;
    }
}
