package pl.ixdavia.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.util.Navigator;

/** Opens the offer of the row. */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final UserOffersHDActivity activity;

    ItemClickListener(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, OfferActivity.class)
                .setData(Navigator.buildOfferUri(activity.offersAdapter.getItem(position).getId())));
    }
}
