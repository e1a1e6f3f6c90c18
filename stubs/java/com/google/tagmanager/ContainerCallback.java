// Stand-in for Google Tag Manager's load callback (not served here): a loader reports its start
// (startLoad), its result, or a failure code from LoadFailure.
package com.google.tagmanager;

interface ContainerCallback<T> {
    void startLoad();

    void onSuccess(T result);

    void onFailure(int error);
}
