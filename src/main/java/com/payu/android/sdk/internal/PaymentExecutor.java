/*
 * Contract that runs one order payment and surfaces network failure as RetrofitErrorException.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.model.Order;

public interface PaymentExecutor {

    void execute(Order order) throws RetrofitErrorException;
}
