/*
 * Carries a URL and its string parameters across a Parcel: writeToParcel stores the URL, then a
 * serialized copy of the map, and CREATOR reads them back in that same order.
 */
package com.payu.android.sdk.internal.payment.authorization.application.intent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.HashMap;
import java.util.Map;

public class NewPaymentApplicationIntentProvider implements ApplicationIntentProvider {

    private final String url;

    private final Map<String, String> parameters;

    public NewPaymentApplicationIntentProvider(String url, Map<String, String> urlParameters) {
        this.url = url;
        // A null map is replaced by an empty HashMap, so parameters is never null after
        // construction.
        this.parameters = MoreObjects.firstNonNull(urlParameters, new HashMap<String, String>());
    }

    public NewPaymentApplicationIntentProvider() {
        this("http://any.url", new HashMap<String, String>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Copied into a HashMap because writeSerializable needs a Serializable object, and the Map
        // interface alone does not promise one.
        dest.writeSerializable(new HashMap<>(parameters));
    }

    public static final Parcelable.Creator<NewPaymentApplicationIntentProvider> CREATOR =
            new Parcelable.Creator<NewPaymentApplicationIntentProvider>() {

                public NewPaymentApplicationIntentProvider createFromParcel(Parcel source) {
                    // The unchecked cast relies on the value having been written as a
                    // string-to-string HashMap by writeToParcel.
                    return new NewPaymentApplicationIntentProvider(source.readString(),
                            (Map<String, String>) source.readSerializable());
                }

                public NewPaymentApplicationIntentProvider[] newArray(int size) {
                    return new NewPaymentApplicationIntentProvider[size];
                }
            };
}
