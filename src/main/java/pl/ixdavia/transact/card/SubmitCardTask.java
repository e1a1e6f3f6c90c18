/*
 * Background job that submits a card: it runs the blocking TokenRequest, then sends the returned
 * token, type and mask to the server as a StoreCardMethod whose result goes to CardsCallback.
 * Failures of the token step become dialogs shown through the fragment's handler.
 */
package pl.ixdavia.transact.card;

import cz.aukro.R;

import java.io.IOException;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.input.CardsInput;
import pl.ixdavia.api.method.StoreCardMethod;
import pl.ixdavia.auth.ApiException;
import pl.ixdavia.auth.payu.TokenRequest;
import pl.ixdavia.auth.payu.model.TokenData;
import pl.ixdavia.common.http.HttpException;

final class SubmitCardTask implements Runnable {

	final AddCardFragment fragment;
	final TokenRequest request;

	SubmitCardTask(AddCardFragment fragment, TokenRequest request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public final void run() {
		try {
			this.request.execute();
			TokenData tokenData = this.request.getResponse().getData();
			CardsInput input = new CardsInput(tokenData.getToken(), tokenData.getType(), tokenData.getMask());
			StoreCardMethod storeCardMethod = new StoreCardMethod();
			storeCardMethod.setInput(input);
			storeCardMethod.setCallback(new CardsCallback(this));
			this.fragment.cardsApi.execute(storeCardMethod);
			return;
		} catch (ApiException e) {
			// Token errors are told apart: an invalid token shows the unsupported-card message, an
			// expired one the card-expired message, anything else the general add-card error.
			int message = e.isTokenInvalid() ? R.string.unsupportedCardType : (e.isTokenExpired()) ? R.string.cardExpiredError : R.string.generalAddCardError;

			new DialogHelper(fragment.activity, fragment.handler).showDialogByResources(R.string.error, message);
			return;
		} catch (HttpException e) {
			new DialogHelper(fragment.activity, fragment.handler).showDefaultError();
			return;
		} catch (IOException e) {
			new DialogHelper(fragment.activity, fragment.handler).showDefaultWarning();
			return;
		} catch (InterruptedException e) {
			// nothing to show; the form is re-enabled below
		} finally {
			// finally runs on every path, including success once the store call is handed to
			// cardsApi, so running is cleared and the form update posted once per task.
			this.fragment.running = false;
			this.fragment.postUiUpdate();
		}
	}
}
