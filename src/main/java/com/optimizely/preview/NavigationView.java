/*
 * Stack-style navigation panel: a header with back button, title and close button sits above a
 * pager that shows one ScreenRow per stack entry. push appends a screen and scrolls to it. The
 * back button scrolls to the previous page, and PageChangeListener removes the top screen once
 * scrolling stops. clear empties the stack. The screens list, popPending and pageSelected are
 * shared with the listeners and the adapter, and refreshTitle must follow each push or pop.
 */
package com.optimizely.preview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.optimizely.support.Palette;

import java.util.ArrayList;
import java.util.List;

public final class NavigationView extends LinearLayout {
  private static final int backArrowId = View.generateViewId();
  public static final int closeButtonId = View.generateViewId();

  /**
   * Ordered bottom to top; the adapter reads this list directly, so page index i shows
   * screens.get(i).
   */
  final List<ScreenRow> screens;
  final PagerAdapter mAdapter;
  private final ViewPager.OnPageChangeListener pageListener;
  private final View backButton;
  public final TextView titleView;
  final ViewPager pager;

  // Set when the back button starts a scroll; the top screen is removed once it settles.
  boolean popPending;
  /**
   * Set when the pager selects a page; the idle handler acts only after a selection and then
   * clears this flag.
   */
  volatile boolean pageSelected;

  public NavigationView(@NonNull Context context, @NonNull FloatingButton floatingButton) {
    super(context);

    screens = new ArrayList<ScreenRow>();
    mAdapter = new ScreenPagerAdapter(this);
    pageListener = new PageChangeListener(this);

    LinearLayout header = new LinearLayout(getContext());
    header.setOrientation(LinearLayout.HORIZONTAL);
    header.setGravity(Gravity.CENTER);
    header.setBackgroundColor(Palette.navyBlue);

    // The back and close buttons share these 0.1-weight params; with the 0.8 title the header
    // splits 10/80/10 across its width.
    LayoutParams weightedLayout = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.1f);
    String backPath = "M 15.41 7.41 L 14 6 l -6 6 6 6 1.41 -1.41 L 10.83 12 z";
    backButton = new ArrowView(getContext(), Palette.skyBlue, backPath);
    backButton.setOnClickListener(new BackClickListener(this));
    backButton.setPadding(5, 70, 5, 70);
    backButton.setId(backArrowId);

    header.addView(backButton, weightedLayout);

    titleView = new TextView(getContext());
    titleView.setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(Color.WHITE);

    header.addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.8f));

    ImageButton closeButton = new ImageButton(getContext());
    closeButton.setBackgroundColor(Color.TRANSPARENT);
    closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
    closeButton.setColorFilter(Palette.skyBlue);
    closeButton.setOnClickListener(new CloseClickListener(this, floatingButton));
    closeButton.setId(closeButtonId);

    header.addView(closeButton, weightedLayout);

    pager = new LockedViewPager(this, getContext());
    pager.setAdapter(mAdapter);
    pager.setOnPageChangeListener(pageListener);

    setOrientation(LinearLayout.VERTICAL);
    // Heights are 0, so the weights decide the split: the header takes 15% of the height and the
    // pager 85%.
    addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.15f));
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.85f));
  }

  public final void push(@NonNull ScreenRow screen) {
    screens.add(screen);
    // The adapter is notified before setCurrentItem so the pager knows the new count; for example,
    // a third push makes the count 3 and scrolls to index 2.
    mAdapter.notifyDataSetChanged();
    pager.setCurrentItem(screens.size() - 1, true);
    refreshTitle();
  }

  final void refreshTitle() {
    // Fails on an empty stack. The back button is hidden when only one screen remains, so a pop
    // always leaves at least one.
    titleView.setText(screens.get(screens.size() - 1).getTitle());
    backButton.setVisibility(screens.size() > 1 ? VISIBLE : INVISIBLE);
  }

  public final void clear() {
    screens.clear();
    mAdapter.notifyDataSetChanged();
    // Returns to index 0 and drops the selection flag, so the idle handler ignores the next
    // settle.
    pager.setCurrentItem(0);
    pageSelected = false;
  }
}
