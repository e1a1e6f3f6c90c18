/*
 * Offer section that shows the formatted description text with a toggle button and an expand
 * button. New offer details set the text and, only if it changed, schedule a one-shot layout
 * listener that builds the expander from the measured height. The expanded flag survives
 * instance-state save and restore through SavedState. It is saved from the live expander, held in
 * expandedState on restore, and applied when the expander is next built.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.OfferTextFormatter;
import pl.ixdavia.android.buyers.offers.sections.OfferSection;
import pl.ixdavia.api.model.OfferDetails;

public class DescriptionSection extends OfferSection {

    private Button toggleButton;
    TextView descriptionView;

    /**
     * Flag restored from saved state and read when the expander is built; may be null.
     */
    ExpandedState expandedState;
    /**
     * Null until the first layout after a text change.
     */
    DescriptionExpander expander;
    ExpanderFactory expanderFactory;

    ExpandListener listener;

    private OfferTextFormatter offerTextFormatter;
    ImageButton expandButton;
    View fadeView;

    public DescriptionSection(Context context) {
        this(context, null);
    }

    public DescriptionSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DescriptionSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, LayoutRes.description_section, contentAnimator);
        resetAnimatorLayout();
        offerTextFormatter = new OfferTextFormatter();
        expanderFactory = new ExpanderFactory(context);
        descriptionView = (TextView) findViewById(IdRes.description_text);
        toggleButton = (Button) findViewById(IdRes.description_toggle_button);
        expandButton = (ImageButton) findViewById(IdRes.description_expand_button);
        fadeView = findViewById(IdRes.description_fade);
        toggleButton.setOnClickListener(new DescriptionClickListener(this));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        // Before that first layout there is no expander, so the saved expandedState stays null.
        if (expander != null) {
            savedState.expandedState = expander.saveState();
        }
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        expandedState = savedState.expandedState;
    }

    public final void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDetailsChanged(OfferDetails offer) {
        contentAnimator.setDisplayedChild(1);
        String newDescription = OfferTextFormatter.formatDescription(offer.getDescription().getText());
        // Comparing with the shown text avoids rebuilding the expander when the same description
        // arrives again.
        boolean textChanged = !descriptionView.getText().equals(newDescription);
        if (textChanged) {
            descriptionView.setText(newDescription);
            getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(this));
        }
    }
}
