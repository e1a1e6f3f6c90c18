/*
 * Robolectric test of ExpandableCounterEditText built from an attribute set with a counter maximum
 * of 10 and four expanded lines. A CounterEditTextListener records each getCounterText call into
 * shown. The view is measured, laid out and drawn before and after text is set, and focus changes
 * are then driven directly through onFocusChanged to check the max-line switch.
 */
package com.dordarex.android.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;

@RunWith(RobolectricTestRunner.class)
public class CounterEditTextTest {
    @Test
    public void countsWhatIsTypedAndExpandsWhileFocused() {
        final StringBuilder shown = new StringBuilder();
        ExpandableCounterEditText field = new ExpandableCounterEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.pluginCounterMaxLength, "10")
                        .addAttribute(R.attr.pluginExpandedMaxLines, "4").build());
        // The listener counts trimmed characters and reports the counter as hidden for length 0,
        // so only draws of non-empty text reach getCounterText.
        field.setCounterListener(new CounterEditTextListener() {
            @Override
            public int countCharacters(String fieldContent) {
                return fieldContent.trim().length();
            }

            @Override
            public boolean isCounterVisible(int length, int maxLength) {
                return length > 0;
            }

            @Override
            public int getColor(int length, int maxLength) {
                return Color.RED;
            }

            @Override
            public String getCounterText(int length, int maxRemovedCharsCount) {
                shown.append(length).append('/').append(maxRemovedCharsCount).append(' ');
                return String.valueOf(length);
            }
        });
        // The field is given fixed 300 by 60 bounds through measure and layout before it is drawn.
        field.setLayoutParams(new ViewGroup.LayoutParams(300, 60));
        field.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 300, 60);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        // This first draw is of empty text and records nothing, because isCounterVisible returns
        // false for length 0.
        field.draw(canvas);
        field.setText(" hello ");
        field.draw(canvas);
        // Trace: " hello " trims to 5 characters, and the second argument equals the configured
        // maximum of 10, so the one recorded entry is 5/10.
        assertEquals("5/10 ", shown.toString());

        // Unfocused, the field shows one line; gaining focus raises the limit to the expanded 4,
        // and losing focus restores 1.
        assertEquals(1, field.getMaxLines());
        ((CounterEditText) field).onFocusChanged(true, View.FOCUS_DOWN, null);
        assertEquals(4, field.getMaxLines());
        ((CounterEditText) field).onFocusChanged(false, View.FOCUS_DOWN, null);
        assertEquals(1, field.getMaxLines());
    }
}
