/*
 * Pager adapter for the result screen's thumbnail slideshow: one page per URL, each inflated from
 * payment_result_thumbnail. Picasso loads the image and a ThumbnailCallback hides the progress bar
 * or shows the placeholder. The page view itself is the key object, so isViewFromObject compares
 * identity.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import cz.aukro.R;

final class ThumbnailPagerAdapter
extends PagerAdapter {
    final PaymentResultFragment fragment;
    private Context context;
    private String[] thumbnailUrls;

    public ThumbnailPagerAdapter(PaymentResultFragment fragment, Context context, String[] thumbnailUrls) {
        this.fragment = fragment;
        this.context = context;
        // A cloned array, so later changes to the caller's array do not alter the page count or
        // URLs.
        this.thumbnailUrls = (String[]) thumbnailUrls.clone();
    }

    @Override
    public final int getCount() {
        return this.thumbnailUrls.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater)container.getContext().getSystemService("layout_inflater");
        View view = layoutInflater.inflate(R.layout.payment_result_thumbnail, container, false);
        ImageView paymentThumbnailImage = (ImageView)view.findViewById(R.id.payment_thumbnail_image);
        ProgressBar paymentThumbnailProgress = (ProgressBar)view.findViewById(R.id.payment_thumbnail_progress);
        String paymentThumbUrl = this.thumbnailUrls[position];
        // A null URL shows the placeholder at once, with no load started.
        if (paymentThumbUrl != null) {
            Picasso.with(this.context).load(paymentThumbUrl).into(paymentThumbnailImage, new ThumbnailCallback(this, paymentThumbnailProgress, paymentThumbnailImage));
        } else {
            ThumbnailPagerAdapter.showPlaceholder(paymentThumbnailImage, paymentThumbnailProgress);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of payment_result_thumbnail to be a RelativeLayout; any other
        // root throws ClassCastException.
        container.removeView((RelativeLayout)object);
    }

    /**
     * Static so ThumbnailCallback can use it on a load error; it sets ui_inset_thumb and hides the
     * progress bar.
     */
    static void showPlaceholder(ImageView imageView, ProgressBar progressBar) {
        imageView.setImageResource(R.drawable.ui_inset_thumb);
        progressBar.setVisibility(View.GONE);
    }
}
