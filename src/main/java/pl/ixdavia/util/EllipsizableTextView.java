/*
 * TextView that truncates its text at whole words so it fits a line limit, then appends "...". The
 * limit comes from a styled attribute, and -1 means no limit. onTextChanged records the full text
 * and marks it for re-ellipsizing. At the next onDraw, the text is laid out with StaticLayout at
 * the current content width and the shortened version is shown. The settingText flag keeps that
 * internal setText from replacing the saved full text, and the built-in ellipsize setting is kept
 * off.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.ixdavia.StyleableAttrs;

public class EllipsizableTextView extends TextView {

    /**
     * Untruncated text; the displayed text may be a shortened copy ending in "...".
     */
    private String fullText;
    private boolean needsEllipsize = true;
    private boolean settingText;
    private int maxLines = -1;
    private boolean ellipsized;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    public EllipsizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.EllipsizableTextView);
        // Reads index 0 of the styleable array with -1 as the default, meaning no line limit.
        maxLines = a.getInteger(0, -1);
        a.recycle();
    }
    @Override
    public void setLineSpacing(float add, float multi) {
        super.setLineSpacing(add, multi);
        // Stored so createLayout measures with the same spacing the view draws with; otherwise the
        // line counts could disagree.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = multi;
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // override to do nothing
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Skips the change made by onDraw's own setText, which would otherwise save the truncated
        // text as the full text.
        if (!settingText) {
            fullText = text.toString();
            needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsEllipsize) {
            super.setEllipsize(null);
            Layout layout = null;
            boolean needsEllipsed = false;
            String text = fullText;
            if (maxLines != -1) {
                layout = createLayout(text);
                if (layout.getLineCount() > maxLines)
                {
                    // Cut at the last allowed line, then drop words until the text with "..." fits
                    text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    while (createLayout(text + "...").getLineCount() > maxLines) {
                        int lastSpace = text.lastIndexOf(' ');
                        // A single word with no space left cannot be shortened further, so
                        // trimming stops and "..." is appended to what remains.
                        if (lastSpace == -1)
                        {
                            break;
                        }
                        text = text.substring(0, lastSpace);
                    }
                    text = text + "...";
                    needsEllipsed = true;
                }
            }

            // Calls setText only when the result differs from what is shown, which avoids an extra
            // text change and redraw.
            if (!text.equals(getText())) {
                settingText = true;
                try {
                    setText(text);
                } finally {
                    settingText = false;
                }
            }

            needsEllipsize = false;
            if (needsEllipsed != ellipsized) {
                ellipsized = needsEllipsed;
            }
        }
        super.onDraw(canvas);
    }

    private Layout createLayout(String text) {
        // Wraps at the view width minus left and right padding, using the stored line spacing,
        // with no extra font padding.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }
}
