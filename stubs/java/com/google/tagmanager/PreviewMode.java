// Stand-in for Google Tag Manager's preview mode (not served here).
package com.google.tagmanager;

enum PreviewMode {
    NONE, CONTAINER, CONTAINER_DEBUG
}
