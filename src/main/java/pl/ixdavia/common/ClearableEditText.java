/*
 * A FrameLayout that wraps an EditText, built from the same XML attributes, together with a clear
 * button taken from an inflated layout. Custom attributes set the button background, icon, maximum
 * size and margins, and -3 marks an attribute that was not given so that a dp default is used.
 * Button clicks, text changes and focus changes go to listener objects that receive this view, and
 * setEnabled forwards the state to the field and the button.
 */
package pl.ixdavia.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ClearableEditText extends FrameLayout {
  /**
   * -3 is the not-set marker: it is the default passed to getDimensionPixelSize and is checked
   * before each value is used.
   */
  private int maxButtonHeight = -3;
  private int maxButtonWidth = -3;
  private int marginBottom = -3;
  private int marginTop = -3;
  private int marginEnd = -3;
  EditText inputField;
  ImageButton clearButton;
  private Drawable buttonBackground;
  private Drawable clearIcon;
  private FrameLayout innerContainer;

  public ClearableEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    inputField = new EditText(context, attrs);
    // The field is built from the same attributes as this wrapper, so its id is cleared to keep
    // two views from carrying the same id.
    inputField.setId(EditText.NO_ID);
    // Indexes are positional within StyleableAttrs.ClearableEditText; 5 is the end margin and 6
    // the top margin.
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ClearableEditText);
    buttonBackground = a.getDrawable(0);
    clearIcon = a.getDrawable(1);
    maxButtonHeight = a.getDimensionPixelSize(2, -3);
    maxButtonWidth = a.getDimensionPixelSize(3, -3);
    marginBottom = a.getDimensionPixelSize(4, -3);
    marginTop = a.getDimensionPixelSize(6, -3);
    marginEnd = a.getDimensionPixelSize(5, -3);
    a.recycle();


    LayoutInflater clearableEditTextLayoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    clearableEditTextLayoutInflater.inflate(LayoutIds.clearable_edit_text, this);
    innerContainer = (FrameLayout) findViewById(ViewIds.edit_text_container);
    // The base constructor already applied the attributes' background and padding to the wrapper;
    // they are dropped here so they show only on the inner field.
    this.setBackgroundDrawable(null);
    this.setPadding(0, 0, 0, 0);
    if (attrs != null) {
      // Index 0 puts the field beneath the button in the frame's drawing order; the extra 35dp of
      // right padding keeps typed text from running under the button.
      innerContainer.addView(inputField, 0);
      inputField.setPadding(inputField.getPaddingLeft(), inputField.getPaddingTop(),
          inputField.getPaddingRight() + dpToPx(35), inputField.getPaddingBottom());
    }

    clearButton = (ImageButton) findViewById(ViewIds.clear_button);
    clearButton.setBackgroundDrawable(buttonBackground);
    if (clearIcon != null) {
      clearButton.setImageDrawable(clearIcon);
    } else {
      clearButton.setImageDrawable(getResources().getDrawable(DrawableIds.clear_icon));
    }
    if (-3 != maxButtonWidth) {
      clearButton.setMaxWidth(maxButtonWidth);
    } else {
      clearButton.setMaxWidth(dpToPx(25));
    }
    if (-3 != maxButtonHeight) {
      clearButton.setMaxHeight(maxButtonHeight);
    } else {
      clearButton.setMaxHeight(dpToPx(25));
    }
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clearButton
        .getLayoutParams();
    int defaultEnd = dpToPx(10);
    int defaultTop = dpToPx(0);
    int defaultBottom = dpToPx(2);
    // The left margin is always 0; the end margin is applied as the right margin and defaults to
    // 10dp, with top 0dp and bottom 2dp.
    layoutParams.setMargins(0, (-3 != marginTop) ? marginTop
        : defaultTop, (-3 != marginEnd) ? marginEnd
        : defaultEnd, (-3 != marginBottom) ? marginBottom : defaultBottom);
    clearButton.setLayoutParams(layoutParams);
    clearButton.setOnClickListener(new ClearClickListener(this));
    inputField.addTextChangedListener(new InputTextWatcher(this));
    inputField.setOnFocusChangeListener(new InputFocusListener(this));
  }

  @Override
  public void setEnabled(boolean value) {
    super.setEnabled(value);
    inputField.setEnabled(value);
    clearButton.setEnabled(value);
  }

  /**
   * Converts using the display density and truncates: at density 1.5, 25dp gives 37.5 and returns
   * 37.
   */
  private int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
        .getDisplayMetrics());
  }
}
