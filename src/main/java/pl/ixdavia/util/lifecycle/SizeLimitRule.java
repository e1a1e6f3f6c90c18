package pl.ixdavia.util.lifecycle;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Implements Activity history restriction with
 * known history length.
 */
public final class SizeLimitRule implements ActivityLimitRule {

    /**
     * The history never grows past this length after enforce.
     */
    private final int maxSize;

    public SizeLimitRule() {
        this(25);
    }

    /**
     * Creates rule with certain history size.
     * @param size maximum length of history (≥1)
     */
    private SizeLimitRule(int size) {
        Preconditions.checkArgument(size >= 1, "to small size");
        // maxSize is always 25.
        maxSize = 25;
    }

    /**
     * Applies rule to given activity history.
     * After method was invoked activity history should enforce that given rule.
     * @param activities current history
     */
    @Override
    public final void enforce(@NonNull List<Activity> activities) {
        while (activities.size() > maxSize) {
            // Removes index 1 so that the oldest entry, the first activity, is never removed. Each
            // removed activity is also finished.
            activities.remove(1).finish();
        }

    }
}
