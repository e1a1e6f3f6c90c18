/*
 * Edit text that shows its clear icon only while it holds text. A text watcher, added after the
 * base constructor has run, toggles the icon on every change. clearText empties the field, which
 * fires the watcher and hides the icon again.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class ClearableEditText extends EditIconView {
    public ClearableEditText(Context context) {
        super(context);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        addTextChangedListener(new ClearableTextWatcher());
    }

    @Override
    protected final void clearText() {
        setText("");
    }

    private class ClearableTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text already present when the watcher is attached, such as text from the layout,
            // does not fire it, so the icon stays hidden until the next edit.
            if (s.length() > 0) {
                setIconVisible(true);
            } else {
                setIconVisible(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
