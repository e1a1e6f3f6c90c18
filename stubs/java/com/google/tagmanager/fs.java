// Stand-in for Google Tag Manager's refresh mode (shrunk name fs; not served here): standard, or
// the bundled default container only (aUk).
package com.google.tagmanager;

enum fs {
    aUj, aUk
}
