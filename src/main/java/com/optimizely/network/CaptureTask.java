/*
 * Takes one screenshot of the current activity and sends it to the editor, together with its view
 * tree as JSON. The background thread first sleeps until the capture's throttle time. It then
 * posts a DrawRunnable to the main looper and waits for it to draw the root view onto the
 * capture's canvas and bitmap before encoding. A missing activity, view or bitmap, an
 * interruption, or a draw that does not finish ends the task without sending anything.
 */
package com.optimizely.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import com.optimizely.tracking.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes one screenshot of the current activity with its view tree and sends both to the editor.
 * Views are drawn on the main thread; encoding runs in the background.
 */
final class CaptureTask extends AsyncTask<Void, Void, Void> {

    @NonNull
    private final ScreenCapture capture;

    CaptureTask(@NonNull ScreenCapture capture) {
        this.capture = capture;
    }

    @Override
    protected Void doInBackground(Void... ignored) {
        // Wait out the throttle so that a burst of changes gives one capture.
        long wait = capture.throttleUntil - System.currentTimeMillis();
        // A throttle time already in the past gives a negative wait, so there is no sleep.
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return null;
            }
        }
        Activity activity = capture.optimizely.getCurrentActivity();
        View root = activity != null ? ViewUtils.getRootView(activity) : null;
        if (root == null) {
            return null;
        }
        Canvas canvas = capture.getCanvas();
        Bitmap bitmap = capture.bitmap;
        if (bitmap == null) {
            return null;
        }
        // The bitmap belongs to the capture, so it is cleared before each draw.
        bitmap.eraseColor(0);
        DrawRunnable draw = new DrawRunnable(capture, root, canvas);
        synchronized (draw) {
            new Handler(Looper.getMainLooper()).post(draw);
            try {
                // Waits up to three times for one second each, checking isFinished after each
                // wait. A busy main thread therefore makes the task give up after about three
                // seconds.
                for (int i = 0; i < 3 && !draw.isFinished(); i++) {
                    draw.wait(1000);
                }
            } catch (InterruptedException e) {
                return null;
            }
        }
        // Stopping here keeps a half-drawn bitmap from being sent.
        if (!draw.isFinished()) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("action", "screenshot");
        data.put("image", capture.encodeBitmap(bitmap));
        data.put("views", capture.buildViewJson(root).toString());
        capture.optimizely.sendToEditor(data);
        return null;
    }

    @Override
    protected void onPostExecute(Void ignored) {
        // Runs on the main thread after every outcome, including the early returns.
        capture.refreshTask = null;
    }
}
