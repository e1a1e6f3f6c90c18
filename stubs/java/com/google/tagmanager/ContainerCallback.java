// Stand-in for Google Tag Manager's load callback (not served here): a loader reports its start
// (BQ), its result, or a failure code from cj.
package com.google.tagmanager;

interface ContainerCallback<T> {
    void BQ();

    void onSuccess(T result);

    void bF(int error);
}
