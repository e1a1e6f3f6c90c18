// Stand-in for Google Tag Manager's container source (not served here): where a load came from.
package com.google.tagmanager;

public enum ContainerSource {
    SAVED, NETWORK
}
