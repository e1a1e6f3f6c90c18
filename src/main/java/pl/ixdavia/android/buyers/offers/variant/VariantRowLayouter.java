package pl.ixdavia.android.buyers.offers.variant;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

/**
 * Spreads the margins of variant views over the row so that the last
 * visible item is only partly shown.
 */
public final class VariantRowLayouter {
    private final int margin;

    public VariantRowLayouter(int margin) {
        this.margin = margin;
    }

    /**
     * Margins are zeroed first. Widths come from getWidth, and countFittingViews and totalWidthOf
     * add 2*margin per view themselves.
     */
    public final void layoutVariants(ViewGroup container, List<View> variants) {
        for (View variant : variants) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) variant.getLayoutParams();
            params.leftMargin = params.rightMargin = 0;
            variant.setLayoutParams(params);
        }
        // all items are already in one row
        if (countFittingViews(container, variants) >= variants.size() ||
                // fewer than four items fit in the row
                countFittingViews(container, variants) < 4) {
            for (View variant : variants) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) variant.getLayoutParams();
                // fallback - default margins
                params.leftMargin = params.rightMargin = margin;
                variant.setLayoutParams(params);
            }
        } else {
            // Example: container 400, five views 80 wide, margin 5. Each view takes 90, so 4 fit
            // and the count is 4. freeSpaceAtEnd = 400-270 = 130, and 90/2 = 45 is not more than
            // 130, so the count stays 4.
            int countCanFitPartly = countFittingViews(container, variants);
            // drop the last counted item when less than half of it fits after the others
            int freeSpaceAtEnd = container.getWidth() - totalWidthOf(variants, countCanFitPartly - 1);
            int lastWidthPlusLeadWidth = variants.get(countCanFitPartly - 1).getWidth() + 2 * margin;
            if (lastWidthPlusLeadWidth / 2 > freeSpaceAtEnd) {
                countCanFitPartly--;
            }
            // Continuing the example: extraWidth = 400-360 = 40, then +40 for half the last view
            // and +5 for one margin, giving 85.
            int extraWidth = container.getWidth() - totalWidthOf(variants, countCanFitPartly);
            // add half of the last item and one margin to the space to spread
            extraWidth += variants.get(countCanFitPartly - 1).getWidth() / 2;
            extraWidth = extraWidth + margin;
            countCanFitPartly--;
            // The space is spread over 1 + 2*(count-1) gaps. In the example that is 85/7 = 12, so
            // every margin becomes 17. The else branch needs at least 4 fitting views, so the
            // divisor is at least 5.
            int whiteSpace = extraWidth / (1 + 2 * countCanFitPartly);
            // Every view gets the new margins, not only the ones that fit.
            for (View variant : variants) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) variant.getLayoutParams();
                params.leftMargin = margin + whiteSpace;
                params.rightMargin = margin + whiteSpace;
                variant.setLayoutParams(params);
            }
        }
    }

    /**
     * Counts leading views whose widths plus 2*margin each stay within the container width. It
     * stops at the first view that overflows.
     */
    private int countFittingViews(ViewGroup container, Collection<View> views) {
        int result = 0;
        int width = 0;
        for (View v : views) {
            width += v.getWidth();
            width = width + 2 * margin;
            if (width > container.getWidth()) {
                break;
            }
            result++;
        }
        return result;
    }

    /**
     * Sum of the first i views' widths plus 2*margin for each of them.
     */
    private int totalWidthOf(List<View> views, int i) {
        int result = 0;
        for (int j = 0; j < i; j++) {
            result += views.get(j).getWidth();
            result += 2 * margin;
        }
        return result;
    }
}
