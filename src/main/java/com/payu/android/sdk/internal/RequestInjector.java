/*
 * Contract for code that fills in the fields of a Request instance in place.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.request.Request;

public interface RequestInjector<T extends Request> {

    void inject(Request instance);
}
