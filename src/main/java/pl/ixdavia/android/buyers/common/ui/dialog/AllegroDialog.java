/*
 * Shows a dialog as its own activity, built from a serialized DialogBuilder that arrives in the
 * intent extra "builder". When that extra is absent, a subclass supplies a layout through
 * getLayoutId, and a tap on its container cancels. Each button comes from addButton and is wired
 * to a ResultClickListener, which runs the callback, sets the result and finishes. Back presses
 * and container taps go through onCancel, which finishes without setting a result.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.LayoutIds;
import pl.ixdavia.android.buyers.common.ui.ViewIds;

public class AllegroDialog extends AppCompatActivity {

    /**
     * Stays null when the intent carries no builder, which selects the custom-layout path in
     * onCreate.
     */
    private DialogBuilder dialogBuilder;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        final Bundle extras = getIntent().getExtras();
        // Extras are null when the intent has none; the builder then stays null.
        if (extras != null && extras.containsKey("builder")) {
            dialogBuilder = (DialogBuilder) extras.getSerializable("builder");
        }

        if (dialogBuilder != null) {
            setContentView(LayoutIds.allegroDialog);
            CharSequence title = dialogBuilder.title;
            // "NO_VALUE" is the default in every DialogBuilder text field, so the title and its
            // divider appear only after setTitle was called.
            if (!"NO_VALUE".equals(title)) {
                TextView titleTextView = (TextView) findViewById(ViewIds.dialogTitle);
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
                findViewById(ViewIds.titleDivider).setVisibility(View.VISIBLE);
            }
            // The call order fixes the order of the buttons in the container: second, third,
            // first. The third button has no callback, so it only finishes with RESULT_CANCELED;
            // only the first yields RESULT_OK.
            addButton(dialogBuilder.secondButtonText, dialogBuilder.secondButtonCallback, dialogBuilder.secondButtonStyle, RESULT_CANCELED);
            addButton(dialogBuilder.thirdButtonText, null, dialogBuilder.thirdButtonStyle, RESULT_CANCELED);
            addButton(dialogBuilder.firstButtonText, dialogBuilder.firstButtonCallback, dialogBuilder.firstButtonStyle, RESULT_OK);

            CharSequence message = dialogBuilder.message;
            if (!"NO_VALUE".equals(message)) {
                LinearLayout content = (LinearLayout) findViewById(ViewIds.dialogContent);
                // The message view is created in code. Its link mask comes from the builder, which
                // defaults to Linkify.ALL.
                AppCompatTextView messageView = new AppCompatTextView(this);
                messageView.setAutoLinkMask(dialogBuilder.messageAutoLinkMask);
                messageView.setText(message);
                content.addView(messageView);
            }

            int contentLayout = dialogBuilder.contentLayoutId;
            // -1 means no extra layout. Inflating with the content root attaches it after the
            // message view.
            if (-1 != contentLayout) {
                LinearLayout content = (LinearLayout) findViewById(ViewIds.dialogContent);
                getLayoutInflater().inflate(contentLayout, content);
            }
        } else {
            setContentView(LayoutIds.allegroDialogCustom);
            View parentView = findViewById(ViewIds.customContainer);
            LinearLayout parent = (LinearLayout) parentView;
            int layoutId = getLayoutId();
            // The base getLayoutId returns -1, so a builder-less start fails here unless a
            // subclass overrides it.
            if (layoutId == -1) {
                throw new RuntimeException("No layout for Allegro Dialog");
            }
            getLayoutInflater().inflate(layoutId, parent);
            parentView.setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * Adds nothing when the text is still "NO_VALUE". Otherwise each added button shares the row
     * and gets a thin divider before it when it is not the first.
     */
    private void addButton(CharSequence text, final ButtonCallback callback, ButtonStyle buttonStyle, final int result) {
        if (!"NO_VALUE".equals(text)) {
            LinearLayout buttons = (LinearLayout) findViewById(ViewIds.buttonsContainer);
            View buttonHolder = getLayoutInflater().inflate(LayoutIds.dialogButton, null);
            Button button = (Button) buttonHolder.findViewById(ViewIds.dialogButton);
            button.setBackgroundResource(buttonStyle.getBackgroundResource());
            // The style holds a color resource id, so it must be resolved through getColor before
            // it is applied.
            button.setTextColor(getResources().getColor(buttonStyle.getTextColor()));
            button.setOnClickListener(new ResultClickListener(this, callback, result));
            button.setText(text);
            final int weightSum = 1;
            // A divider one pixel wide goes before every button but the first. Three buttons give
            // button, divider, button, divider, button.
            if (buttons.getChildCount() > 0) {
                View spacer = getLayoutInflater().inflate(LayoutIds.dialogButtonDivider, null);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
                buttons.addView(spacer);
            }
            // Zero width with weight 1 makes the buttons split the space left by the dividers
            // equally, for example a third each when there are three.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
            buttons.addView(button);
            // The divider above the button row is shown as soon as any button exists.
            findViewById(ViewIds.buttonsDivider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be overridden when the dialog is started without a builder.
     */
    protected int getLayoutId() {
        return -1;
    }

    /**
     * Finishes without calling setResult, so the caller receives whatever result was last set,
     * RESULT_CANCELED unless changed.
     */
    public void onCancel() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through onCancel, so an override of onCancel also handles the back key.
        onCancel();
    }
}
