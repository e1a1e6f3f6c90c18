/*
 * Exposes the ResourceProvider used for loading resources.
 */
package com.google.tagmanager;

interface ConfigHolder {
    ResourceProvider getResourceProvider();
}
