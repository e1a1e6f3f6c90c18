/*
 * Payment-method section that adds a bank logo in front of the title row and binds it from an
 * AppPaymentMethod: the name becomes the title, the image loads by URL and the stored method's
 * mask, when present, shows as the value.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;

public class PickBankView extends SimpleValueSectionView {

    private ImageView bankImage;

    public PickBankView(Context context) {
        super(context);
    }

    public PickBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        bankImage = new ImageView(context);
        bankImage.setAdjustViewBounds(true);
        bankImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewCollapser.dipToPx(context, 64),
                ViewCollapser.dipToPx(context, 40)
        );
        int margin = (int) getResources().getDimension(R.dimen.ui_default_margin);
        params.setMargins(margin, margin, margin, margin);
        bankImage.setLayoutParams(params);
        ((LinearLayout) findViewById(99)).addView(bankImage, 0);
    }

    /**
     * A null method leaves the view unchanged.
     */
    public final void bind(AppPaymentMethod paymentMethod) {
        if (paymentMethod != null) {
            setTitle(paymentMethod.getStoredNameOrName());
            String imagePath = paymentMethod.getStoredImageUrlOrImageUrl();
            if (!TextUtils.isEmpty(imagePath)) {
                Picasso.with(context)
                        .load(imagePath)
                        .centerInside()
                        .fit()
                        .into(bankImage);
            } else {
                // Cancelling any pending load stops an earlier image from arriving after the logo
                // is cleared.
                Picasso.with(context).cancelRequest(bankImage);
                bankImage.setImageDrawable(null);
            }
            AppStoredPaymentMethod storedMethod = paymentMethod.getAppStoredPaymentMethod();
            // The mask is shown as the value only for a stored method; otherwise the value is
            // hidden.
            if (storedMethod != null) {
                setValue(storedMethod.getMask());
                showValue();
            } else {
                hideValue();
            }
        }
    }

    @Override
    protected final int getTitleResource() {
        return R.string.paymentMethod;
    }
}
