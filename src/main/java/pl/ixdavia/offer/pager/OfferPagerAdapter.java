/*
 * Supplies one page, a ContextMenuFragment, to the offer screen's pager. The page is made on the
 * first request and then reused, so getItem returns the same instance for any position.
 * setFragment lets the screen put back a restored instance before the pager asks for it.
 */
package pl.ixdavia.offer.pager;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages beside the older offer screen: one, the offer's context menu.
 */
public final class OfferPagerAdapter extends FragmentPagerAdapter {

    private final Handler handler;
    private ContextMenuFragment fragment;

    public OfferPagerAdapter(final FragmentActivity activity, final Handler handler) {
        super(activity.getSupportFragmentManager());
        this.handler = handler;
    }

    @Override
    public Fragment getItem(final int position) {
        // Lazy creation keeps one instance, so getCurrentPage and the pager always see the same
        // fragment.
        if (fragment == null) {
            fragment = new ContextMenuFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /** The page restored with the screen's saved state. */
    public void setFragment(final ContextMenuFragment fragment) {
        this.fragment = fragment;
    }

    public ContextMenuFragment getCurrentPage() {
        return (ContextMenuFragment) getItem(0);
    }
}
