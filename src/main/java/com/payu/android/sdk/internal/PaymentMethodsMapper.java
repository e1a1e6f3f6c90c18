/*
 * Holder for the used-PBL store, the sorter and the PBL-only visitor. PaymentMethodTransform reads
 * pblOnlyVisitor directly, so that field stays package-visible.
 */
package com.payu.android.sdk.internal;

public final class PaymentMethodsMapper {

  public UsedPblStore usedPblStore;

  public PaymentMethodSorter paymentMethodSorter;

  PblOnlyVisitor pblOnlyVisitor;

  public PaymentMethodsMapper(UsedPblStore usedPblStore, PaymentMethodSorter paymentMethodSorter,
      PblOnlyVisitor pblOnlyVisitor) {
    this.usedPblStore = usedPblStore;
    this.paymentMethodSorter = paymentMethodSorter;
    this.pblOnlyVisitor = pblOnlyVisitor;
  }
}
