/*
 * Guava predicate that keeps picker rows whose selected flag is set; inputs of another type throw
 * ClassCastException.
 */
package pl.ixdavia.transact.card;

import com.google.common.base.Predicate;

final class SelectedItemPredicate implements Predicate {
    final PickCardView pickCardView;

    SelectedItemPredicate(final PickCardView pickCardView) {
        this.pickCardView = pickCardView;
    }

    @Override
    public final boolean apply(final Object o) {
        return ((PickCardItemView)o).isItemSelected();
    }
}
