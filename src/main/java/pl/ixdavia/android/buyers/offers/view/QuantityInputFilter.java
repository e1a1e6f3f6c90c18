package pl.ixdavia.android.buyers.offers.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit whose resulting text is neither empty nor an integer from 1 to maxValue.
 */
public final class QuantityInputFilter implements InputFilter {
    /**
     * Returning null keeps the edit as typed, while returning "" drops the inserted text.
     */
    static final String acceptedResult = null;
    private int maxValue;

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {

        String newChar = source.subSequence(start, end).toString();

        String destBeforeReplacement = dest.subSequence(0, dstart).toString();
        String destAfterReplacement = dest.subSequence(dend, dest.length()).toString();
        // The full text the edit would produce. For example, dest "12" with "5" typed at position
        // 1 gives "152".
        String input = destBeforeReplacement + newChar + destAfterReplacement;

        String result;
        try {
            int value = Integer.parseInt(input);
            // maxValue stays 0 until setMaxValue is called, so every edit is rejected before then.
            if (value <= 0 || value > maxValue) {
                result = dest.subSequence(dstart, dend).toString();
            } else {
                result = acceptedResult;
            }
        } catch (NumberFormatException e) {
            // Non-numeric text and numbers beyond int range are rejected the same way. An emptied
            // field is kept, since QuantityEditView reads it as 1.
            result = input.isEmpty() ? acceptedResult : dest.subSequence(dstart, dend).toString();
        }

        return result;
    }
}
