/*
 * set maps property names to view setters, and getProperties reads the same values back in the
 * same units, so a value read can be set again. Text properties apply only to TextView and its
 * subclasses; for other views set falls through to the log line. Values may come as numbers or
 * strings and are converted by toInt and toFloat. Any RuntimeException from converting or setting
 * is caught and logged instead of passed on.
 */
package com.optimizely.tracking;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.optimizely.Client;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and sets the view properties that experiments change: text, textColor, textSize,
 * backgroundColor, alpha, visibility (or hidden) and enabled.
 */
public final class ViewPropertySetter {

    private ViewPropertySetter() {
    }

    /**
     * Sets one property; an unknown key or a value of the wrong kind is logged and skipped.
     */
    public static void set(@NonNull View view, @NonNull String key, @Nullable Object value,
            @NonNull Client client) {
        try {
            switch (key) {
                case "text":
                    if (view instanceof TextView) {
                        ((TextView) view).setText(value == null ? "" : value.toString());
                        // Returning on success skips the log after the switch; break is reached
                        // only when the view is not a TextView.
                        return;
                    }
                    break;
                case "textColor":
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(toInt(value));
                        return;
                    }
                    break;
                case "textSize":
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, toFloat(value));
                        return;
                    }
                    break;
                case "backgroundColor":
                    view.setBackgroundColor(toInt(value));
                    return;
                case "alpha":
                    view.setAlpha(toFloat(value));
                    return;
                case "visibility":
                    // The int goes straight to setVisibility, in the same form getProperties reads
                    // it back.
                    view.setVisibility(toInt(value));
                    return;
                case "hidden":
                    // "true" in any letter case hides the view with GONE; anything else, null
                    // included, shows it.
                    view.setVisibility(Boolean.parseBoolean(String.valueOf(value)) ? View.GONE : View.VISIBLE);
                    return;
                case "enabled":
                    view.setEnabled(Boolean.parseBoolean(String.valueOf(value)));
                    return;
                default:
                    break;
            }
            // Reached for an unknown key, or for a TextView-only key on another kind of view.
            client.log(true, "OptimizelyViews", "Property %s can't be set on %s", key,
                    view.getClass().getSimpleName());
        } catch (RuntimeException e) {
            client.log(true, "OptimizelyViews", "Bad value %s for property %s: %s", value, key, e);
        }
    }

    /**
     * The current values of the properties this class sets.
     */
    @NonNull
    public static Map<String, Object> getProperties(@NonNull View view, @NonNull Client client) {
        Map<String, Object> properties = new HashMap<>();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            properties.put("text", String.valueOf(text.getText()));
            properties.put("textColor", text.getCurrentTextColor());
            // Dividing by scaledDensity turns the pixel size back into sp; for example, 42 px at a
            // scaledDensity of 3 gives 14.
            properties.put("textSize", text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity);
        }
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            // Only a plain color background has a readable color; for any other drawable the key
            // is left out.
            properties.put("backgroundColor", ((ColorDrawable) background).getColor());
        }
        properties.put("alpha", view.getAlpha());
        properties.put("visibility", view.getVisibility());
        properties.put("enabled", view.isEnabled());
        return properties;
    }

    private static int toInt(@Nullable Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = String.valueOf(value);
        if (text.startsWith("#")) {
            // Example: "#FF0000" gives 0xFFFF0000; a color string that can't be parsed throws, and
            // set catches and logs it.
            return android.graphics.Color.parseColor(text);
        }
        // Other strings are parsed as decimals and cut toward zero, so "12.7" gives 12; null
        // becomes "null" and throws NumberFormatException.
        return (int) Double.parseDouble(text);
    }

    private static float toFloat(@Nullable Object value) {
        // A null value reaches Float.parseFloat as the text "null" and throws, which set logs.
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value));
    }
}
