/*
 * Empty marker interface; it declares no methods.
 */
package com.google.tagmanager;

public interface CustomMacroMarker {
}
