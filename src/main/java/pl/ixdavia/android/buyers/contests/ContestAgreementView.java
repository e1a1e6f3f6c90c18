/*
 * A row with a checkbox and a text to its right, built in code rather than inflated.
 * ContestDetailsFragment adds one row per contest agreement and sets its text and starting checked
 * state through the setters. It later reads isAgreed both to validate a submission and to save the
 * states when the fragment is recreated. All three constructors end in the three-argument one, so
 * every instance is laid out the same way.
 */
package pl.ixdavia.android.buyers.contests;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public class ContestAgreementView extends RelativeLayout {

    private static final int AGREEMENT_MARGIN = 5;
    /**
     * Gives the text's RIGHT_OF rule something to point at. Every instance uses the same id, which
     * is enough because the rule only looks among this row's own children.
     */
    private static final int CHECK_BOX_ID = 99;
    private static final int TEXT_VIEW_STYLE = ContestStyles.contestTextStyle;

    private CheckBox agreementCheckBox;
    private TextView agreementText;

    public ContestAgreementView(Context context) {
        this(context, null);
    }

    public ContestAgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestAgreementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Context ctx = getContext();

        int margin = ViewCollapser.dipToPx(ctx, AGREEMENT_MARGIN);

        agreementCheckBox = new AppCompatCheckBox(ctx);
        agreementCheckBox.setId(CHECK_BOX_ID);
        // Automatic state saving is off because all rows share one checkbox id, so their saved
        // states would overwrite each other; the fragment keeps and restores the states itself.
        agreementCheckBox.setSaveEnabled(false);
        agreementCheckBox.setEnabled(true);
        agreementCheckBox.setClickable(true);

        addView(agreementCheckBox);

        agreementText = new AppCompatTextView(ctx);
        agreementText.setTextAppearance(ctx, TEXT_VIEW_STYLE);
        agreementText.setTextColor(ctx.getResources().getColor(ContestColors.contestTextColor));
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, CHECK_BOX_ID);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textLayoutParams.bottomMargin = margin;
        agreementText.setLayoutParams(textLayoutParams);

        addView(agreementText);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        setLayoutParams(lp);
    }

    public final void setAgreementText(String agreementText) {
        this.agreementText.setText(agreementText);
    }

    public final boolean isAgreed() {
        return agreementCheckBox.isChecked();
    }

    public final void setAgreed(boolean isAgreed) {
        agreementCheckBox.setChecked(isAgreed);
    }
}
