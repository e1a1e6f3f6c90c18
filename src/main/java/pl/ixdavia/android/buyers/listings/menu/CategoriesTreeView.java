/*
 * Layout holding the category list, a loading panel, an empty panel, a title that doubles as the
 * error panel, and a footer with filter and reset buttons. Panel changes go through a sliding
 * switcher. Row taps and button clicks are forwarded to the listener set by the owner. The
 * listener is read at click time, so it may be set after construction, and clicks are ignored
 * while it is null.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

public class CategoriesTreeView extends RelativeLayout {
    CategoriesTreeListener listener;
    private ListView listView;
    private View footerView;
    private PanelSwitcher switcher;
    private TextView titleView;

    public CategoriesTreeView(Context context) {
        super(context);
        initialize();
    }

    public CategoriesTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ListingLayoutResources.LAYOUT_CATEGORIES_TREE, this, true);
        // In the layout editor only the layout is inflated, so the fields and click listeners stay
        // unset there.
        if (!isInEditMode()) {
            View listPanel = findViewById(ListingViewIdResources.LIST_PANEL);
            View loadingPanel = findViewById(ListingViewIdResources.LOADING_PANEL);
            View emptyPanel = findViewById(ListingViewIdResources.EMPTY_PANEL);
            titleView = (TextView) findViewById(ListingViewIdResources.TITLE);
            View filterButton = findViewById(ListingViewIdResources.FILTER_BUTTON);
            View resetButton = findViewById(ListingViewIdResources.RESET_BUTTON);
            listView = (ListView) findViewById(ListingViewIdResources.LIST);
            footerView = findViewById(ListingViewIdResources.FOOTER);
            listView.setDivider(getResources().getDrawable(ListingDrawableResources.DIVIDER));
            listView.setDividerHeight(1);
            // The switcher must receive all four panels before initialize, which captures them.
            // Its setters also leave the loading panel as the only visible one.
            switcher = SwitcherFactory.createSwitcher();
            switcher.setListView(listPanel);
            switcher.setLoadingView(loadingPanel);
            // The title view doubles as the error panel, which is why showError writes its text
            // before switching.
            switcher.setErrorView(titleView);
            switcher.setEmptyView(emptyPanel);
            switcher.initialize();
            listView.setOnItemClickListener(new CategoryItemClickListener(this));
            filterButton.setOnClickListener(new FilterClickListener(this));
            resetButton.setOnClickListener(new ClearClickListener(this));
        }
    }

    public final void showContent() {
        switcher.showContent();
    }

    /**
     * The direction is set before the switch because the slide reads it when the posted animation
     * starts; SlideDirection.LEFT brings the loading panel in from the left.
     */
    public final void showLoading(int startingSide) {
        switcher.setDirection(startingSide);
        switcher.showProgress();
    }

    public final void showError(int errorMsgId) {
        titleView.setText(errorMsgId);
        switcher.showError();
    }

    public final void showEmpty() {
        switcher.showEmpty();
    }

    public final void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public final void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setFooterEnabled(boolean enable) {
        footerView.setEnabled(enable);
    }

    public final void setListener(CategoriesTreeListener listener) {
        this.listener = listener;
    }
}
