/*
 * Shows one contest as a form with its name, question, an answer field and one checkbox row per
 * agreement. These sit inside a ViewAnimator whose child 0 is the form and whose child 1 is shown
 * while an answer is being sent. The host sets the contest, deal id, ApiClient and listeners
 * through the setters before the view is built. onActivityCreated then fills the views and
 * attaches listener objects to the buttons; those objects read this fragment's package-private
 * fields.
 */
package pl.ixdavia.android.buyers.contests;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Agreement;
import pl.ixdavia.api.model.Contest;

public class ContestDetailsFragment extends BaseContestFragment {
    /**
     * Package-private, like the view fields below, so the submit, rules, answer and page-switch
     * helpers in this package can read it.
     */
    ContestAnswerListener callback;
    RulesListener rulesListener;
    ApiClient api;
    private Contest contest;
    private String dealId;
    /**
     * One entry per agreement, in the order of contest.getAgreements(); entry i mirrors
     * agreementViews.get(i), and false means unchecked.
     */
    private boolean[] agreementStates;
    View rootView;
    Activity activity;
    ViewAnimator animator;
    List<ContestAgreementView> agreementViews;
    /**
     * Index of the animator child last asked for through showPage: 0 for the form, 1 while an
     * answer is being sent.
     */
    private int buttonState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the contest, deal id, api and listeners in its fields. The
        // bundle below only matters when a new instance is created, and it restores only the
        // contest, deal id and agreement states.
        setRetainInstance(true);

        Bundle args = savedInstanceState;

        if (null != args) {
            contest = (Contest) args.getSerializable("contest");
            dealId = args.getString("dealId");
            agreementStates = args.getBooleanArray("agreementState");
            // The request behind a saved progress page did not survive, so the form is shown again.
            buttonState = 0;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ContestLayouts.contestLayout, container, false);
        animator = (ViewAnimator) rootView.findViewById(ContestIds.animator);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        agreementViews = new LinkedList<ContestAgreementView>();

        // Needs a contest from setContest or from the bundle, or the next lines fail. The submit
        // listener captures contest and dealId here, so later setter calls do not reach it.
        Contest contest = this.contest;
        String dealId = this.dealId;

        TextView name = (TextView) rootView.findViewById(ContestIds.name);
        name.setText(contest.getName());

        TextView questionText = (TextView) rootView.findViewById(ContestIds.questionText);
        questionText.setText(contest.getQuestion());

        Button submitButton = (Button) rootView.findViewById(ContestIds.submitButton);
        submitButton.setOnClickListener(new ContestSubmitListener(this, contest, dealId));

        Button rulesButton = (Button) rootView.findViewById(ContestIds.rulesButton);
        rulesButton.setOnClickListener(new ContestRulesListener(this, contest));

        populateAgreements(contest.getAgreements());

        // Restores the page shown before a configuration change, so a pending submission still shows page 1.
        showPage(buttonState);
    }

    public final void setApi(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putSerializable("contest", contest);
        outState.putString("dealId", dealId);

        // Copies each checkbox into the slot with the same index; onActivityCreated must already
        // have filled agreementViews.
        for (int i = 0; i < agreementViews.size(); i++) {
            ContestAgreementView agreementView = agreementViews.get(i);
            agreementStates[i] = agreementView.isAgreed();
        }
        outState.putBooleanArray("agreementState", agreementStates);
        outState.putInt("buttonState", buttonState);
    }

    public final void setCallback(ContestAnswerListener callback) {
        this.callback = callback;
    }

    public final void setRulesListener(RulesListener rulesListener) {
        this.rulesListener = rulesListener;
    }

    public final void setContest(Contest contest) {
        this.contest = contest;
    }

    public final void setDealId(String dealId) {
        this.dealId = dealId;
    }

    private void populateAgreements(List<Agreement> agreements) {
        LinearLayout agreementLayout = (LinearLayout) rootView.findViewById(ContestIds.agreementsContainer);

        // With no restored states, every agreement starts unchecked.
        if (null == agreementStates) {
            agreementStates = new boolean[contest.getAgreements().size()];
        }

        for (Agreement agreement : agreements) {
            ContestAgreementView agreementView = new ContestAgreementView(activity);
            agreementView.setAgreementText(agreement.getName());
            // indexOf gives the agreement's position; two equal agreements both get the state
            // stored at the first one's position.
            agreementView.setAgreed(agreementStates[agreements.indexOf(agreement)]);
            agreementViews.add(agreementView);
            agreementLayout.addView(agreementView);
        }
    }

    final void showPage(int page) {
        this.buttonState = page;
        // buttonState is updated at once so that onSaveInstanceState and a rebuilt view see the
        // new page. The switch itself is posted to the animator's queue and runs on the UI thread
        // after the current work.
        animator.post(new ContestStateRunnable(this, page));
    }
}
