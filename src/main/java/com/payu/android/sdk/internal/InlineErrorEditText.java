/*
 * An edit text that draws its own error message at the bottom right of the field. setError
 * measures the message, builds a StaticLayout for it, widens the right padding by the message
 * width and marks the view selected; onDraw paints the layout, and any text change clears the
 * error and restores the saved padding. The constructor applies ContextMenuBlockingStyler, wrapped
 * in ActionModeBlockingStyler on API 11 and above.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.EditText;

import com.google.common.base.Optional;

public class InlineErrorEditText extends EditText
{
    private Optional<CharSequence> errorText = Optional.absent();
    private Optional<Integer> errorColor = Optional.absent();
    private Optional<Integer> errorTextSize = Optional.absent();

    private StaticLayout errorLayout;

    private int savedRightPadding;

    public InlineErrorEditText(Context context)
    {
        super(context);
        new EmptyMarker();
        TextViewStyler onPasteOrDrop = new ContextMenuBlockingStyler();
        TextViewStyler api11AndAbove = onPasteOrDrop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            api11AndAbove = new ActionModeBlockingStyler(api11AndAbove);
        }
        api11AndAbove.apply(this);
    }

    @Override
    public CharSequence getError()
    {
        return errorText.orNull();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Reports every context menu item as handled without calling super, so an item such as
        // paste is not performed.
        return true;
    }

    @Override
    public void setError(CharSequence error)
    {
        // Restores the padding saved for the previous error before it is replaced, so repeated
        // errors do not keep adding padding.
        if (getError() != null) {
            setRightPadding(savedRightPadding);
        }

        errorText = Optional.fromNullable(error);
        if (errorText.isPresent())
        {
            savedRightPadding = getPaddingRight();

            TextPaint textPaint = new TextPaint();
            textPaint.setDither(true);
            textPaint.setAntiAlias(true);
            Context context = getContext();
            // Uses 10sp and a fixed color while errorTextSize and errorColor are absent.
            textPaint.setTextSize(DimensionUtils.applyDimension(context.getResources(), TypedValue.COMPLEX_UNIT_SP, errorTextSize.or(10).intValue()));
            textPaint.setColor(errorColor.or(-3145189).intValue());

            // The layout is as wide as the measured message, and the same width is added to the
            // right padding; for example, a 70px message turns 16px of padding into 86px.
            int textWidth = (int) textPaint.measureText(error, 0, error.length());
            errorLayout = new StaticLayout(error, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

            setRightPadding(getPaddingRight() + textWidth);

            // The selected state lets state-list backgrounds and icons switch to their error
            // variant.
            setSelected(true);
        }
        else
        {
            setSelected(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (errorText.isPresent())
        {
            canvas.save();
            // Places the message 6dp from the right edge and 3dp from the bottom; adding the
            // scroll offsets keeps it fixed in the visible area while the text scrolls. For
            // example, with a width of 300, a layout width of 80 and 6dp = 12px, x = 208 +
            // scrollX.
            canvas.translate(
                    getWidth() - dpToPx(6) - errorLayout.getWidth() + getScrollX(),
                    getHeight() - errorLayout.getHeight() - dpToPx(3) + getScrollY()
            );
            errorLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // If TextView's constructor sets text, this runs before this class's field initializers,
        // while errorText is still null.
        if (errorText != null) {
            setError(null);
        }
    }

    private int dpToPx(int dp)
    {
        return DimensionUtils.dipToPixels(getContext(), dp);
    }

    private void setRightPadding(int right)
    {
        setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }
}
