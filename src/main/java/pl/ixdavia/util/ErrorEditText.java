/*
 * Edit text that marks an error with a right-side icon and shows the error text in a tooltip popup
 * next to that icon. setError stores an immutable copy of the text, swaps the right compound
 * drawable and shows the popup, which stays up only while the field is focused and attached. A
 * show requested before attachment waits in pendingShow. The overridden setCompoundDrawables
 * records each side and its size in compoundDrawables; setError and setLeftCompoundDrawable use it
 * to replace one side and keep the others, and the popup offsets are computed from it. setFrame
 * repeats sizing and placement after layout changes.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.PopupWindow;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public class ErrorEditText extends AppCompatEditText {

    Drawable tooltipDrawable;
    Drawable tooltipAboveDrawable;
    /**
     * Created lazily by showErrorPopup and set back to null when the error is cleared, so a
     * non-null popup always comes with error text.
     */
    private ErrorPopupWindow errorPopup;
    private boolean hasErrorDrawable;
    private CharSequence errorText;
    /**
     * Set when a show is requested before the view has a window token; onAttachedToWindow then
     * shows the popup, and dismissErrorPopup cancels the request.
     */
    private boolean pendingShow;
    private Drawable errorIcon;
    /**
     * Records the drawables last passed to setCompoundDrawables and their sizes: left in
     * paddingDrawable, top in errorIcon, right in background, bottom in iconDrawable. Null only
     * before any drawable is set, or after all are cleared while drawablePadding is zero.
     */
    private ErrorStyleHolder compoundDrawables;
    /**
     * Left padding from the layout, captured before setLeftCompoundDrawable adds its offset, so
     * repeated calls don't accumulate padding.
     */
    private int basePaddingLeft;
    private int tooltipTextColor;

    public ErrorEditText(Context context) {
        super(context);
        initialize();
    }

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        basePaddingLeft = getPaddingLeft();

        errorIcon = getResources().getDrawable(R.drawable.edittext_error);
        tooltipDrawable = getResources().getDrawable(R.drawable.tooltip);
        tooltipAboveDrawable = getResources().getDrawable(R.drawable.tooltip_above);
        tooltipTextColor = getResources().getColor(R.color.tooltip_text);

        hasErrorDrawable = false;
    }

    /**
     * True shows the error icon with no text, which also drops any popup; false removes both the
     * icon and the popup.
     */
    public final void setErrorShown(boolean value) {
        if (value) {
            // Drawables passed to setCompoundDrawables need bounds, so the icon is sized to its
            // intrinsic width and height first.
            if (errorIcon != null) {
                int w = errorIcon.getIntrinsicWidth();
                int h = errorIcon.getIntrinsicHeight();
                errorIcon.setBounds(0, 0, w, h);
            }
            setError(null, errorIcon);
        } else {
            setError(null);
        }
    }

    @Override
    public void setError(CharSequence error) {
        if (error == null) {
            setError(null, null);
        } else {
            if (errorIcon != null) {
                int w = errorIcon.getIntrinsicWidth();
                int h = errorIcon.getIntrinsicHeight();
                errorIcon.setBounds(0, 0, w, h);
            }
            setError(error, errorIcon);
        }
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Copies the text into an immutable String or SpannedString, with null staying null, so
        // later changes to the caller's text don't reach the popup.
        errorText = TextUtils.stringOrSpannedString(error);
        // Only the right drawable changes; when compoundDrawables exists, the other three sides
        // are taken from it.
        if (compoundDrawables != null) {
            setCompoundDrawables(compoundDrawables.paddingDrawable, compoundDrawables.errorIcon, icon,
                    compoundDrawables.iconDrawable);
        } else {
            setCompoundDrawables(null, null, icon, null);
        }

        hasErrorDrawable = icon != null;

        if (error == null) {
            pendingShow = false;
            if (errorPopup != null) {
                if (errorPopup.isShowing()) {
                    errorPopup.dismiss();
                }

                errorPopup = null;
            }
        } else {
            // Shows first and then dismisses when unfocused, so the popup content is current but
            // the popup stays on screen only while focused. The text is kept for onFocusChanged to
            // show later. If the view is unattached and unfocused, the dismiss also clears the
            // pendingShow just set.
            showErrorPopup();

            if (!isFocused()) {
                dismissErrorPopup();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Completes a show that was requested while detached, then clears the flag so it runs
        // once.
        if (pendingShow) {
            showErrorPopup();
            pendingShow = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popup is dismissed but the text is kept, so the error shows again once the view is
        // attached and focused.
        if (errorText != null) {
            dismissErrorPopup();
        }
    }

    private void dismissErrorPopup() {
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
        pendingShow = false;
    }

    private void showErrorPopup() {
        // A popup cannot be shown without a window token, so the request is deferred to
        // onAttachedToWindow.
        if (getWindowToken() == null) {
            pendingShow = true;
            return;
        }

        if (errorPopup == null) {
            TextView err = new AppCompatTextView(getContext());
            err.setTextColor(tooltipTextColor);

            // The initial size is 200 by 50 dp, rounded to the nearest pixel; density 1.5 gives
            // 300 by 75. measurePopup replaces both values before the popup is shown.
            float density = getResources().getDisplayMetrics().density;
            int width = (int) (200 * density + 0.5f);
            int height = (int) (50 * density + 0.5f);

            errorPopup = new ErrorPopupWindow(this, err, width, height);
            // Not focusable, so focus stays in the edit text while the popup is up.
            errorPopup.setFocusable(false);

            errorPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }

        TextView tv = (TextView) errorPopup.getContentView();
        tv.setText(errorText);

        measurePopup(errorPopup, errorText, tv);

        int x = calculatePopupX();
        int y = calculatePopupY();

        // A popup that is already showing is moved and resized in place instead of being shown
        // again.
        if (errorPopup.isShowing()) {
            errorPopup.update(this, x, y, errorPopup.getWidth(), errorPopup.getHeight());
        } else {
            errorPopup.showAsDropDown(this, x, y);
        }

        // Runs after placement, because only then is it known whether the popup ended up above the
        // anchor.
        errorPopup.updateBackground(errorPopup.isAboveAnchor());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            if (errorText != null) {
                showErrorPopup();
            }
        } else {
            if (errorText != null) {
                dismissErrorPopup();
            }
        }
    }

    private int calculatePopupX() {
        float density = getResources().getDisplayMetrics().density;
        // x is an offset from the field's left edge: field width minus popup width, right padding
        // and half the right drawable's width (stored in paddingBottom), plus 36 dp. For example,
        // width 600, popup 300, padding 20, drawable 40 and density 2 give 600 - 300 - 20 - 20 +
        // 72 = 332.
        int hOffset = (int) (36 * density + 0.5f);

        int mRight = compoundDrawables != null ? compoundDrawables.paddingBottom : 0;
        int x = getWidth() - errorPopup.getWidth() - getPaddingRight() - mRight / 2 + hOffset;
        return x;
    }

    private int calculatePopupY() {
        // The offset is relative to the field's bottom, where showAsDropDown places the popup. The
        // right drawable, whose height is held in iconWidth, is centred in the space between the
        // compound paddings, and adding its height gives its bottom edge. Subtracting getHeight()
        // and the dipToPx value measures from the field's bottom: height 100, paddings 10 each,
        // drawable 40 and dipToPx result 16 give 10 + 20 + 40 - 100 - 16 = -46.
        int height = (getBottom() - getTop()) - getCompoundPaddingBottom() -
                getCompoundPaddingTop();
        int top = getCompoundPaddingTop() +
                (height - (compoundDrawables != null ? compoundDrawables.iconWidth : 0)) / 2 +
                (compoundDrawables != null ? compoundDrawables.iconWidth : 0) - getHeight() -
                ViewCollapser.dipToPx(getContext(), 8);
        return top;
    }

    private void measurePopup(PopupWindow tooltip, CharSequence text, TextView content) {

        int padding = content.getPaddingLeft() + content.getPaddingRight();
        int paddingY = content.getPaddingTop() + content.getPaddingBottom();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int maxWidth = displayMetrics.widthPixels - padding;

        if (maxWidth < 0) {
            maxWidth = 200;
        }

        StaticLayout l = new StaticLayout(text, content.getPaint(),
                maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);

        float maxWidthActual = 0;
        for (int i = 0; i < l.getLineCount(); i++) {
            maxWidthActual = Math.max(maxWidthActual, l.getLineWidth(i));
        }

        tooltip.setWidth((int) Math.ceil(maxWidthActual) + padding);
        tooltip.setHeight(l.getHeight() + paddingY);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // After each frame change, an existing popup is measured again and moved so that it
        // follows the field.
        boolean result = super.setFrame(l, t, r, b);
        if (errorPopup != null) {
            TextView tv = (TextView) errorPopup.getContentView();

            measurePopup(errorPopup, errorText, tv);
            errorPopup.update(this, calculatePopupX(), calculatePopupY(),
                    errorPopup.getWidth(), errorPopup.getHeight());
        }

        return result;
    }

    /**
     * Sets the left side compound drawable.
     *
     * @param leftDrawable left side drawable
     */
    public final void setLeftCompoundDrawable(Drawable leftDrawable, int height, int width) {
        // The drawable is drawn compoundOffset to the left of its normal spot. The left padding
        // becomes basePaddingLeft plus offset plus compoundOffset, so repeated calls give the same
        // padding; a null drawable leaves the padding unchanged.
        if (leftDrawable != null) {
            int offset = ViewCollapser.dipToPx(getContext(), 0);
            int compoundOffset = ViewCollapser.dipToPx(getContext(), 10);

            leftDrawable.setBounds(-compoundOffset, 0,
                    leftDrawable.getIntrinsicWidth() - compoundOffset,
                    leftDrawable.getIntrinsicHeight());

            final int newPaddingLeft = offset + compoundOffset + basePaddingLeft;
            setPadding(newPaddingLeft, getPaddingTop(), getPaddingRight(),
                    getPaddingBottom());
        }

        // Keeps top and bottom from compoundDrawables and takes the right side from background,
        // where the right drawable is stored.
        if (compoundDrawables != null) {
            setCompoundDrawables(leftDrawable, compoundDrawables.errorIcon,
                    compoundDrawables.background, compoundDrawables.iconDrawable);
        } else {
            setCompoundDrawables(leftDrawable, null, null, null);
        }
    }


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);

        // Any non-null side keeps or creates the holder; only a call where all four sides are null
        // can clear it.
        boolean drawables = left != null || top != null || right != null || bottom != null;
        if (!drawables) {
            // Clearing drawables...  can we free the data structure?
            if (compoundDrawables != null) {
                if (compoundDrawables.drawablePadding == 0) {
                    compoundDrawables = null;
                } else {
                    // We need to retain the last set padding, so just clear
                    // out all of the fields in the existing structure.
                    if (compoundDrawables.paddingDrawable != null) {
                        compoundDrawables.paddingDrawable.setCallback(null);
                    }
                    compoundDrawables.paddingDrawable = null;

                    if (compoundDrawables.errorIcon != null) {
                        compoundDrawables.errorIcon.setCallback(null);
                    }
                    compoundDrawables.errorIcon = null;

                    if (compoundDrawables.background != null) {
                        compoundDrawables.background.setCallback(null);
                    }
                    compoundDrawables.background = null;

                    if (compoundDrawables.iconDrawable != null) {
                        compoundDrawables.iconDrawable.setCallback(null);
                    }
                    compoundDrawables.iconDrawable = null;

                    compoundDrawables.paddingRight = 0;
                    compoundDrawables.iconHeight = 0;
                    compoundDrawables.paddingBottom = 0;
                    compoundDrawables.iconWidth = 0;
                    compoundDrawables.paddingLeft = 0;
                    compoundDrawables.iconPadding = 0;
                    compoundDrawables.paddingTop = 0;
                    compoundDrawables.drawablePaddingWidth = 0;
                }
            }
        } else {
            if (compoundDrawables == null) {
                compoundDrawables = new ErrorStyleHolder(this);
            }

            // One shared Rect receives each drawable's bounds in turn, so its width and height are
            // copied into fields before the next copyBounds overwrites it.
            Rect compoundRect = compoundDrawables.bounds;
            int[] state = getDrawableState();

            // Each side follows the same steps: a replaced drawable has its callback detached so
            // it stops invalidating this view, and the new one gets the current drawable state and
            // this view as its callback.
            if (compoundDrawables.paddingDrawable != left && compoundDrawables.paddingDrawable != null) {
                compoundDrawables.paddingDrawable.setCallback(null);
            }
            compoundDrawables.paddingDrawable = left;

            if (left != null) {
                left.setState(state);
                left.copyBounds(compoundRect);
                left.setCallback(this);
                compoundDrawables.paddingRight = compoundRect.width();
                compoundDrawables.iconHeight = compoundRect.height();
            } else {
                compoundDrawables.paddingRight = 0;
                compoundDrawables.iconHeight = 0;
            }

            if (compoundDrawables.background != right && compoundDrawables.background != null) {
                compoundDrawables.background.setCallback(null);
            }
            compoundDrawables.background = right;

            if (right != null) {
                right.setState(state);
                right.copyBounds(compoundRect);
                right.setCallback(this);
                // The right drawable's width goes to paddingBottom and its height to iconWidth;
                // calculatePopupX and calculatePopupY read these two fields.
                compoundDrawables.paddingBottom = compoundRect.width();
                compoundDrawables.iconWidth = compoundRect.height();
            } else {
                compoundDrawables.paddingBottom = 0;
                compoundDrawables.iconWidth = 0;
            }

            if (compoundDrawables.errorIcon != top && compoundDrawables.errorIcon != null) {
                compoundDrawables.errorIcon.setCallback(null);
            }
            compoundDrawables.errorIcon = top;

            if (top != null) {
                top.setState(state);
                top.copyBounds(compoundRect);
                top.setCallback(this);
                compoundDrawables.paddingLeft = compoundRect.height();
                compoundDrawables.iconPadding = compoundRect.width();
            } else {
                compoundDrawables.paddingLeft = 0;
                compoundDrawables.iconPadding = 0;
            }

            if (compoundDrawables.iconDrawable != bottom && compoundDrawables.iconDrawable != null) {
                compoundDrawables.iconDrawable.setCallback(null);
            }
            compoundDrawables.iconDrawable = bottom;

            if (bottom != null) {
                bottom.setState(state);
                bottom.copyBounds(compoundRect);
                bottom.setCallback(this);
                compoundDrawables.paddingTop = compoundRect.height();
                compoundDrawables.drawablePaddingWidth = compoundRect.width();
            } else {
                compoundDrawables.paddingTop = 0;
                compoundDrawables.drawablePaddingWidth = 0;
            }
        }
    }

}
