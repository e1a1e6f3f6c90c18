/*
 * Holds one `InternalCampaignValue`; instances come only from `wrap()` because the constructor is
 * private, and a null campaign is accepted.
 */
package com.dordarex.android.tracker;

import android.support.annotation.Keep;

@Keep
public class InternalCampaignValueWrapper {
    private InternalCampaignValue internalCampaign;
    
    private InternalCampaignValueWrapper(InternalCampaignValue internalCampaign) {
        this.internalCampaign = internalCampaign;
    }
    
    public static InternalCampaignValueWrapper wrap(InternalCampaignValue internalCampaign) {
        return new InternalCampaignValueWrapper(internalCampaign);
    }
}
