/*
 * Hosts the shopping, sale and account sections and picks their arrangement from the inflated
 * layout. With a pager they become three tabs; otherwise each section goes into its own container
 * through a child-fragment transaction. The host activity, taken as MyAllegroListener in onAttach,
 * is handed to each section so that its clicks reach the activity. The chosen tab is saved in
 * currentPage when the view is destroyed and applied again when it is rebuilt. onResume tracks the
 * visible tab or, without a pager, all screens.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.my.tracking.MyAllegroTracker;

import java.util.ArrayList;
import java.util.List;

public final class MyAllegroFragment extends BaseFragment
{
    /**
     * Package-visible because PagerTouchListener reads it. It is null when the layout has no pager
     * and after onDestroyView, which is the condition isPagerReady tests.
     */
    ViewPager pager;
    private MyAllegroListener listener;
    private PageChangeListener pageChangeListener;
    private TabLayout tabs;
    /**
     * Index of the tab last shown. It is copied from the pager in onDestroyView and applied in
     * onCreateView, and it starts at 0, the shopping tab.
     */
    private int currentPage;

    public MyAllegroFragment()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Retaining the instance keeps fields such as currentPage across configuration changes,
        // while the view is still destroyed and rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // MyAllegroListener.
        listener = (MyAllegroListener)activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        LinearLayout linearlayout = (LinearLayout)layoutinflater.inflate(R.layout.my_allegro_fragment, viewgroup, false);
        // The layout either has a pager with tabs or shows all three sections side by side.
        if (linearlayout.findViewById(R.id.pager) != null)
        {
            pager = (ViewPager)linearlayout.findViewById(R.id.pager);
            // With three tabs, a limit of 2 keeps every section alive whichever tab is selected.
            pager.setOffscreenPageLimit(2);
            pager.setOnTouchListener(new PagerTouchListener(this));
            tabs = (TabLayout)linearlayout.findViewById(R.id.tabs);
            List list = new ArrayList();
            ShoppingFragment shoppingfragment = new ShoppingFragment();
            shoppingfragment.setListener(listener);
            list.add(new Pair(getString(R.string.myShopping), shoppingfragment));
            SaleFragment salefragment = new SaleFragment();
            salefragment.setListener(listener);
            list.add(new Pair(getString(R.string.mySale), salefragment));
            AccountFragment accountfragment = new AccountFragment();
            accountfragment.setListener(listener);
            list.add(new Pair(getString(R.string.myAccount), accountfragment));
            // Tab order follows the list: 0 is shopping, 1 is sale and 2 is account, which is the
            // index trackScreenByIndex receives.
            pager.setAdapter(new TabsPagerAdapter(getChildFragmentManager(), list));
            tabs.setupWithViewPager(pager);
            pager.setCurrentItem(currentPage, false);
        } else
        {
            FragmentManager fragmentmanager = getChildFragmentManager();
            FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
            ShoppingFragment shoppingfragment = new ShoppingFragment();
            shoppingfragment.setListener(listener);
            fragmenttransaction.replace(R.id.my_shopping_fragment, shoppingfragment);
            fragmenttransaction.commit();
            FragmentTransaction saleTransaction = fragmentmanager.beginTransaction();
            SaleFragment salefragment = new SaleFragment();
            salefragment.setListener(listener);
            saleTransaction.replace(R.id.my_sale_fragment, salefragment);
            saleTransaction.commit();
            FragmentTransaction accountTransaction = fragmentmanager.beginTransaction();
            AccountFragment accountfragment = new AccountFragment();
            accountfragment.setListener(listener);
            accountTransaction.replace(R.id.my_account_fragment, accountfragment);
            accountTransaction.commit();
        }
        return linearlayout;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (isPagerReady())
        {
            MyAllegroTracker.trackScreenByIndex(pager.getCurrentItem());
            // The null check stops a second page listener from being added when onResume runs
            // again without the view having been destroyed.
            if (pageChangeListener == null)
            {
                pageChangeListener = new PageChangeListener();
                pager.addOnPageChangeListener(pageChangeListener);
            }
            return;
        } else
        {
            MyAllegroTracker.trackAllScreens();
            return;
        }
    }

    @Override
    public final void onDestroyView()
    {
        if (isPagerReady())
        {
            currentPage = pager.getCurrentItem();
            if (pageChangeListener != null)
            {
                pager.removeOnPageChangeListener(pageChangeListener);
                pageChangeListener = null;
            }
            pager = null;
        }
        super.onDestroyView();
    }

    private boolean isPagerReady()
    {
        return pager != null;
    }
}
