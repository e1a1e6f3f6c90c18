/*
 * Pager adapter backed by a list of title and fragment pairs. Position i yields the pair's
 * fragment as the page and its string as the tab title, and the page count is the list size.
 */
package pl.ixdavia.my;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Pair;

import java.util.List;

final class TabsPagerAdapter extends FragmentStatePagerAdapter
{

    private List<Pair<String, Fragment>> fragments;

    public TabsPagerAdapter(FragmentManager fragmentmanager, List<Pair<String, Fragment>> list)
    {
        super(fragmentmanager);
        fragments = list;
    }

    @Override
    public final Parcelable saveState()
    {
        // Returning null means no fragment state is handed back for the pager to restore later.
        return null;
    }

    @Override
    public final Fragment getItem(int i)
    {
        return fragments.get(i).second;
    }

    @Override
    public final CharSequence getPageTitle(int i)
    {
        return fragments.get(i).first;
    }

    @Override
    public final int getCount()
    {
        return fragments.size();
    }
}
