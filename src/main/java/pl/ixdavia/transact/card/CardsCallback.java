/*
 * Receives the outcome of the store-card API call started by SubmitCardTask. A success hands the
 * CardsResult to CardResultReturner on the fragment's main-thread handler; a server error shows
 * the default error dialog and an API error shows the general add-card error, both through a
 * DialogHelper given that handler.
 */
package pl.ixdavia.transact.card;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.CardsResult;

final class CardsCallback implements SuccessCallback {
	final SubmitCardTask task;

	CardsCallback(SubmitCardTask task) {
		this.task = task;
	}

	@Override
	public final void onSuccess(Object resultObject) {
		CardsResult result = (CardsResult) resultObject;
		this.task.fragment.handler.post(new CardResultReturner(this, result));
	}

	@Override
	public final void onServerError(ServerException e) {
		new DialogHelper(this.task.fragment.activity, this.task.fragment.handler).showDefaultError();
	}

	@Override
	public final void onApiError(AllegroApiException e) {
		new DialogHelper(this.task.fragment.activity, this.task.fragment.handler).showDialogByResources(R.string.error, R.string.generalAddCardError);
	}
}
