/*
 * Builds a two-entry array once, during class initialization, and shares it through a static
 * field.
 */
package com.google.android.gms.common;

final class dz {
    static final j[] Rv;

    static {
        j[] entries = new j[2];
        entries[0] = new ea(j.bA(""));
        entries[1] = new eb(j.bA(""));
        // Assigned only after both slots are filled.
        Rv = entries;
    }
}
