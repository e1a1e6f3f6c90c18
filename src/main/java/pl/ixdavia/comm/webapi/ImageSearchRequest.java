package pl.ixdavia.comm.webapi;

import android.content.Context;

import pl.ixdavia.api.method.ApiClient;

/**
 * The search for what a picture shows: the phrase that the picture was recognised as, in all
 * categories.
 */
public class ImageSearchRequest extends SearchRequest {

    public ImageSearchRequest(final Context context, final ApiClient apiClient, final String query, final int pageSize) {
        super(context, apiClient, query, Categories.ROOT.getId(), pageSize);
    }
}
