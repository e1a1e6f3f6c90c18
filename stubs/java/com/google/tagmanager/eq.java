// Stand-in for Google Tag Manager's tag runtime (shrunk name eq; not served here): the tag
// engine is not rebuilt; it keeps the container data it was made for.
package com.google.tagmanager;

import android.content.Context;

final class eq {
    private final ContainerData data;

    eq(Context context, ContainerData data, DataLayer dataLayer, FunctionCaller macroCaller, FunctionCaller tagCaller, cu log) {
        this.data = data;
    }

    void dT(String key) {
        Log.d("Invalidating " + key + " in container " + data.getVersion());
    }
}
