/*
 * Builds a dialog-style CVV prompt entirely in code: a translated title, a card description row
 * that can show a card logo and a marker icon, a masked numeric input and a row with Cancel and OK
 * buttons. OK, or the keyboard's done action, checks the input with ThreeDigitValidator, shows any
 * error on the field and passes a valid value to the listener given to setOnCvvRequestListener.
 * Cancel posts a CancelEvent on the event bus. Icons are fetched asynchronously through Picasso
 * from URLs built by the StaticContentUrlBuilder, and setCardDescription or setImageUrl make the
 * description row visible.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.internal.translation.TranslationKey;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

public final class CvvView extends RelativeLayout implements TextView.OnEditorActionListener {
    final EventBus eventBus;

    private final InputBackgrounds backgrounds;

    ValidatedInput cvvField;
    public TextView cardDescriptionView;
    /**
     * Stays absent until setOnCvvRequestListener gets a non-null listener; okClickListener then
     * falls back to noOpListener, so a valid CVV is dropped.
     */
    Optional<OnCvvRequestListener> cvvRequestListener = Optional.absent();

    /**
     * Icons displayed next to cardDescriptionView
     */
    private TextViewDrawableTarget cardLogoHolder;
    /**
     * Picasso target for the marker icon loaded at the end of the constructor; like cardLogoHolder
     * it draws into cardDescriptionView, using its own position argument and offset.
     */
    private TextViewDrawableTarget greenMarkHolder;

    private Picasso picasso;

    private CvvIconLoader iconLoader;
    private StaticContentUrlBuilder config;

    private final Translation translation = TranslationFactory.getInstance();

    public CvvView(
            Context context,
            Picasso picasso,
            EventBus eventBus,
            InputBackgrounds backgrounds,
            StaticContentUrlBuilder config) {
        super(context);
        this.picasso = picasso;
        this.eventBus = eventBus;
        this.backgrounds = backgrounds;
        this.config = config;

        int mainPadding = LayoutDimension.MARGIN_BIG.getPx(context);

        // Inits everything as programmatic views
        setBackgroundColor(-526345);

        // cvvField
        ValidatedInput cvvField = new ValidatedInput(context);
        // Because this view already has an id, ViewBuilder.add keeps it instead of drawing a new
        // one from IdGenerator.
        cvvField.setId(15728672);
        cvvField.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        cvvField.setOnEditorActionListener(this);

        new EditTextInitializer(this.backgrounds).initialize(cvvField);
        cvvField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvField.setValidator(new ThreeDigitValidator());
        cvvField.requestFocus();
        // Copies the existing filters and appends one more, so filters already on the field stay
        // in place and input is capped at 3 characters; for example, two existing filters give a
        // 3-slot array with the cap at index 2.
        InputFilter[] filters = cvvField.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = new InputFilter.LengthFilter(3);
        cvvField.setFilters(newFilters);
        this.cvvField = cvvField;

        TextView cardDescriptionView = new TextView(context);
        cardDescriptionView.setId(15728675);
        ViewUtils.setBackground(cardDescriptionView, InputBackgrounds.buildBackground(context));
        new SmallTextStyler().initialize(cardDescriptionView);
        this.cardDescriptionView = cardDescriptionView;

        this.cardLogoHolder = new TextViewDrawableTarget(this.cardDescriptionView, 3);
        this.cardLogoHolder.offset = LayoutDimension.CVV_CARD_LOGO_PADDING.getPx(context);

        this.greenMarkHolder = new TextViewDrawableTarget(this.cardDescriptionView, 5);
        this.greenMarkHolder.offset = LayoutDimension.CVV_GREEN_MARK_PADDING.getPx(context);

        RelativeLayout innerLayout = new RelativeLayout(context);
        innerLayout.setId(15728676);
        innerLayout.setPadding(mainPadding, mainPadding, mainPadding, mainPadding);
        // innerLayout holds the title, the description and the field, and it spans the full width.
        addView(innerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextViewBuilder titleBuilder = new LayoutBuilder(context, innerLayout)
                .text(-1, -2);
        String enterCvvText = translation.translate(TranslationKey.ENTER_CVV2);
        titleBuilder.textView.setText(enterCvvText);
        TextViewBuilder styledTitleBuilder = titleBuilder
                .textSize(LayoutDimension.DIALOG_MESSAGE_TEXT_SIZE)
                .textColor(Color.BLACK);
        // Reapplies the current typeface with NORMAL style, so only the style changes and not the
        // font family.
        styledTitleBuilder.textView.setTypeface(styledTitleBuilder.textView.getTypeface(), Typeface.NORMAL);

        // Each add() makes its view the LayoutBuilder's anchor, so alignToAnchor(BELOW) places the
        // description under the title and then the CVV field under the description; reordering
        // these calls changes the stacking.
        styledTitleBuilder
                .bottomMargin(LayoutDimension.MARGIN_BIG)
                .add()
                .view(cardDescriptionView, -1, LayoutDimension.EDIT_TEXT_HEIGHT.getPx(context))
                .alignToAnchor(RelativeLayout.BELOW)
                .bottomMargin(LayoutDimension.MARGIN_SMALL)
                .add()
                .view(cvvField, -1, -2)
                .alignToAnchor(RelativeLayout.BELOW)
                .add();


        // Buttons
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Ok button
        Button okButton = new Button(context);
        okButton.setText(translation.translate(TranslationKey.OK));
        okButton.setId(15728673);
        // Instance field initializers run right after super(context) and before the rest of this
        // constructor, so okClickListener already exists here.
        okButton.setOnClickListener(okClickListener);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutDimension.SMALL_PLUS_TEXT_SIZE.get());
        int pressedFrameSize = LayoutDimension.DIALOG_BUTTON_PRESSED_FRAME_SIZE.getPx(context);
        // layerBackground puts the inset color on layer 1 above the background color; shrinking
        // layer 1 at the top by pressedFrameSize leaves a strip of the background color along the
        // top edge. The pressed variant differs only in its inset color.
        LayerDrawable okButtonDrawable = InputBackgrounds.layerBackground(-526345, -1118482);
        okButtonDrawable.setLayerInset(1, 0, pressedFrameSize, 0, 0);
        LayerDrawable okButtonPressedDrawable = InputBackgrounds.layerBackground(-1381654, -1118482);
        okButtonPressedDrawable.setLayerInset(1, 0, pressedFrameSize, 0, 0);
        ViewUtils.setBackground(okButton, InputBackgrounds.stateBackground(okButtonDrawable, okButtonPressedDrawable));

        // Cancel button
        Button cancelButton = new Button(context);
        cancelButton.setText(translation.translate(TranslationKey.CANCEL));
        cancelButton.setId(15728674);
        cancelButton.setOnClickListener(cancelClickListener);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutDimension.SMALL_PLUS_TEXT_SIZE.get());
        int pressedFrameSizeC = LayoutDimension.DIALOG_BUTTON_PRESSED_FRAME_SIZE.getPx(context);
        LayerDrawable cancelButtonDrawable = InputBackgrounds.layerBackground(-526345, -1118482);
        // Cancel is also inset on the right, so a strip of background color shows along its right
        // edge, between it and the OK button.
        cancelButtonDrawable.setLayerInset(1, 0, pressedFrameSizeC, pressedFrameSizeC, 0);
        LayerDrawable cancelButtonPressedDrawable = InputBackgrounds.layerBackground(-1381654, -1118482);
        cancelButtonPressedDrawable.setLayerInset(1, 0, pressedFrameSizeC, pressedFrameSizeC, 0);
        ViewUtils.setBackground(cancelButton, InputBackgrounds.stateBackground(cancelButtonDrawable, cancelButtonPressedDrawable));

        // Add buttons to buttonLayout
        buttonLayout.setWeightSum(1f);
        // One params object serves both buttons; equal weights of 0.5 against a weight sum of 1
        // split the row in half.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                -1,
                LayoutDimension.EDIT_TEXT_HEIGHT.getPx(context),
                0.5f);
        // Cancel is added first, so in the horizontal row it sits to the left of OK.
        buttonLayout.addView(cancelButton, buttonLayoutParams);
        buttonLayout.addView(okButton, buttonLayoutParams);

        // Add button layout below inner layout
        RelativeLayout.LayoutParams buttonLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This id must match the one set on innerLayout, or the button row loses its BELOW anchor.
        buttonLayoutLayoutParams.addRule(RelativeLayout.BELOW, 15728676);
        addView(buttonLayout, buttonLayoutLayoutParams);

        // Load and displays icon for cvv field
        this.iconLoader = new CvvIconLoader(Picasso.with(context), new DrawableScaler(), this.cvvField, this.config);
        // Loading starts in the constructor; CvvIconLoader applies the icons once the bitmaps
        // arrive and the field has been laid out.
        this.iconLoader.loadIcons();

        this.picasso
                .load(this.config.buildStaticUrl(IconResource.CVV_FIELD_MARKER_ICON.getPath()))
                .into(this.greenMarkHolder);
    }

    /**
     * A shared no-op used when no listener is set, so the OK handler needs no null check.
     */
    static final OnCvvRequestListener noOpListener = new OnCvvRequestListener() {
        public void onCvvRequest(String cvv) {}
    };

    private OnClickListener okClickListener = new OnClickListener() {
        public void onClick(View view) {
            ValidatedInput field = cvvField;
            Preconditions.checkNotNull(field.validator, "Validator is not set");
            // A null text is treated as empty; a present error is shown on the field, and an
            // absent one clears any earlier error through setError(null).
            Optional<String> error = field.validator.lookup(MoreObjects.firstNonNull(field.getText(), "").toString());
            field.setError(error.orNull());
            if (error.isPresent())
            {
                // If field is not valid do not raise event.
                return;
            }
            // Reached only when the validator returned no error.
            cvvRequestListener.or(noOpListener).onCvvRequest(cvvField.getText().toString());
        }
    };

    private OnClickListener cancelClickListener = new OnClickListener() {
        public void onClick(View view) {
            // Only posts the event; nothing in this view changes or closes here.
            eventBus.post(new CancelEvent());
        }
    };

    /**
     * Performs click on OK button when done button on keyboard is pushed
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // In case of OK button we want to submit cvv data
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Sends the done action through the OK button so keyboard submits get the same
            // validation; returning true marks the action as consumed, and false lets other
            // actions go to default handling.
            findViewById(15728673).performClick();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets certain value to cardDescriptionView
     */
    public void setCardDescription(String text) {
        this.cardDescriptionView.setText(text);
        // Both this and setImageUrl make the description row visible.
        this.cardDescriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets image url which will be displayed as the card logo.
     *
     * @param url url of the image
     */
    public void setImageUrl(String url) {
        this.picasso
                .load(url)
                .into(this.cardLogoHolder);
        this.cardDescriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets listener to be called when ok/done button is clicked. Listener receives cvv value as parameter
     *
     * @param listener which receives cvv value
     */
    public void setOnCvvRequestListener(OnCvvRequestListener listener) {
        // fromNullable means a null listener resets the value to absent, and OK then falls back to
        // noOpListener.
        this.cvvRequestListener = Optional.fromNullable(listener);
    }
}
