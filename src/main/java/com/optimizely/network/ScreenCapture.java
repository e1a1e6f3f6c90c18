/*
 * Produces screenshots and view-hierarchy JSON for the editor connection. startCapture runs at
 * most one CaptureTask on the shared AsyncExecutor and pushes a throttle deadline forward.
 * getCanvas lazily creates a screen-sized ARGB_8888 bitmap scaled by the screen scale factor. It
 * rebuilds the bitmap when the orientation differs from the last reported one and then reports the
 * orientation to the editor. encodeBitmap turns that bitmap into Base64 JPEG text through a reused
 * buffer. buildViewJson recursively describes views with frames scaled by the same factor.
 */
package com.optimizely.network;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.support.AsyncExecutor;
import com.optimizely.tracking.ViewUtils;
import com.optimizely.util.ScreenUtils;

import java.util.HashMap;

/**
 * Captures the screen and the view hierarchy for the editor.
 */
public final class ScreenCapture {

    @NonNull
    final OptimizelyClient optimizely;
    private final boolean enabled = true;
    /**
     * This is an epoch-millisecond deadline, set 500 ms past the current time by each startCapture
     * call that passes the activity checks.
     */
    long throttleUntil;
    /**
     * While this is non-null, startCapture hands back this task instead of starting another one.
     */
    @Nullable
    AsyncTask<Void, Void, Void> refreshTask;
    /**
     * Holds the last orientation sent to the editor. It starts undefined, and getCanvas compares
     * it with the current configuration to decide whether to rebuild.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    volatile Bitmap bitmap;
    private volatile Canvas canvas;
    CompressBuffer buffer;

    public ScreenCapture(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * Compresses the bitmap as JPEG into the reused buffer and returns it Base64 encoded.
     */
    String encodeBitmap(Bitmap bitmap) {
        if (buffer == null) {
            buffer = new CompressBuffer();
        } else {
            // Resetting keeps the backing array, so repeated captures reuse its grown capacity
            // instead of allocating again.
            buffer.reset();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, buffer);
        // Only the first getCount() bytes are encoded, because the backing array is usually larger
        // than what was written; for example, an 8192-byte array holding 3000 bytes of JPEG
        // encodes 3000.
        return Base64.encodeToString(buffer.getBuf(), 0, buffer.getCount(), Base64.NO_WRAP);
    }

    public final void sendOrientationChange(boolean force) {
        if (OptimizelyMode.EDIT == OptimizelyClient.getRunningMode()) {
            int currentOrientation = optimizely.getContext().getResources().getConfiguration().orientation;
            // A report is sent only in EDIT mode, and only when the orientation changed or force
            // is set; the stored orientation is updated only when a report is sent.
            if (currentOrientation != orientation || force) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("action", "deviceOrientation");
                data.put("orientation", currentOrientation);
                optimizely.sendToEditor(data);
                orientation = currentOrientation;
            }
        }
    }

    @NonNull
    final Canvas getCanvas() {
        int currentOrientation = optimizely.getContext().getResources().getConfiguration().orientation;
        if (canvas == null || currentOrientation != orientation) {
            // recalculate size for canvas
            Rect bounds = ScreenUtils.getScreenBounds(optimizely.getContext());
            float scaleFactor = ScreenUtils.getScaleFactor(optimizely.getContext());
            // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 1081 ×
            // 0.5 = 540.5, plus 0.5 gives 541. Zero results are raised to 1 below because
            // Bitmap.createBitmap rejects non-positive sizes.
            int bitmapWidth = (int) (bounds.width() * scaleFactor + 0.5f);
            int bitmapHeight = (int) (bounds.height() * scaleFactor + 0.5f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // JELLY_BEAN_MR1 can create the bitmap with the display metrics
                DisplayMetrics displayMetrics =
                        optimizely.getContext().getResources().getDisplayMetrics();
                bitmap = Bitmap.createBitmap(displayMetrics,
                        bitmapWidth > 0 ? bitmapWidth : 1,
                        bitmapHeight > 0 ? bitmapHeight : 1,
                        Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth > 0 ? bitmapWidth : 1,
                        bitmapHeight > 0 ? bitmapHeight : 1,
                        Bitmap.Config.ARGB_8888);
            }

            if (bitmap != null) {
                canvas = new Canvas(bitmap);
            } else {
                optimizely.logError(true, "screenShot",
                        "Out of memory! Could not allocate" +
                                "memory for screenshot.");
            }
            // Scaling the canvas lets views draw in screen coordinates while landing at the
            // reduced bitmap size.
            canvas.scale(scaleFactor, scaleFactor);
            // The report is forced because the bitmap is rebuilt on first use even when the
            // orientation matches the stored value, and the editor still needs to be told.
            sendOrientationChange(true);
        }
        return canvas;
    }

    /**
     * Starts a capture task unless one is already running.
     *
     * @return the running capture task, or null when capturing is off
     */
    @Nullable
    public final AsyncTask<Void, Void, Void> startCapture() {
        // When capturing is off, the client is inactive, or no editor is connected, this returns
        // null without touching the throttle deadline or the task.
        if (enabled && optimizely.isActive() &&
                optimizely.isEditorConnected()) {
            throttleUntil = System.currentTimeMillis() + 500L;

            if (refreshTask != null) {
                return refreshTask;
            } else {
                refreshTask = new CaptureTask(this);

                // The task runs on the shared AsyncExecutor pool rather than AsyncTask's default
                // executor.
                refreshTask.executeOnExecutor(AsyncExecutor.getExecutor());

                return refreshTask;
            }
        }
        return null;
    }

    @NonNull
    final JsonObject buildViewJson(@Nullable View view) {
        JsonObject viewDetails;
        // A null or invisible view becomes an empty object with no id, children, or frame.
        if (view != null && ViewUtils.isViewVisible(view, optimizely)) {
            JsonArray childElements = new JsonArray();
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;

                // Each child adds exactly one entry, even an empty one when the child is
                // invisible, so array positions match child indices.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    JsonObject childJson = buildViewJson(child);
                    childElements.add(childJson);
                }
            }
            viewDetails = new JsonObject();
            String id = optimizely.getViewIdProvider().getViewId(view);
            if (id != null) {
                viewDetails.addProperty("id", id);
            }
            viewDetails.add("children", childElements);
            Rect frame = ViewUtils.getViewFrame(view, true, optimizely);
            float scale = ScreenUtils.getScaleFactor(optimizely.getContext());
            JsonObject jsonFrame = new JsonObject();
            // Frames use the bitmap's scale factor but are truncated by the int cast rather than
            // rounded: a left of 101 at scale 0.5 becomes 50.
            jsonFrame.addProperty("left", (int)(frame.left * scale));
            jsonFrame.addProperty("top", (int)(frame.top * scale));
            jsonFrame.addProperty("width", (int)(frame.width() * scale));
            jsonFrame.addProperty("height", (int)(frame.height() * scale));
            viewDetails.add("frame", jsonFrame);
        } else {
            viewDetails = new JsonObject();
        }
        return viewDetails;
    }
}
