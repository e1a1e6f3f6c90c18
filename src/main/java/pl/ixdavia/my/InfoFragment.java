/*
 * A fragment with no logic of its own: it only inflates the my_allegro_info_hd_fragment layout
 * against the given container, without attaching it.
 */
package pl.ixdavia.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;

public final class InfoFragment extends BaseFragment
{

    public InfoFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.my_allegro_info_hd_fragment, viewgroup, false);
    }
}
