/*
 * One collapsible section of an Accordion: it inflates a header with a title, an indicator and two
 * images above a content frame, and moves the children declared for it in XML into that frame. A
 * header click goes to a listener given this item; toggle collapses through Accordion.animateItem
 * when expanded and opens through Accordion.openItem otherwise. expand and collapse each swap the
 * indicator icon, flip the expanded flag, load an animation, register an end action on the content
 * frame and ask the Accordion to slide the items below by offset. toggle needs attach to have run,
 * which happens only when this item is a direct child of an Accordion.
 */
package pl.ixdavia.common.accordion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.common.AnimationIds;
import pl.ixdavia.common.LayoutIds;
import pl.ixdavia.common.StyleableAttrs;
import pl.ixdavia.common.ViewIds;

public class AccordionItem extends LinearLayout {

    Accordion accordion;
    AccordionFrameLayout content;
    int offset;
    Handler mHandler = new Handler();
    private AccordionItemListener listener;
    private int titleColor;
    private float titleSize;
    private String title;
    private boolean expanded;
    private Drawable collapsedIcon;
    private Drawable expandedIcon;
    private Drawable headerBackground;
    private Drawable upperBackground;
    private Drawable lowerBackground;
    private ImageView indicatorIcon;
    private RelativeLayout header;
    private ImageView upperIcon;
    private ImageView lowerIcon;
    private int index;

    public AccordionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AccordionItem);
        title = a.getString(0);
        collapsedIcon = a.getDrawable(1);
        expandedIcon = a.getDrawable(2);
        headerBackground = a.getDrawable(3);
        upperBackground = a.getDrawable(6);
        lowerBackground = a.getDrawable(7);
        titleColor = a.getColor(4, Color.BLACK);
        // With no attribute the size is 12 raw pixels, and it is applied below in pixel units so
        // the dimension is not scaled a second time.
        titleSize = a.getDimensionPixelSize(5, 12);
        a.recycle();

        LayoutInflater accordionItemLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accordionItemLayoutInflater.inflate(LayoutIds.accordion_item, this);
        this.setAnimationCacheEnabled(false);
        TextView label = (TextView) this.findViewById(ViewIds.label);
        label.setText(title);
        label.setTextColor(titleColor);

        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        content = (AccordionFrameLayout) this.findViewById(ViewIds.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        indicatorIcon = (ImageView) this.findViewById(ViewIds.indicator);
        indicatorIcon.setImageDrawable(collapsedIcon);
        header = (RelativeLayout) this.findViewById(ViewIds.item_header);
        header.setBackgroundDrawable(headerBackground);
        upperIcon = (ImageView) this.findViewById(ViewIds.upper);
        upperIcon.setBackgroundDrawable(upperBackground);
        lowerIcon = (ImageView) this.findViewById(ViewIds.lower);
        lowerIcon.setBackgroundDrawable(lowerBackground);

        header.setOnClickListener(new HeaderClickListener(this));
    }

    public final int getIndex() {
        return index;
    }

    public final void toggle() {
        if (accordion == null) {
            throw new NullPointerException(
                    "AccordionItem's parent is null. Is your AccordionItem inside Accordion?");
        }
        if (expanded) {
            accordion.animateItem(this, null);
        } else {
            accordion.openItem(this);
        }
    }

    // Called only from Accordion
    final void attach(Accordion a, int idx) {
        accordion = a;
        index = idx;
    }

    final void expand(final int animationDuration) {
        indicatorIcon.setImageDrawable(expandedIcon);
        expanded = true;
        Animation expandAnimation = AnimationUtils.loadAnimation(getContext(), AnimationIds.expand);
        expandAnimation.setDuration(animationDuration);
        content.setEndAction(new ExpandEndAction(this));
        // The content is made visible before its animation starts, and the items below start
        // sliding at the same time.
        content.setVisibility(ViewGroup.VISIBLE);
        content.startAnimation(expandAnimation);
        accordion.offsetItemsDown(index, offset);

        if (listener != null) {
            AccordionItemListener currentListener = listener;
        }
    }

    final void collapse(final Runnable endAction, int animationDuration) {

        indicatorIcon.setImageDrawable(collapsedIcon);
        expanded = false;
        Animation closeAnimation = AnimationUtils.loadAnimation(getContext(), AnimationIds.collapse);
        closeAnimation.setDuration(animationDuration);
        // endAction may be null when called from toggle, or the open task passed by Accordion; it
        // is passed, with this item, to the CollapseEndAction that the content frame posts when
        // its animation ends. Unlike expand, the items below start sliding before the content
        // animation starts.
        this.content.setEndAction(new CollapseEndAction(this, endAction));
        accordion.offsetItemsUp(index, offset);
        content.startAnimation(closeAnimation);

        if (listener != null) {
            AccordionItemListener currentListener = listener;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child 0 is the inflated item layout (header, icons); the rest move into the content frame
        for (int i = 1; i < getChildCount();) {
            View v = getChildAt(i);
            removeView(v);
            content.addView(v);
        }
    }
}
