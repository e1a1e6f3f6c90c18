/*
 * Contract for parcelable operations whose execute may throw RetrofitErrorException.
 */
package com.payu.android.sdk.internal.rest.request;

import android.os.Parcelable;

import com.payu.android.sdk.internal.RetrofitErrorException;

public interface Request extends Parcelable {

    void execute() throws RetrofitErrorException;
}
