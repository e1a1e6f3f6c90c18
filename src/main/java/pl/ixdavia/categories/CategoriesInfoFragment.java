/*
 * Fragment that only shows a static info layout, inflated without attaching it to the container
 * because the returned view is added by the fragment machinery.
 */
package pl.ixdavia.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;

public final class CategoriesInfoFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.categories_info_hd_fragment, container, false);
    }
}
