package pl.ixdavia.android.buyers.contests;

import android.view.View;

import pl.ixdavia.api.model.Contest;

/**
 * Click handler for the rules button, which passes the contest's rules URL to the fragment's
 * RulesListener. The listener is read at click time, so a later setRulesListener takes effect, and
 * a click does nothing while none is set.
 */
final class ContestRulesListener implements View.OnClickListener {

    final ContestDetailsFragment fragment;
    final Contest contest;

    ContestRulesListener(ContestDetailsFragment fragment, Contest contest) {
        this.fragment = fragment;
        this.contest = contest;
    }

    @Override
    public final void onClick(View v) {
        if (null != fragment.rulesListener) {
            fragment.rulesListener.openRules(contest.getRulesUrl());
        }
    }
}
