/*
 * Shows payment methods in a grid whose measured height never exceeds fixedMaxHeight. setMaxHeight
 * keeps that cap at 500 or above.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PaymentMethodsGridView extends GridView {

    private int fixedMaxHeight = 500;

    public PaymentMethodsGridView(Context context) {
        super(context);
    }

    public PaymentMethodsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentMethodsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The grid's height is limited to fixedMaxHeight
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightSpec = MeasureSpec.makeMeasureSpec(fixedMaxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    public final void setMaxHeight(int maxHeight) {
        // Any value up to 500 becomes 500, so 320 gives 500, while 640 stays 640.
        this.fixedMaxHeight = maxHeight <= 500 ? 500 : maxHeight;
    }
}
