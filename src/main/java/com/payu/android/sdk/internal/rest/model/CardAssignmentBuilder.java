/*
 * Plain mutable holder whose three fields the CardAssignment constructor copies.
 */
package com.payu.android.sdk.internal.rest.model;

public final class CardAssignmentBuilder {
    public String oneTimeCardToken;
    public String cardName;
    public boolean saved;

}
