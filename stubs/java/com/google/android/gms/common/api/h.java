// Stand-in for Google Play services' API client builder (shrunk name h; Play services is not
// served here): a(api) adds an API, lV() builds the client.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class h {
    private final List<Object> apis = new ArrayList<>();

    public h(Context context) {
    }

    public h a(Object api) {
        apis.add(api);
        return this;
    }

    public g lV() {
        return new g(new ArrayList<>(apis));
    }
}
