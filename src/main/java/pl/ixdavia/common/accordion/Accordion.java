/*
 * A vertical LinearLayout that coordinates its AccordionItem children. After inflation every child
 * is indexed by its position: items are attached with that position and other views are kept in a
 * map keyed by it, so both can be compared with an item's index. Opening an item first collapses
 * the item at pendingIndex, if one is set, and runs the open task when that collapse ends;
 * otherwise the task is posted directly. The animating flag drops open and collapse requests until
 * resetAnimating clears it, and the offset methods slide every view below a given index.
 */
package pl.ixdavia.common.accordion;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pl.ixdavia.common.StyleableAttrs;

public class Accordion extends LinearLayout {

    ArrayList items;
    boolean animating;
    Integer pendingIndex = -1;
    int animationDuration;

    private HashMap otherViews;
    private Handler mHandler;

    public Accordion(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Accordion);
        // Attribute 0 gives the duration in milliseconds used for collapse and slide animations,
        // 500 when absent.
        animationDuration = a.getInt(0, 500);
        a.recycle();
        setOrientation(LinearLayout.VERTICAL);

        mHandler = new Handler();

        items = new ArrayList();
        otherViews = new HashMap();
    }

    final void openItem(final AccordionItem item) {

        // Requests made while an animation runs are dropped, not queued.
        if (animating == false) {
            synchronized (pendingIndex) {
                Runnable taskOpenPending = new PendingOpenTask(this, item);
                if (pendingIndex >= 0) {
                    final AccordionItem pendingItem = (AccordionItem) items.get(pendingIndex);
                    // pendingIndex indexes the items list; the pending item is collapsed with the
                    // open task as its end action, so the new item opens only after that collapse
                    // finishes.
                    animateItem(pendingItem, taskOpenPending);
                } else {
                    // With nothing to collapse, the task is posted rather than run inline, so it
                    // runs on a later pass of the handler's loop.
                    mHandler.post(taskOpenPending);
                }
            }
        }
    }

    final void animateItem(final AccordionItem item, final Runnable task) {
        if (animating == false) {
            // The flag stays set until resetAnimating is called, so further open and collapse
            // requests are ignored meanwhile.
            animating = true;
            synchronized (pendingIndex) {
                item.collapse(task, animationDuration);
                pendingIndex = -1;
            }
        }
    }

    final void offsetItemsDown(final int index, final int offset) {
		
		
		Iterator i = items.iterator();
		
        while (i.hasNext()) {
            final AccordionItem otherItem = (AccordionItem) i.next();
            if (otherItem.getIndex() > index) {
                // Each view below index is drawn offset pixels higher and slides down to its
                // laid-out place; with offset 120 it starts 120px up and ends at 0.
                TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -offset - 0, Animation.ABSOLUTE,
                        0);
                anim.setDuration(animationDuration);
                otherItem.startAnimation(anim);
            }
        }

        // Non-item views use their map key, the child position, as their index.
        i = otherViews.keySet().iterator();
        while (i.hasNext()) {
            final int key = (Integer) i.next();
            if (key > index) {
                View otherView = (View) otherViews.get(key);
                TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -offset - 0, Animation.ABSOLUTE,
                        0);
                anim.setDuration(animationDuration);
                otherView.startAnimation(anim);
            }
        }
    }

    final void offsetItemsUp(final int index, final int offset) {
    	final Iterator i = items.iterator();

        while (i.hasNext()) {
            final AccordionItem otherItem = (AccordionItem) i.next();
            if (otherItem.getIndex() > index) {
                // The reverse slide: views below index move from their place up by offset pixels.
                final TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -offset
                                - 0);
                anim.setDuration(animationDuration);
                otherItem.startAnimation(anim);
            }
        }

        Iterator j = otherViews.keySet().iterator();
        while (j.hasNext()) {
            final int key = (Integer) j.next();
            if (key > index) {
                final View otherView = (View) otherViews.get(key);
                final TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -offset
                                - 0);
                anim.setDuration(animationDuration);
                otherView.startAnimation(anim);
            }
        }
    }

    final void resetAnimating() {
        animating = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // i is the position among all children, so item indexes and map keys share one index
        // space.
        for (int i = 0; i < this.getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof AccordionItem) {
                items.add(child);
                ((AccordionItem) child).attach(this, i);
            } else {
                otherViews.put(i, child);
            }
        }
    }
}
