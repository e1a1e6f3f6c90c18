/*
 * On every touch, sets the touched view's input type to 0 (TYPE_NULL) and returns false so normal
 * touch handling continues; the view must be an EditText or the cast fails.
 */
package com.dordarex.android.registration.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class NoKeyboardTouchListener implements View.OnTouchListener {
    final BirthDateView owner;

    NoKeyboardTouchListener(BirthDateView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ((EditText) v).setInputType(0);
        return false;
    }
}
