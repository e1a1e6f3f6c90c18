/*
 * Runnable that ends the hosting activity with the card from a cards result: it wraps the result's
 * mask and id in a CardInfo, returns it under extraCard with code -1 (RESULT_OK) and finishes the
 * activity.
 */
package pl.ixdavia.transact.card;

import android.content.Intent;

import pl.ixdavia.api.model.CardsResult;

final class CardResultReturner implements Runnable {
    final CardsCallback flow;
    final CardsResult result;

    CardResultReturner(final CardsCallback callback, final CardsResult cardsResult) {
        this.flow = callback;
        this.result = cardsResult;
    }

    @Override
    public final void run() {
        final CardInfo cardInfo = new CardInfo(this.result.getMask(), this.result.getId());
        final Intent intent = new Intent();
        intent.putExtra("extraCard", cardInfo);
        this.flow.task.fragment.activity.setResult(-1, intent);
        this.flow.task.fragment.activity.finish();
    }
}
