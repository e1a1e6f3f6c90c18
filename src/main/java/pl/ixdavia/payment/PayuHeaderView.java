/*
 * A RelativeLayout header that inflates payu_header_view into itself and applies four padding
 * values from dimension resources. Both constructors, for code and for XML inflation, run the same
 * init.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cz.aukro.R;

public class PayuHeaderView extends RelativeLayout {

    public PayuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayuHeaderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this view, under the
        // padding set next.
        inflate(getContext(), R.layout.payu_header_view, this);
        Resources res = getResources();
        setPadding(
                res.getDimensionPixelSize(R.dimen.payu_header_view_padding_left),
                res.getDimensionPixelSize(R.dimen.payu_header_view_padding_top),
                res.getDimensionPixelSize(R.dimen.payu_header_view_padding_right),
                res.getDimensionPixelSize(R.dimen.payu_header_view_padding_bottom)
        );
    }


}
