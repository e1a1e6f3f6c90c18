/*
 * Builds a map that describes the device, the app and the project, and sends it to the editor
 * through the client's sendToEditor.
 */
package com.optimizely;

import android.content.Context;
import android.support.annotation.NonNull;

import com.optimizely.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the device to the editor.
 */
public final class DeviceInfo {

    @NonNull
    private final OptimizelyClient client;

    DeviceInfo(@NonNull OptimizelyClient client) {
        this.client = client;
    }

    @NonNull
    public Map<String, Object> describe() {
        Context context = client.getContext();
        Map<String, Object> info = new HashMap<>();
        info.put("action", "deviceInfo");
        info.put("device", ScreenUtils.getDeviceName());
        info.put("androidVersion", ScreenUtils.getAndroidVersion());
        info.put("bundleIdentifier", ScreenUtils.getBundleIdentifier(context));
        info.put("sdkVersion", SdkInfo.getSdkVersion());
        info.put("projectId", client.getProjectId());
        info.put("screenWidth", ScreenUtils.getScreenBounds(context).width());
        info.put("screenHeight", ScreenUtils.getScreenBounds(context).height());
        return info;
    }

    public void send() {
        // Whatever sendToEditor returns is dropped.
        client.sendToEditor(describe());
    }
}
