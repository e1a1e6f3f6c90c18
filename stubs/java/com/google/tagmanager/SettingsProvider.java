// Stand-in for Google Tag Manager's manager interface (not served here): what ContainerOpener
// and Container ask of the TagManager.
package com.google.tagmanager;

public interface SettingsProvider {
    Container getSavedContainer(String containerId);

    Container load(String containerId, ContainerLoadListener listener);

    DataLayer getDataLayer();

    TagManager.RefreshMode getRefreshMode();
}
