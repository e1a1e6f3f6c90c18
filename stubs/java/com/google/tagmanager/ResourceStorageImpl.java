// Stand-in for Google Tag Manager's container storage (not served here): the
// bundled container is an app asset ({"version": ...}); the saved copy is a file in the app's
// files folder holding its fetch time, version and text, read on the main thread after the call.
package com.google.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.tagmanager.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.analytics.containertag.proto.ServingResource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class ResourceStorageImpl implements ResourceStorage {
    private final Context context;
    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContainerCallback<Resource> callback;

    ResourceStorageImpl(Context context, String containerId) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "tagmanager_" + containerId);
    }

    @Override
    public void setLoadCallback(ContainerCallback<Resource> callback) {
        this.callback = callback;
    }

    @Override
    public void saveResource(Resource resource) {
        String text = resource.getTimeStamp() + "\n" + resource.getResource().getVersion() + "\n" + resource.getResource().getText();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Error writing resource to disk.", e);
        }
    }

    @Override
    public void loadResourceFromDiskInBackground() {
        // The library runs this load on a worker thread, but here the saved copy is read on the
        // main looper.
        handler.post(this::loadSaved);
    }

    private void loadSaved() {
        callback.startLoad();
        if (!file.exists()) {
            callback.onFailure(LoadFailure.NOT_AVAILABLE);
            return;
        }
        try {
            String[] parts = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n", 3);
            callback.onSuccess(Resource.newBuilder().setTimeStamp(Long.parseLong(parts[0])).setResource(new ServingResource(parts[1], parts.length > 2 ? parts[2] : "")).build());
        } catch (IOException | RuntimeException e) {
            callback.onFailure(LoadFailure.IO_ERROR);
        }
    }

    /**
     * The asset is read as JSON text and only its version is kept, whereas the library parses a
     * binary container resource from the asset.
     */
    @Override
    public ServingResource loadResourceFromContainerAsset(String assetPath) {
        String text = readAsset(assetPath);
        if (text == null) {
            return null;
        }
        try {
            return new ServingResource(new JSONObject(text).optString("version", null), text);
        } catch (JSONException e) {
            Log.e("Invalid container asset " + assetPath, e);
            return null;
        }
    }

    @Override
    public ContainerData loadExpandedResourceFromJsonAsset(String assetPath) {
        ServingResource resource = loadResourceFromContainerAsset(assetPath);
        try {
            return resource == null ? null : ResourceUtil.getExpandedResource(resource);
        } catch (InvalidResourceException e) {
            Log.e("Invalid container asset " + assetPath, e);
            return null;
        }
    }

    private String readAsset(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
