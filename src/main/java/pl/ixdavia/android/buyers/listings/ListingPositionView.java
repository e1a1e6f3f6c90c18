/*
 * Overlay showing a scroll counter in the form "<position> <suffix> <total>". handleScroll sets
 * the position to the index just past the last visible row. updateCounter subtracts the
 * subcategory rows above that point and formats the text. showTemporarily makes the view visible
 * and schedules hideTask 4000 ms later, restarting the timer on each call. itemCount and the
 * subcategory indexes round-trip through a Bundle with saveState and restoreState.
 */
package pl.ixdavia.android.buyers.listings;

import android.content.Context;

import cz.aukro.R;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listing counter
 */
final public class ListingPositionView extends LinearLayout {

    private TextView counterView;

    /**
     * Despite its name, this holds the position just past the last visible row, as set by
     * handleScroll.
     */
    int firstVisibleItem = 0;

    int itemCount = 0;

    Handler handler;

    private boolean pluralMode = false;

    /**
     * Set by updateCounter; when it is false, showTemporarily does nothing, so the counter is not
     * shown at the end of the list.
     */
    private boolean hasRemainingItems = true;

    Animation fadeOutAnimation;

    private String singularText;

    private String pluralText;

    private ArrayList<Integer> subcategoryIndexes = new ArrayList<>();

    private String counterFormat;

    /**
     * Posted 4000 ms after each showTemporarily, and cancelled when handleScroll hides the view at
     * once.
     */
    Runnable hideTask = new ListingAnimationStarter(this);

    /**
     * Updates the counter while the list scrolls; hides the view when nothing
     * is visible or the whole list fits on screen.
     */
    static void handleScroll(ListingPositionView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        // Example: first visible row 10 with 5 rows visible gives 15.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // The counter shows only when something is visible and the list extends beyond the visible
        // rows; otherwise the view hides at once and any pending hide is cancelled.
        if (lastVisibleItem > 0 && (lastVisibleItem < totalItemCount || totalItemCount > visibleItemCount)) {
            // Only a changed position with a known item count updates the text, so repeated
            // callbacks at one spot don't keep extending the visible time.
            if (view.firstVisibleItem != lastVisibleItem && view.itemCount > 0) {
                view.firstVisibleItem = lastVisibleItem;
                view.updateCounter();
                view.showTemporarily();
            }
        } else {
            view.handler.removeCallbacks(view.hideTask);
            view.setVisibility(INVISIBLE);
        }
    }

    public ListingPositionView(Context context) {
        super(context);
        init();
    }

    public ListingPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Deprecated
    public final ListingScrollListener getScrollListener() {
        return new ListingScrollListener(this);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // recover state if it was saved
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("BUNDLE_ITEMS_COUNT")) {
                // Only these two values are restored; the position is rebuilt by the next scroll
                // callback.
                itemCount = savedInstanceState.getInt("BUNDLE_ITEMS_COUNT");
            }
            if (savedInstanceState.containsKey("BUNDLE_INDEX_OF_SUBCATEGORIES")) {
                // The saved list was sorted by setSubcategoryIndexes, so updateCounter's
                // early-stopping loop still works after a restore.
                subcategoryIndexes = savedInstanceState.getIntegerArrayList("BUNDLE_INDEX_OF_SUBCATEGORIES");
            }
        }
    }

    public final void saveState(Bundle outState) {
        outState.putInt("BUNDLE_ITEMS_COUNT", itemCount);
        outState.putIntegerArrayList("BUNDLE_INDEX_OF_SUBCATEGORIES", subcategoryIndexes);
    }

    public final void setSubcategoryIndexes(List<Integer> indexes) {
        subcategoryIndexes.clear();
        subcategoryIndexes.addAll(indexes);
        // Sorting is required because updateCounter stops at the first index not below the
        // position.
        Collections.sort(subcategoryIndexes);
        updateCounter();
        showTemporarily();
    }

    public final void setItemCount(int count) {
        itemCount = count;
        updateCounter();
        // With zero items the view hides at once instead of waiting for the timer.
        if (itemCount > 0) {
            showTemporarily();
        } else {
            setVisibility(INVISIBLE);
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.listing_position_view, this);
        counterView = (TextView) findViewById(R.id.counter);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new ListingHideAnimationListener(this));

        int paddingH = (int) getResources().getDimension(R.dimen.listing_positionview_padding_h);
        int paddingV = (int) getResources().getDimension(R.dimen.listing_positionview_padding_v);
        counterView.setPadding(paddingH, paddingV, paddingH, paddingV);

        Resources res = getResources();
        singularText = res.getString(ListingResourceIds.SINGULAR_SUFFIX_ID);
        pluralText = res.getString(ListingResourceIds.PLURAL_SUFFIX_ID);
        counterView.setTextColor(res.getColor(R.color.listing_position_text));
        setVisibility(INVISIBLE);
        setGravity(Gravity.CENTER);
        handler = new Handler();

        // Only the capital D is replaced, so both %d stay in place. pluralMode is false here, so
        // the suffix is pluralText; for example, "of" gives "%d of %d".
        counterFormat = "%d D %d".replace("D", pluralMode ? singularText : pluralText);
    }

    final void updateCounter() {
        int subcategoriesPassed = 0;
        int index = 0;
        // Counts the sorted header indexes strictly below the position; indexes [0, 5, 20] with
        // position 15 give 2, so 13 is shown.
        while (index < subcategoryIndexes.size()
                && subcategoryIndexes.get(index) < firstVisibleItem) {
            ++index;
            ++subcategoriesPassed;
        }
        int visible = firstVisibleItem - subcategoriesPassed;
        // Once the shown value reaches itemCount, for example 13 of 13, this becomes false and the
        // counter stops reappearing.
        hasRemainingItems = visible < itemCount;
        counterView.setText(String.format(counterFormat, visible, itemCount));
    }

    final void showTemporarily() {
        if (hasRemainingItems) {
            setVisibility(VISIBLE);
            // Removing before posting keeps a single pending hide, so the 4000 ms count always
            // starts from the latest call.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 4000);
        }
    }

}
