/*
 * Parses an offer intent once, in its constructor, and exposes the results through getters. A VIEW
 * action URL yields an offer id from the "oid" query parameter or from OfferIdParser, which builds
 * a RECENT offer. If no id is found, it shows an error dialog whose OK action finishes the
 * activity. Otherwise a viewOffer URI reads a serialized offer and listing event from the extras.
 * The parsed id is written straight into OfferActivity.offerId.
 */
package pl.ixdavia.offer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.OfferIdParser;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.routing.SearchRequest;

public final class OfferIntentHandler {

    /**
     * Package-private so FinishActivityTask can reach the activity it finishes.
     */
    final OfferActivity activity;
    private Activity dialogActivity;
    private Intent intent;

    private String query;
    private CategoryItem category;

    private OfferItem offer;
    private SearchRequest listingEvent;

    public OfferIntentHandler(final OfferActivity activity, final Activity dialogActivity, final Intent intent) {
        this.activity = activity;
        this.dialogActivity = dialogActivity;
        this.intent = intent;

        // A non-null intent is required; with no data URI every result stays null, so hasOffer and
        // hasListingEvent both return false.
        final Uri data = this.intent.getData();
        if (data != null) {
            boolean isDeepLink = "viewOffer".equals(data.getAuthority()) || (Intent.ACTION_VIEW.equals(this.intent.getAction()));
            if (isDeepLink) {
                Uri uri = this.intent.getData();
                Bundle extras = this.intent.getExtras();

                // VIEW is checked first, so a VIEW intent whose authority is viewOffer still takes
                // the URL path and ignores the extras.
                if (Intent.ACTION_VIEW.equals(this.intent.getAction())) {
                    String offerIdParamValue = uri.getQueryParameter("oid");

                    // The oid parameter wins; the id is parsed from the rest of the URI only when
                    // that parameter is absent.
                    if(offerIdParamValue == null) {
                        OfferIdParser offerIdParser = new OfferIdParser(uri);
                        offerIdParamValue = offerIdParser.parseItemId();
                    }

                    this.activity.offerId = offerIdParamValue;
                    if (this.activity.offerId != null) {
                        offer = new OfferItemBuilder(this.activity.offerId).setListType(OfferListType.RECENT).build();
                    } else {
                        new DialogHelper(dialogActivity).showResourceDialog(R.string.incorrectUrlSyntaxErrorTitle, R.string.incorrectUrlSyntaxError, R.string.bs_ok, new FinishActivityTask(this));
                    }
                } else if ("viewOffer".equals(uri.getAuthority())) {
                    offer = (OfferItem) extras.getSerializable("showOfferData");
                    listingEvent = (SearchRequest) extras.getSerializable("showListingEvent");

                    // A listing event without an offer leaves offerId, query and category
                    // untouched.
                    if (offer != null) {
                        this.activity.offerId = offer.getId();
                        query = offer.getCategoryName();
                        category = offer.getCategory();
                    }
                }
            }
        }
    }

    public final boolean hasOffer() {
        return offer != null;
    }

    public final boolean hasListingEvent() {
        return listingEvent != null;
    }

    public final String getQuery() {
        return query;
    }

    public final CategoryItem getCategory() {
        return category;
    }

    public final OfferItem getOffer() {
        return offer;
    }

    public final SearchRequest getListingEvent() {
        return listingEvent;
    }
}
