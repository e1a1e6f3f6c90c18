package com.payu.android.sdk.internal;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.b.a.an;
import com.google.b.a.aq;

/**
 * T is the concrete builder, so the margin setters return it for chaining without a cast at the
 * call site.
 */
public abstract class ViewBuilder<T extends ViewBuilder, Y extends View>
{
    final LayoutBuilder parent;

    private RelativeLayout.LayoutParams params;

    private an<Integer> id;
    private an<Integer> paddingTop;
    private an<Integer> paddingBottom;
    private an<Integer> paddingLeft;
    private an<Integer> paddingRight;

    ViewBuilder(LayoutBuilder parent, int width, int height)
    {
        this.parent = parent;

        this.id = an.yG();
        this.paddingTop = an.yG();
        this.paddingBottom = an.yG();
        this.paddingLeft = an.yG();
        this.paddingRight = an.yG();

        this.params = new RelativeLayout.LayoutParams(width, height);
    }

    public ViewBuilder addRuleBelow(int verb, int anchor)
    {
        this.params.addRule(RelativeLayout.BELOW, anchor);
        return this;
    }

    public ViewBuilder addRule(int rule)
    {
        this.params.addRule(rule);
        return this;
    }

    public ViewBuilder alignToAnchor(int edge)
    {
        // Does nothing before the first add, since there is no anchor yet.
        if (this.parent.anchorView != null) {
            this.params.addRule(edge, this.parent.anchorView.getId());
        }
        return this;
    }

    public LayoutBuilder add()
    {
        View view = getView();

        // Only sides that were set change; unset sides keep the view's current padding.
        boolean padded = this.paddingBottom.isPresent() || this.paddingTop.isPresent()
                || this.paddingLeft.isPresent() || this.paddingRight.isPresent();
        if (padded) {
            view.setPadding(
                    this.paddingLeft.G(view.getPaddingLeft()).intValue(),
                    this.paddingTop.G(view.getPaddingTop()).intValue(),
                    this.paddingRight.G(view.getPaddingRight()).intValue(),
                    this.paddingBottom.G(view.getPaddingBottom()).intValue()
            );
        }

        aq.checkNotNull(view);
        int viewId;
        // A view that already has an id keeps it, and withId is then not applied.
        if (view.getId() == View.NO_ID)
        {
            an<Integer> idValue = this.id;
            if (IdGenerator.instance == null) {
                IdGenerator.instance = new IdGenerator();
            }
            IdGenerator idGenerator = IdGenerator.instance;

            // Atomically advances the counter, wrapping around after 0xFFFFF
            int counterValue;
            int newValue;
            // Example: at 1048575 the next value would pass the limit, so the counter resets to 1
            // and 1048575 is handed out. Ids stay within 1 to 1048575.
            do
            {
                counterValue = idGenerator.counter.get();
                newValue = counterValue + 1;
                if (newValue > 1048575) {
                    newValue = 1;
                }
            } while (!idGenerator.counter.compareAndSet(counterValue, newValue));
            // The counter advances even when withId supplied an id.
            viewId = idValue.G(counterValue).intValue();
        }
        else
        {
            viewId = view.getId();
        }
        view.setId(viewId);

        this.parent.layout.addView(view, this.params);
        // Becomes the anchor for the next builder's alignToAnchor, so views must be added in
        // layout order.
        this.parent.anchorView = view;
        return this.parent;
    }

    protected abstract View getView();

    public T bottomMargin(LayoutDimension dimension)
    {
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

    public ViewBuilder withId(int id)
    {
        this.id = an.O(id);
        return this;
    }
}
