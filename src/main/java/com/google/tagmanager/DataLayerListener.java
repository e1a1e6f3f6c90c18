/*
 * Callback given each map pushed to the data layer after it has been merged.
 */
package com.google.tagmanager;

import java.util.Map;

interface DataLayerListener {
    void onDataPushed(Map<Object, Object> map);
}
