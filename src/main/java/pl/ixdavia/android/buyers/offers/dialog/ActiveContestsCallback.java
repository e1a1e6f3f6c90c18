package pl.ixdavia.android.buyers.offers.dialog;

import java.util.List;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.ActiveContestsResults;
import pl.ixdavia.api.model.Contest;

/**
 * Takes the first contest open to the purchase into the dialog and shows it; with none, or when
 * the contests cannot be loaded, the contest panel stays hidden.
 */
final class ActiveContestsCallback implements SuccessCallback {
    final BuyNowDialogActivity activity;

    ActiveContestsCallback(BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        final List<Contest> contests = ((ActiveContestsResults) result).getContests();
        activity.contest = contests.isEmpty() ? null : contests.get(0);
        activity.showContest();
    }

    @Override
    public final void onServerError(ServerException serverException) {
        activity.showContest();
    }

    @Override
    public final void onApiError(AllegroApiException apiException) {
        activity.showContest();
    }
}
