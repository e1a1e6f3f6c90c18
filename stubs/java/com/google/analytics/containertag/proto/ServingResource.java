// Stand-in for Google Analytics' served container resource (not served here):
// a container's version and its raw text.
package com.google.analytics.containertag.proto;

public final class ServingResource {
    private final String version;
    private final String text;

    public ServingResource(String version, String text) {
        this.version = version;
        this.text = text;
    }

    public String getVersion() {
        return version;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "resource " + version;
    }
}
