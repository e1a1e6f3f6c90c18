/*
 * Manages the row of three header buttons, for categories, filters and sort, and the panels they
 * open. createView inflates the layout and binds each button to a HeaderClickListener.
 * registerController then maps a header position to a panel, so createView must run first or
 * registration fails. Positions 0, 1 and 2 index both the headers list and the controllers map.
 * The show, hide, check and title methods all work through headerView, so each needs createView to
 * have run.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.animation.AnimatedPanel;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

/**
 * Controls the menu header buttons and the panels they open.
 */
public final class MenuHeaders {
    
    private List<MenuHeader> headers;
    
    /**
     * Keyed by header position and filled only through registerController.
     */
    private Map<Integer, AnimatedPanel> controllers;
    
    private View headerView;
    
    private final Context context;
    /**
     * Package-visible so that HeaderClickListener can track clicks through it.
     */
    final AnalyticsManager analytics;

    public MenuHeaders(Context context) {
        this(context, AnalyticsManager.getInstance());
    }

    private MenuHeaders(Context context, AnalyticsManager analyticsManager) {
        // Keeps the application context, so this object holds no Activity reference.
        this.context = context.getApplicationContext();
        this.analytics = analyticsManager;
        controllers = new HashMap<Integer, AnimatedPanel>();
        headers = new ArrayList<MenuHeader>();
    }

    
    public final View createView(LayoutInflater inflater) {
        // Inflated with no parent; calling createView again replaces headerView and rebuilds the
        // header list.
        headerView = inflater.inflate(ListingLayoutResources.menu_header, null);
        headers.clear();
        headers.add(new MenuHeader(
                ListingViewIdResources.categories_header, 
                0, 
                ActionLabel.SHOW_SUBCATEGORIES));
        headers.add(new MenuHeader(
                ListingViewIdResources.filters_header, 
                1, 
                ActionLabel.SHOW_FILTERS));
        headers.add(new MenuHeader(
                ListingViewIdResources.sort_header, 
                2, 
                ActionLabel.SHOW_SORT));
        // Each header id must exist in the inflated layout; otherwise findViewById returns null
        // and the listener call throws.
        for (MenuHeader header : headers) {
            headerView.findViewById(header.getId())
                .setOnClickListener(new HeaderClickListener(this, header));
        }
        return headerView;
    }
    
    public final View getHeaderView() {
        return headerView;
    }
    
    private MenuHeader getHeader(int position) {
        // A position at or past the list size, or a null slot, throws IllegalArgumentException;
        // for example position 3 with three headers fails. A negative position passes the size
        // test, so headers.get throws IndexOutOfBoundsException instead.
        if (headers.size() <= position || (headers.size() > position && headers.get(position) == null)) {
            throw new IllegalArgumentException("Header for position " + position + " does not exist!");
        }
        return headers.get(position);
    }
    
    public final void registerController(int position, AnimatedPanel controller) {
        // Registering before createView fails because the list is empty until then; registering
        // the same position again replaces the panel.
        if (headers.size() <= position || headers.get(position) == null) {
            throw new IllegalArgumentException("No button for this controller");
        }
        controllers.put(position, controller);
    }
    
    public final void updateTitle(ListingType listingType, String searchPhrase) {
        TextView title = (TextView) headerView.findViewById(ListingViewIdResources.header_title);
        if (title != null) {
            // A null or empty phrase clears the title. User-offer listings get the label and a
            // colon before the phrase, and every other type quotes it, so shoes becomes "shoes".
            if (TextUtils.isEmpty(searchPhrase)) {
                title.setText("");
            } else if(listingType == ListingType.USER_OFFERS) {
                title.setText(String.format("%s: %s", 
                        context.getString(ListingResourceIds.user_offers_label),
                        searchPhrase));
            } else {
                title.setText(String.format("\"%s\"", searchPhrase));
            }
            // postInvalidate asks for a redraw through the UI thread's message queue.
            title.postInvalidate();
        }
    }

    public final void hideHeader(int position) {
        headerView.findViewById(getHeader(position).getId()).setVisibility(View.GONE);
    }

    public final void hideDivider() {
        View divider = headerView.findViewById(ListingViewIdResources.divider);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public final void checkItem(int position) {
        headerView.findViewById(getHeader(position).getId()).setSelected(true);
    }

    public final void uncheckItem(int position) {
        headerView.findViewById(getHeader(position).getId()).setSelected(false);
    }

    public final void refresh() {
        headerView.invalidate();
    }

    public final void showHeader(int position) {
        headerView.findViewById(getHeader(position).getId()).setVisibility(View.VISIBLE);
    }
    
    /**
     * Hides every visible panel, with or without animation as the flag says, and returns true if
     * at least one panel was visible.
     */
    public final boolean applyToControllers(boolean applyAnimation) {
        boolean changed = false;
        for (AnimatedPanel panel : controllers.values()) {
            if (panel.isVisible()) {
                changed = true;
                panel.animateHide(applyAnimation);
            }
        }
        return changed;
    }
    
    public final void showController(MenuHeader header) {
        // A panel must be registered for this header's position; otherwise get returns null and
        // show() throws.
        controllers.get(header.getPosition()).show();
    }
    
}
