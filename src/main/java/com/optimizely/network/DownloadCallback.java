package com.optimizely.network;

/**
 * General interface for downloading a network resource.
 *
 * @param <T> type of data to download
 */
public interface DownloadCallback<T> {

    /**
     * Receives the downloaded data; onError is called instead when no data was obtained.
     */
    void onSuccess(T downloadedFile);

    void onError(int errorCode);
}
