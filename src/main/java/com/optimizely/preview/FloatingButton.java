/*
 * Keeps one button for the whole process, made lazily with the application context. It is added to
 * an activity's window when shown and removed when hidden, and showing always hides first. The
 * preview menu is a separate full-window panel built on demand from the experiment tracker's
 * current experiments. The menu's window manager is remembered so that closeMenu can remove it,
 * and hiding the button also closes the menu. Failures to add or remove a window are caught and
 * logged, not thrown.
 */
package com.optimizely.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.OptimizelyClient;
import com.optimizely.support.Palette;

import java.util.ArrayList;

/**
 * The preview mode's button, floating over the app's window; it can be dragged, and a tap puts it
 * away. The preview menu (a {@link NavigationView}) opens over the window on the circle gesture.
 */
public final class FloatingButton extends FrameLayout {

    /**
     * Shared across activities, so the same GoalType and its chosen variations outlive each
     * screen.
     */
    @Nullable
    static FloatingButton instance;

    @NonNull
    final WindowManager.LayoutParams layoutParams;

    @NonNull
    final OptimizelyClient logger;

    /**
     * Set by show to the current activity's manager; hide uses it to take the button off again.
     */
    @Nullable
    WindowManager windowManager;

    boolean locked;

    int originX;

    int originY;

    @NonNull
    private final GoalType goalType;

    @Nullable
    private NavigationView menu;

    /**
     * Kept apart from windowManager because showMenu may be given a different activity than show
     * was.
     */
    @Nullable
    private WindowManager menuWindowManager;

    FloatingButton(@NonNull Context context, @NonNull OptimizelyClient logger) {
        super(context);
        this.logger = logger;
        this.goalType = new GoalType(logger);
        TextView label = new TextView(context);
        label.setText("Preview");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 24, 24, 24);
        setBackgroundColor(Palette.vividBlue);
        addView(label);
        // TYPE_APPLICATION_PANEL with FLAG_NOT_FOCUSABLE leaves key input with the activity
        // beneath, and TOP|START gravity makes the x and y offsets count from the top-left corner.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        setOnTouchListener(new DragTouchListener(this));
    }

    @NonNull
    static FloatingButton get(@NonNull Activity activity, @NonNull OptimizelyClient client) {
        if (instance == null) {
            // The application context keeps this long-lived button from holding on to the first
            // activity that asked for it.
            instance = new FloatingButton(activity.getApplicationContext(), client);
        }
        return instance;
    }

    /**
     * Puts the button over the activity's window (once it has one).
     */
    void show(@NonNull Activity activity) {
        // Hiding first takes the button off any earlier activity's window before it is attached to
        // this one.
        hide();
        windowManager = activity.getWindowManager();
        // The add is posted to the decor view's message queue, so it runs on the main thread after
        // this call returns.
        activity.getWindow().getDecorView().post(new AddViewRunnable(activity));
    }

    /**
     * Takes the button and the menu off the window.
     */
    void hide() {
        closeMenu();
        if (windowManager != null && getParent() != null) {
            try {
                windowManager.removeView(this);
            } catch (RuntimeException e) {
                logger.log(true, "PreviewFloatingActionButton", "Error hiding Preview Mode Button %s", e);
            }
        }
    }

    /**
     * Opens the preview menu with the project's experiments over the activity.
     */
    void showMenu(@NonNull Activity activity) {
        closeMenu();
        NavigationView navigation = new NavigationView(activity, this);
        navigation.push(new ExperimentList(activity, navigation, this,
                new ArrayList<OptimizelyExperiment>(logger.getExperimentTracker().getExperiments().values())));
        menuWindowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.OPAQUE);
        // A panel window must carry its parent window's token; without one addView fails and the
        // catch below logs it.
        params.token = activity.getWindow().getDecorView().getWindowToken();
        navigation.setBackgroundColor(Palette.navyBlue);
        try {
            menuWindowManager.addView(navigation, params);
            // menu is set only after a successful add, so closeMenu never tries to remove a view
            // that was not added.
            menu = navigation;
        } catch (RuntimeException e) {
            logger.log(true, "PreviewFloatingActionButton", "Error displaying preview menu %s", e);
        }
    }

    @Nullable
    NavigationView getMenu() {
        return menu;
    }

    private void closeMenu() {
        if (menu != null && menuWindowManager != null) {
            try {
                menuWindowManager.removeView(menu);
            } catch (RuntimeException ignored) {
                // already gone with its window
            }
        }
        // Cleared even when removal failed, so a second close does nothing.
        menu = null;
    }

    @NonNull
    GoalType getGoalType() {
        return goalType;
    }
}
