// Stand-in for Google Tag Manager's tag runtime (not served here): the tag
// engine is not rebuilt; it keeps the container data it was made for.
package com.google.tagmanager;

import android.content.Context;

final class TagRuntime {
    private final ContainerData data;

    TagRuntime(Context context, ContainerData data, DataLayer dataLayer, FunctionCaller macroCaller, FunctionCaller tagCaller, EvaluationLog log) {
        this.data = data;
    }

    void invalidateKey(String key) {
        Log.d("Invalidating " + key + " in container " + data.getVersion());
    }
}
