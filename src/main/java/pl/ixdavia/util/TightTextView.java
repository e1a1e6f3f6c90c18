/*
 * TextView that, once given a maximum width, shrinks its measured width to its widest wrapped
 * line. Without this, the view keeps the full available width after its text wraps. setMaxWidth
 * and setMaxEms turn the behavior on, and onMeasure applies it when the parent does not fix an
 * exact width.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class TightTextView extends TextView {

    private boolean widthLimited;

    public TightTextView(Context context) {
        this(context, null);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An EXACTLY spec is left alone because the parent has already fixed the width.
        if (widthLimited && (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)) {
            // Can reduce the width here.
            final Layout layout = getLayout();
            final int lines = layout.getLineCount();
            // Single-line text is skipped, since only wrapped text leaves unused width.
            if (lines > 1) {
                float width = 0;
                for (int i = 0; i < lines; ++i) {
                    width = Math.max(width, layout.getLineWidth(i));
                }

                // Example: line widths 180.4 and 210.6 px in a 300 px measured width give w = 211,
                // so measuring runs again with AT_MOST 211.
                final int w = Math.round(width);
                if (w < getMeasuredWidth()) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }
    /*
       Setting a maximum width enables shrinking to the widest line in onMeasure.
     */
    @Override
    public void setMaxWidth(int maxpixels) {
        super.setMaxWidth(maxpixels);
        widthLimited = true;
    }

    @Override
    public void setMaxEms(int maxems) {
        super.setMaxEms(maxems);
        widthLimited = true;
    }
}
