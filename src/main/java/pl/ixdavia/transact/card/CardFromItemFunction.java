/*
 * Guava function that maps a picker row view to the card it shows; an input of any other type
 * throws ClassCastException.
 */
package pl.ixdavia.transact.card;

final class CardFromItemFunction implements com.google.common.base.Function {
    final PickCardView pickCardView;

    CardFromItemFunction(final PickCardView pickCardView) {
        this.pickCardView = pickCardView;
    }

    @Override
    public final Object apply(final Object o) {
        return ((PickCardItemView)o).getCard();
    }
}
