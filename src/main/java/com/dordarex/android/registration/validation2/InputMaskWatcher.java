/*
 * Formats an EditText while the user types, following a mask in which '#' stands for one digit and
 * every other character is a literal that is inserted automatically. setFormat switches the field
 * between free text and digit-only input and reformats any text already present. The watcher
 * records the text length before each edit, then after the edit either trims the text to the mask
 * length or reformats it, and format uses the recorded length to tell typing from deleting.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public final class InputMaskWatcher implements TextWatcher {

    private final EditText editText;
    private String mask;
    /**
     * Text length before the current edit, set in beforeTextChanged and read by format.
     */
    private int length;

    public InputMaskWatcher(@NonNull EditText editText, @Nullable String mask) {
        this.editText = editText;
        setFormat(mask);
    }

    public final void setFormat(@Nullable String mask) {
        this.mask = mask;

        if (TextUtils.isEmpty(mask)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Accepts digits plus each literal in the mask, so formatted text can be typed or
            // pasted; for example, mask "##-###" allows "0123456789-".
            StringBuilder digits = new StringBuilder("0123456789");
            for (int i = 0; i < mask.length(); i++) {
                if (mask.charAt(i) != '#') {
                    digits.append(mask.charAt(i));
                }
            }
            editText.setKeyListener(DigitsKeyListener.getInstance(digits.toString()));
            // The cursor position is saved before setText and restored if it still falls inside
            // the new text; otherwise the cursor goes to the end.
            int cursorPosition = editText.getSelectionStart();
            editText.setText(format(editText.getText().toString()));

            if(editText.length() > cursorPosition) {
                editText.setSelection(cursorPosition);

            } else {
                editText.setSelection(editText.length());
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        length = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        if(!TextUtils.isEmpty(mask)) {
            // Text at or past the mask length is cut to that length and not reformatted; with a
            // 6-character mask, a 7th character is deleted.
            if(s.length() >= mask.length()) {
                s.delete(mask.length(), s.length());

            } else {
                // detach while rewriting the text so this watcher isn't re-entered
                editText.removeTextChangedListener(this);
                s.replace(0, s.length(), format(s.toString()));
                editText.addTextChangedListener(this);
            }
        }
    }

    @NonNull
    private String format(@NonNull String str) {
        StringBuilder builder = new StringBuilder();
        // Each '#' takes input characters until it finds a digit, skipping any non-digits, and
        // each literal is copied without using input; for mask "##-##", input "1234" gives
        // "12-34".
        for(int m = 0, s = 0; m < mask.length() && s < str.length();) {
            if (mask.charAt(m) == '#') {
                if(Character.isDigit(str.charAt(s))) {
                    builder.append(str.charAt(s));
                    m++;
                }
                s++;

            } else {
                builder.append(mask.charAt(m));
                m++;
            }
        }
        // A literal is added only while typing: after the user types "12" (length 1 before the
        // edit) with mask "##-##", the result is "12-". Deleting from "12-" to "12" has a prior
        // length of 3, so no dash is added and the separator can be removed.
        boolean shouldAppendNextMaskSymbol = mask.length() > str.length() && mask.charAt(str.length()) != '#' && length < str.length();
        if(shouldAppendNextMaskSymbol) {
            builder.append(mask.charAt(str.length()));
        }

        return builder.toString();
    }
}
