package pl.ixdavia.payment;

import android.view.View;
import android.widget.ImageButton;

import cz.aukro.R;

/**
 * One collapsible part of the one-screen checkout: its toggle (an arrow button or a check box) and
 * its content. Arrow sections close each other; check box sections open while checked.
 */
final class Section {

    final SectionType type;
    final View toggle;
    final View content;
    final boolean collapsible;

    Section(SectionType type, View toggle, View content, boolean collapsible) {
        this.type = type;
        this.toggle = toggle;
        this.content = content;
        this.collapsible = collapsible;
    }

    boolean isExpanded() {
        return content.getVisibility() == View.VISIBLE;
    }

    void setExpanded(boolean expanded) {
        content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (toggle instanceof ImageButton) {
            ((ImageButton) toggle).setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        }
    }
}
