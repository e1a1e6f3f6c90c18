/*
 * Supplies a ConfigHolder on request.
 */
package com.google.tagmanager;

interface ConfigHolderProvider {
    ConfigHolder getHolder();
}
