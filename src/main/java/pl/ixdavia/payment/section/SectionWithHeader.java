/*
 * Extends AbstractSection with a titled header, an error marker on that header, a factory for thin
 * dividers, and empty save and restore hooks that subclasses override. setError has no effect
 * until createHeader has run, because it works on the header TextView that createHeader stores.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public class SectionWithHeader extends AbstractSection {

    private TextView headerText;

    public SectionWithHeader(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * Inflates the shared header layout but returns only its title TextView. The horizontal
     * margins are the default margin and the vertical margins are half of it, and the view is kept
     * for setError.
     */
    @Nullable
    public View createHeader(int titleResId) {
        final LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = inflater.inflate(R.layout.payment_header, null);
        headerText = (TextView) container.findViewById(R.id.paymentHeaderTextView);
        headerText.setText(titleResId);

        final int hMarginBig = (int) getContext().getResources().getDimension(R.dimen.ui_default_margin);
        final int hMarginSmall = (int) getContext().getResources().getDimension(R.dimen.ui_default_margin_half);
        LinearLayout.LayoutParams headersParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        headersParams.leftMargin = hMarginBig;
        headersParams.rightMargin = hMarginBig;
        headersParams.topMargin = hMarginSmall;
        headersParams.bottomMargin = hMarginSmall;
        headerText.setLayoutParams(headersParams);
        return headerText;
    }

    public final void setError(boolean error) {
        if (headerText != null) {
            if (error) {
                // The bounds are set from the intrinsic size because setCompoundDrawables, unlike
                // its WithIntrinsicBounds variant, draws with the drawable's existing bounds.
                Drawable errorDrawable = getContext().getResources().getDrawable(R.drawable.edittext_error);
                errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
                headerText.setCompoundDrawables(null, null, errorDrawable, null);
            } else {
                headerText.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @NonNull
    public final View createDivider() {
        final View divider = new View(getContext());
        divider.setBackgroundResource(R.color.ui_mercury_gray);
        int dpHeight = ViewCollapser.dipToPx(getContext(), 1);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpHeight);
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * Empty hooks that subclasses override to store their own fields in the Bundle.
     */
    public void saveState(Bundle savedInstance) {

    }

    public void restoreState(Bundle savedInstance) {

    }
}
