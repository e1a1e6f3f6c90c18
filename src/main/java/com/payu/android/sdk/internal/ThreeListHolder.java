/*
 * Holds two PaymentToken lists and one PblToken list in private fields with no accessors; the
 * constructor stores the list references as passed.
 */
package com.payu.android.sdk.internal;

import java.util.List;

public final class ThreeListHolder{
    private List<PaymentToken> firstItems;
    private List<PblToken> secondItems;
    private List<PaymentToken> thirdItems;

    public ThreeListHolder(List<PaymentToken> firstItems, List<PblToken> second, List<PaymentToken> third){
        this.firstItems = firstItems;
        this.secondItems = second;
        this.thirdItems = third;
    }
}
