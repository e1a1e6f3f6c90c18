// Stand-in for Google Tag Manager's container storage (shrunk name ed; not served here): the
// bundled container is an app asset ({"version": ...}); the saved copy is a file in the app's
// files folder holding its fetch time, version and text, read on the main thread after the call.
package com.google.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.analytics.a.b.t;
import com.google.tagmanager.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class ed implements ah {
    private final Context context;
    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContainerCallback<Resource> callback;

    ed(Context context, String containerId) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "tagmanager_" + containerId);
    }

    @Override
    public void a(ContainerCallback<Resource> callback) {
        this.callback = callback;
    }

    @Override
    public void a(Resource resource) {
        String text = resource.getTimeStamp() + "\n" + resource.hi().getVersion() + "\n" + resource.hi().getText();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Error writing resource to disk.", e);
        }
    }

    @Override
    public void BR() {
        handler.post(this::loadSaved);
    }

    private void loadSaved() {
        callback.BQ();
        if (!file.exists()) {
            callback.bF(cj.aSg);
            return;
        }
        try {
            String[] parts = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n", 3);
            callback.onSuccess(Resource.Dp().M(Long.parseLong(parts[0])).r(new t(parts[1], parts.length > 2 ? parts[2] : "")).Dr());
        } catch (IOException | RuntimeException e) {
            callback.bF(cj.aSh);
        }
    }

    @Override
    public t dX(String assetPath) {
        String text = readAsset(assetPath);
        if (text == null) {
            return null;
        }
        try {
            return new t(new JSONObject(text).optString("version", null), text);
        } catch (JSONException e) {
            Log.e("Invalid container asset " + assetPath, e);
            return null;
        }
    }

    @Override
    public ContainerData dY(String assetPath) {
        t resource = dX(assetPath);
        try {
            return resource == null ? null : eg.q(resource);
        } catch (eo e) {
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
