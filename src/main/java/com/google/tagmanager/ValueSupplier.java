/*
 * Source of a value produced on demand each time get is called.
 */
package com.google.tagmanager;

public interface ValueSupplier {
    Object get();
}
