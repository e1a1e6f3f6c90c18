/*
 * Base of the fluent builders that LayoutBuilder hands out. Subclasses supply the view through
 * getView, and chained calls collect RelativeLayout rules, margins and an optional id. add() then
 * attaches the view and records it as the parent's anchorView, so the next builder's alignToAnchor
 * positions against it; builders must therefore be added in the order the views should stack.
 */
package com.payu.android.sdk.internal;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

/**
 * T is the concrete builder type, and the unchecked casts in the setters return it so calls can be
 * chained.
 */
public abstract class ViewBuilder<T extends ViewBuilder, Y extends View>
{
    final LayoutBuilder parent;

    private RelativeLayout.LayoutParams params;

    private Optional<Integer> id;
    private Optional<Integer> paddingTop;
    private Optional<Integer> paddingBottom;
    private Optional<Integer> paddingLeft;
    private Optional<Integer> paddingRight;

    ViewBuilder(LayoutBuilder parent, int width, int height)
    {
        this.parent = parent;

        this.id = Optional.absent();
        this.paddingTop = Optional.absent();
        this.paddingBottom = Optional.absent();
        this.paddingLeft = Optional.absent();
        this.paddingRight = Optional.absent();

        this.params = new RelativeLayout.LayoutParams(width, height);
    }

    public T addRuleBelow(int verb, int anchor)
    {
        this.params.addRule(RelativeLayout.BELOW, anchor);
        return (T) this;
    }

    public T addRule(int rule)
    {
        this.params.addRule(rule);
        return (T) this;
    }

    public T alignToAnchor(int edge)
    {
        // No rule is added until a view has been added through this LayoutBuilder, so the first
        // view keeps its default position.
        if (this.parent.anchorView != null) {
            this.params.addRule(edge, this.parent.anchorView.getId());
        }
        return (T) this;
    }

    public LayoutBuilder add()
    {
        View view = getView();

        boolean padded = this.paddingBottom.isPresent() || this.paddingTop.isPresent()
                || this.paddingLeft.isPresent() || this.paddingRight.isPresent();
        // Sides left absent keep the view's current padding, and setPadding is not called at all
        // when no side was set.
        if (padded) {
            view.setPadding(
                    this.paddingLeft.or(view.getPaddingLeft()).intValue(),
                    this.paddingTop.or(view.getPaddingTop()).intValue(),
                    this.paddingRight.or(view.getPaddingRight()).intValue(),
                    this.paddingBottom.or(view.getPaddingBottom()).intValue()
            );
        }

        Preconditions.checkNotNull(view);
        int viewId;
        // A view that already has an id keeps it; only a view without one gets the withId value or
        // a generated id.
        if (view.getId() == View.NO_ID)
        {
            Optional<Integer> idValue = this.id;
            if (IdGenerator.instance == null) {
                IdGenerator.instance = new IdGenerator();
            }
            IdGenerator idGenerator = IdGenerator.instance;

            // Atomically advances the counter, wrapping around after 0xFFFFF
            int counterValue;
            int newValue;
            do
            {
                counterValue = idGenerator.counter.get();
                newValue = counterValue + 1;
                if (newValue > 1048575) {
                    newValue = 1;
                }
            } while (!idGenerator.counter.compareAndSet(counterValue, newValue));
            viewId = idValue.or(counterValue).intValue();
        }
        else
        {
            viewId = view.getId();
        }
        view.setId(viewId);

        this.parent.layout.addView(view, this.params);
        // Makes this view the anchor for the next alignToAnchor call on the same LayoutBuilder.
        this.parent.anchorView = view;
        return this.parent;
    }

    protected abstract View getView();

    public T bottomMargin(LayoutDimension dimension)
    {
        // Margins are converted from the dimension to pixels using the parent's context.
        this.params.bottomMargin = dimension.getPx(this.parent.context);
        return (T) this;
    }

    public T leftMargin(LayoutDimension dimension)
    {
        this.params.leftMargin = dimension.getPx(this.parent.context);
        return (T) this;
    }

    public T rightMargin(LayoutDimension dimension)
    {
        this.params.rightMargin = dimension.getPx(this.parent.context);
        return (T) this;
    }

    public T topMargin(LayoutDimension dimension)
    {
        this.params.topMargin = dimension.getPx(this.parent.context);
        return (T) this;
    }

    public T withId(int id)
    {
        this.id = Optional.of(id);
        return (T) this;
    }
}
