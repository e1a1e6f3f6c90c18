/*
 * Replaces the platform AlertDialog layout with its own RelativeLayout, which holds a title, a
 * message, a hidden content frame and a right-aligned row of neutral and positive buttons. The
 * constructor builds the button stylers, calls the overridable buildLayout and then hands the
 * container to the dialog. The title, message, view and button setters then write into those child
 * views by id. Only the neutral and positive buttons are supported, and a button press runs its
 * listener and then dismisses the dialog.
 */
package com.payu.android.sdk.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StyledAlertDialog extends AlertDialog {
	/**
	 * Ids given to children of container and found again with findViewById, so each must stay
	 * unique within it.
	 */
	static final int DIALOG_POSITIVE = 15728690;
	static final int DIALOG_TITLE = 15728691;
	static final int DIALOG_MESSAGE = 15728692;
	static final int DIALOG_NEUTRAL = 15728693;
	static final int BLOCK_CONTENT_FRAME = 983096;
	static final int BLOCK_BUTTONS = 983097;

	/**
	 * Shared by both button stylers.
	 */
	public EmptyHolder buttonConfig;

	public RelativeLayout container;

	/**
	 * Used when setButton receives a null listener, so a press then only dismisses the dialog.
	 */
	OnClickListener defaultClickListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// do nothing
		}
	};

	private Button neutralButton;
	private Button positiveButton;

	/**
	 * Chooses the positive-button style in the constructor: either a filled rounded background
	 * with its own text color, or the transparent look shared with the neutral button.
	 */
	boolean lightTheme = false;

	private ButtonStyler neutralButtonStyler;
	private ButtonStyler positiveButtonStyler;
	private FrameLayout contentFrame;

	public StyledAlertDialog(Context context) {
		super(context);
		Context c = getContext();

		buttonConfig = new EmptyHolder();
		contentFrame = new FrameLayout(c);
		contentFrame.setVisibility(View.GONE);

		container = new RelativeLayout(c);
		container.setBackgroundColor(0xFFFAFAFA);

		StateDrawableBuilder neutralBackground = new StateDrawableBuilder();
		neutralBackground.defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
		neutralBackground.pressedDrawable = new RoundedShapeDrawable(c, 0x43000000);
		neutralBackground.focusedDrawable = new RoundedShapeDrawable(c, 0x43000000);
		neutralButtonStyler = new ButtonStyler(c, neutralBackground.build(), 0xCC000000, buttonConfig);
		if (lightTheme) {
			StateDrawableBuilder positiveBackground = new StateDrawableBuilder();
			positiveBackground.defaultDrawable = new RoundedShapeDrawable(c, 0xFFA6C307);
			positiveBackground.pressedDrawable = new RoundedShapeDrawable(c, 0xFF85B213);
			positiveBackground.focusedDrawable = new RoundedShapeDrawable(c, 0xFF85B213);
			positiveButtonStyler = new ButtonStyler(c, positiveBackground.build(), 0xFFFFFFFF, buttonConfig);
		} else {
			StateDrawableBuilder positiveBackground = new StateDrawableBuilder();
			positiveBackground.defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
			positiveBackground.pressedDrawable = new RoundedShapeDrawable(c, 0x43000000);
			positiveBackground.focusedDrawable = new RoundedShapeDrawable(c, 0x43000000);
			positiveButtonStyler = new ButtonStyler(c, positiveBackground.build(), 0xFFA6C307, buttonConfig);
		}
		int big = LayoutDimension.MARGIN_XBIG.getPx(c);
		int small = LayoutDimension.MARGIN_BIG.getPx(c);
		// The top gets MARGIN_XBIG and the other three sides get MARGIN_BIG.
		container.setPadding(small, big, small, small);

		// The stylers, contentFrame and container must exist before this call, because the base
		// buildLayout uses all of them.
		buildLayout(c);
		// Calls super because this class's setView puts a view inside contentFrame rather than
		// replacing the dialog content.
		super.setView(container);
	}

	@Override
	public Button getButton(int whichButton) {
		// Returns the buttons created in buildLayout. A subclass layout that creates none leaves
		// them null.
		switch (whichButton) {
			case BUTTON_NEUTRAL:
				return neutralButton;
			case BUTTON_POSITIVE:
				return positiveButton;
		}

		throw new UnsupportedOperationException("Only positive and neutral buttons are supported.");
	}

	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // setFlags changes only the bits in the mask, and the complement has FLAG_NOT_FOCUSABLE
        // cleared, so this call clears that flag and leaves the others alone.
        getWindow().setFlags(~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

	@Override
    public void setButton(int whichButton, CharSequence text, final OnClickListener listener) {
		// Optional lets a null listener fall back to defaultClickListener when the button is
		// pressed.
		final com.google.common.base.Optional listenerHolder = com.google.common.base.Optional.fromNullable(listener);
		int id;
		switch (whichButton) {
			case BUTTON_NEUTRAL:
				id = DIALOG_NEUTRAL;
				break;
			case BUTTON_POSITIVE:
				id = DIALOG_POSITIVE;
				break;
			default:
				id = -1;
				break;
		}

		// Nothing changes unless a Button is found under the id, so layouts without buttons are
		// left untouched.
		View view = container.findViewById(id);
		if (view instanceof Button) {
			Button b = (Button) view;
			b.setText(text);
			final int which = whichButton;
			b.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					((OnClickListener) listenerHolder.or(defaultClickListener)).onClick(StyledAlertDialog.this, which);
					// Every press dismisses the dialog after the listener runs, including the
					// default no-op listener.
					dismiss();
				}
			});
			// Buttons start out GONE in buildLayout and appear only once they get a text here.
			b.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The Message-based variants, setButton(CharSequence, ...) and setButton2 all throw, so
	 * buttons are set through setButton(int, CharSequence, OnClickListener).
	 */
	@Override
	public void setButton(int whichButton, CharSequence text, Message msg) {
		unsupported();
	}

	@Override
	public void setButton(CharSequence text, OnClickListener listener) {
		unsupported();
	}

	@Override
	public void setButton(CharSequence text, Message msg) {
		unsupported();
	}

	@Override
	public void setButton2(CharSequence text, OnClickListener listener) {
		unsupported();
	}

	@Override
	public void setButton2(CharSequence text, Message msg) {
		unsupported();
	}

	@Override
	public void setButton3(CharSequence text, OnClickListener listener) {
		super.setButton3(text, listener);
	}

	@Override
	public void setButton3(CharSequence text, Message msg) {
		super.setButton3(text, msg);
	}

	@Override
	public void setMessage(CharSequence message) {
		// Writes into the message TextView. When the layout has none, as in ProgressAlertDialog,
		// the call has no effect.
		setViewText(message, container.findViewById(DIALOG_MESSAGE));
	}

	@Override
	public void setTitle(CharSequence title) {
		setViewText(title, container.findViewById(DIALOG_TITLE));
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the string resource and reuses setTitle(CharSequence), so the text reaches the
		// custom title view.
		setTitle(getContext().getString(titleId));
	}

	@Override
	public void setView(View view) {
		// A non-null view takes the message's place below the title, and null brings the message
		// back.
		boolean hasView = view != null;
		contentFrame.setVisibility(hasView ? View.VISIBLE : View.GONE);
		View message = container.findViewById(DIALOG_MESSAGE);
		if (message != null) {
			message.setVisibility(hasView ? View.GONE : View.VISIBLE);
		}
		contentFrame.removeAllViews();
		if (hasView) {
			contentFrame.addView(view);
		}

		int anchorId = hasView ? BLOCK_CONTENT_FRAME : DIALOG_MESSAGE;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.findViewById
				(BLOCK_BUTTONS).getLayoutParams();
		// addRule overwrites the earlier BELOW anchor, which moves the button row under whichever
		// of the two views is visible.
		params.addRule(RelativeLayout.BELOW, anchorId);
	}

	/**
	 * Base layout: the title, then the message placed with alignToAnchor(BELOW), the content frame
	 * below the title, and finally the button row below the message. Subclasses override this to
	 * supply another layout.
	 */
	protected void buildLayout(Context context) {
		LayoutBuilder builder = new LayoutBuilder(context, container)
				.text(-1, -2)
				.leftMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.rightMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.textSize(LayoutDimension.TITLE_TEXT_SIZE)
				.typeface(Typeface.create("sans-serif", Typeface.BOLD))
				.textColor(0xCC000000)
				.withId(DIALOG_TITLE)
				.add()
				.text(-1, -2)
				.leftMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.rightMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.alignToAnchor(RelativeLayout.BELOW)
				.topMargin(LayoutDimension.MARGIN_MEDIUM)
				.textSize(LayoutDimension.CONTENT_TEXT_SIZE)
				.typeface(Typeface.create("sans-serif", Typeface.NORMAL))
				.textColor(0xCC000000)
				.withId(DIALOG_MESSAGE)
				.add()
				.view(contentFrame, -1, -2)
				.addRuleBelow(RelativeLayout.BELOW, DIALOG_TITLE)
				.withId(BLOCK_CONTENT_FRAME)
				.add();

		// The neutral button gets m on its right and the positive button gets m on its left, so
		// the gap between them is 2m.
		int m = LayoutDimension.DIALOG_BUTTONS_INNER_PADDING.getPx(getContext());
		LinearLayout buttons = new LinearLayout(getContext());
		buttons.setMinimumHeight(LayoutDimension.DIALOG_BUTTONS_HEIGHT.getPx(getContext()));
		buttons.setId(BLOCK_BUTTONS);
		// RIGHT gravity pushes both buttons to the right edge, with neutral first and positive
		// last.
		buttons.setGravity(Gravity.RIGHT);
		buttons.setOrientation(LinearLayout.HORIZONTAL);

		positiveButton = new Button(getContext());
		positiveButton.setId(DIALOG_POSITIVE);
		neutralButton = new Button(getContext());
		neutralButton.setId(DIALOG_NEUTRAL);

		// buttons stay hidden until setButton gives them a text
		positiveButton.setVisibility(View.GONE);
		neutralButton.setVisibility(View.GONE);

		positiveButtonStyler.initialize(positiveButton);
		neutralButtonStyler.initialize(neutralButton);

		LinearLayout.LayoutParams neutralButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		neutralButtonLayoutParams.setMargins(0, 0, m, 0);
		buttons.addView(neutralButton, neutralButtonLayoutParams);

		LinearLayout.LayoutParams positiveButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		positiveButtonLayoutParams.setMargins(m, 0, 0, 0);
		buttons.addView(positiveButton, positiveButtonLayoutParams);

		builder.view(buttons, -1, -2)
				.topMargin(LayoutDimension.MARGIN_XBIG)
				.addRuleBelow(RelativeLayout.BELOW, StyledAlertDialog.DIALOG_MESSAGE)
				.add();
	}

	private static void setViewText(CharSequence text, View view) {
		// A missing or non-TextView target is skipped without error.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	private static void unsupported() {
		throw new UnsupportedOperationException("Setting buttons is allowed only in builder");
	}
}
