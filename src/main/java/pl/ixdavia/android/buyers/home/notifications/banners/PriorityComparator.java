/*
 * Orders BannerItems ascending by Priority ordinal. For example, HIGH (0) against MEDIUM (1) gives
 * a negative result, which places HIGH first in BannerController's pending list.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import java.util.Comparator;

final class PriorityComparator implements Comparator {

    final BannerController controller;

    PriorityComparator(final BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        BannerItem left = (BannerItem) lhs;
        BannerItem right = (BannerItem) rhs;
        return left.getPriority().compareTo(right.getPriority());
    }
}
