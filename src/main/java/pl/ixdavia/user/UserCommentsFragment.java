/*
 * Shows the host seller's received comments, split into positive, neutral and negative sections.
 * Three buttons switch between the sections in one list. onCreate takes each section from the host
 * when the host has one, and otherwise builds a new one for the seller. onCreateView sets up the
 * header and the buttons and first shows the positive section. Showing a section calls its load
 * and then puts its adapter on the list. The public getters return the sections and stats so the
 * host can hand them to a later fragment.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.comm.webapi.SellerStats;
import pl.ixdavia.rating.RatingSection;

/**
 * The comments that the host's seller received, switched between positive, neutral and negative
 * (each loaded on its first showing). Sections that a host kept from an earlier fragment are
 * reused with what they loaded.
 */
public class UserCommentsFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate uses it.
     */
    private UserCommentsHost host;
    private RatingSection positiveSection, neutralSection, negativeSection;
    private SellerStats sellerStats;
    /**
     * Assigned in onCreateView; show() needs it, so it must be set before any section is shown.
     */
    private ListView list;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the activity does not implement UserCommentsHost.
        host = (UserCommentsHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New sections get the application context, so a section kept past this screen does not
        // hold on to the activity.
        Context context = getActivity().getApplicationContext();
        String sellerId = host.getSeller().getId();
        // A section that the host kept comes with what it already loaded. Only a null from the
        // host makes a new one for this seller and type.
        positiveSection = host.getPositiveSection() != null ? host.getPositiveSection()
                : new RatingSection(context, sellerId, CommentType.POSITIVE);
        neutralSection = host.getNeutralSection() != null ? host.getNeutralSection()
                : new RatingSection(context, sellerId, CommentType.NEUTRAL);
        negativeSection = host.getNegativeSection() != null ? host.getNegativeSection()
                : new RatingSection(context, sellerId, CommentType.NEGATIVE);
        // The stats are taken from the host as they are, and may be null.
        sellerStats = host.getSellerStats();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_comments, container, false);
        TextView header = (TextView) view.findViewById(R.id.oldCommentsHeader);
        header.setText(host.getSeller().getName());
        // The header text is set even when the header is hidden.
        header.setVisibility(host.shouldShowHeader() ? View.VISIBLE : View.GONE);
        // The list is found before show(positiveSection) below, because show() sets its adapter.
        list = (ListView) view.findViewById(R.id.oldCommentsList);
        bindSwitch(view, R.id.oldCommentsPositive, positiveSection);
        bindSwitch(view, R.id.oldCommentsNeutral, neutralSection);
        bindSwitch(view, R.id.oldCommentsNegative, negativeSection);
        // The positive section is always shown first, whichever one was showing before the view
        // was recreated.
        show(positiveSection);
        return view;
    }

    private void bindSwitch(View view, int id, final RatingSection section) {
        Button button = (Button) view.findViewById(id);
        // Each switch takes its colours from the host, so the buttons follow the host's menu
        // style.
        button.setBackgroundColor(host.getMenuItemColor());
        button.setTextColor(host.getMenuItemTextColor());
        // The listener keeps its own section, so a tap shows that section without looking up which
        // button was pressed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(section);
            }
        });
    }

    private void show(RatingSection section) {
        // load() is called on every switch, before the list moves to the section's adapter.
        section.load();
        list.setAdapter(section.getAdapter());
    }

    /**
     * These getters let the host keep the sections and their loaded comments for the next fragment
     * it creates.
     */
    public final RatingSection getPositiveSection() {
        return positiveSection;
    }

    public final RatingSection getNeutralSection() {
        return neutralSection;
    }

    public final RatingSection getNegativeSection() {
        return negativeSection;
    }

    public final SellerStats getSellerStats() {
        return sellerStats;
    }
}
