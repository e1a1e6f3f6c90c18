/*
 * Formats amounts with exactly two decimals, a comma as decimal separator and no digit grouping.
 * formatWithCurrency also appends a space and the display name of the currency from the current
 * resources config.
 */
package pl.ixdavia.android.common.base;

import android.support.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;

public final class PriceFormatter {

    @NonNull
    public static String formatWithCurrency(double value) {
        DecimalFormatSymbols myDecimalFormatSymbols = new DecimalFormatSymbols();
        char commaSign = ',';
        myDecimalFormatSymbols.setDecimalSeparator(commaSign);
        // Example: 1234.5 becomes "1234,50"; other symbols, such as the minus sign, still follow
        // the default locale.
        String formattedNumber = formatNumber(value, 2, 2, myDecimalFormatSymbols);
        return formattedNumber + ' ' + ResourcesConfigHolder.getConfig().getCurrency().getDisplayName();
    }

    @NonNull
    public static String format(double value) {
        DecimalFormatSymbols myDecimalFormatSymbols = new DecimalFormatSymbols();
        char commaSign = ',';
        myDecimalFormatSymbols.setDecimalSeparator(commaSign);
        return formatNumber(value, 2, 2, myDecimalFormatSymbols);
    }

    private static String formatNumber(double value, int minFractionDigits, int maxFractionDigits, DecimalFormatSymbols symbols) {
        // Digits beyond two decimals are rounded with DecimalFormat's default HALF_EVEN mode.
        DecimalFormat numberFormat = (DecimalFormat) DecimalFormat.getInstance();
        numberFormat.setMinimumFractionDigits(minFractionDigits);
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        numberFormat.setGroupingUsed(false);
        numberFormat.setDecimalFormatSymbols(symbols);
        return numberFormat.format(value);
    }
}
