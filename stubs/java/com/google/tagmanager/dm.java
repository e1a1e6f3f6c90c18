// Stand-in for Google Tag Manager's preview mode (shrunk name dm; not served here).
package com.google.tagmanager;

enum dm {
    NONE, CONTAINER, CONTAINER_DEBUG
}
