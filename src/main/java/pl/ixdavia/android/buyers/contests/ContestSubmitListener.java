/*
 * Checks and sends a contest answer when submit is clicked. A failed check throws
 * ContestValidationException, which is caught here and passed to the fragment's listener without
 * sending anything. Otherwise the fragment switches to page 1 and an answer request, with a
 * ContestAnswerCallback attached, runs through the fragment's ApiClient.
 */
package pl.ixdavia.android.buyers.contests;

import android.view.View;
import android.widget.EditText;

import pl.ixdavia.api.method.ContestAnswerMethod;
import pl.ixdavia.api.input.ContestAnswerInput;
import pl.ixdavia.api.model.Contest;

final class ContestSubmitListener implements View.OnClickListener {

    final ContestDetailsFragment fragment;
    final Contest contest;
    final String dealId;

    ContestSubmitListener(ContestDetailsFragment fragment, Contest contest, String dealId) {
        this.fragment = fragment;
        this.contest = contest;
        this.dealId = dealId;
    }

    @Override
    public final void onClick(View v) {

        try {
            String contestId = contest.getId();
            String answer = ((EditText) fragment.rootView.findViewById(ContestIds.answerEdit)).getText().toString();

            // Only a zero-length answer is rejected; an answer made only of spaces passes.
            if (answer.isEmpty()) {
                throw new ContestValidationException(fragment.activity.getString(ContestStrings.emptyAnswerMessage));
            }

            // Every agreement must be checked, and the first unchecked one stops the loop; with no
            // agreements this check passes.
            for (ContestAgreementView agreementView : fragment.agreementViews) {
                if (!agreementView.isAgreed()) {
                    throw new ContestValidationException(fragment.activity.getString(ContestStrings.agreementRequiredMessage));
                }
            }
            fragment.showPage(1);
            ContestAnswerMethod method = new ContestAnswerMethod();

            method.setInput(new ContestAnswerInput(contestId, answer, dealId));
            method.setCallback(new ContestAnswerCallback(fragment));

            // setApi must have been called before the click.
            fragment.api.execute(method);
        } catch (ContestValidationException e) {
            if (null != fragment.callback) {
                fragment.callback.onValidationError(e);
            }
        }
    }
}
