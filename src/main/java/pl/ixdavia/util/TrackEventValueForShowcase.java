/*
 * Builds an InternalCampaignValue with id "showcase" and a "showcaseType" parameter taken
 * unchanged from the builder, even when it was never set. builder() only returns a new, empty
 * TrackEventValueBuilder.
 */
package pl.ixdavia.util;

import android.support.annotation.Keep;

import com.dordarex.android.tracker.InternalCampaignValue;

@Keep
public class TrackEventValueForShowcase {
    private static final String SHOWCASE = "showcase";
    private static final String SHOWCASE_TYPE = "showcaseType";
    private InternalCampaignValue internalCampaign;

    public static TrackEventValueBuilder builder() {
        return new TrackEventValueBuilder();
    }

    public TrackEventValueForShowcase(TrackEventValueBuilder builder) {
        this.internalCampaign =
                InternalCampaignValue.builder().setId(SHOWCASE).addParameter(SHOWCASE_TYPE, builder.showcaseType).build();
    }
}
