/*
 * Submits a CVV for a payment to the host named in a redirect URI. The URI constructor splits that
 * URI into a base host, a relative path with its query, and the refReqId query value. Those
 * strings and the CVV are all that is parceled and compared. After CvvRequestInjector supplies the
 * API factory, JSON mapper and buses, execute posts the CVV and refReqId as JSON and turns the
 * returned status into a success or connection-error event.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.payu.android.sdk.internal.ApiFactory;
import com.payu.android.sdk.internal.CvvApi;
import com.payu.android.sdk.internal.CvvPayload;
import com.payu.android.sdk.internal.CvvRequestBody;
import com.payu.android.sdk.internal.ConnectionErrorEvent;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.JsonMapper;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.StatusCode;
import com.payu.android.sdk.internal.StatusResponse;
import com.payu.android.sdk.internal.UriHolder;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;

import java.util.Arrays;

import retrofit.RetrofitError;

public class CvvRequest implements Request {
    public static final Parcelable.Creator<CvvRequest> CREATOR = new CvvRequestCreator();

    JsonMapper signer;
    ApiFactory apiFactory;
    EventPublisher eventBus;
    EventBus failureBus;

    private String host;
    private String path;
    private String cvv;
    private String refReqId;

    /**
     * Reads host, path, cvv and refReqId in the order writeToParcel writes them.
     */
    public CvvRequest(Parcel parcel) {
        host = parcel.readString();
        path = parcel.readString();
        cvv = parcel.readString();
        refReqId = parcel.readString();
    }

    /**
     * refReqId is read from the URI's query, so the same value also stays inside path; it is null
     * when the URI has no refReqId parameter. Example: port 8443 makes host the UriHolder base URL
     * followed by ":8443".
     */
    public CvvRequest(Uri redirectUri, String cvv) {
        UriHolder uriHolder = new UriHolder(redirectUri);
        // host keeps an explicit port; path is relative and carries the query
        host = uriHolder.uri.getPort() == -1
                ? uriHolder.getBaseUrl()
                : uriHolder.getBaseUrl() + ":" + uriHolder.uri.getPort();
        // Example: path "/a/b" with query "x=1" gives "/a/b?x=1", stored as "a/b?x=1". Without a
        // query no '?' is added, and startsWith is safe on an empty string.
        String path = uriHolder.uri.getPath()
                + (uriHolder.uri.getQuery() == null ? "" : "?" + uriHolder.uri.getQuery());
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        this.path = path;
        this.cvv = cvv;
        this.refReqId = redirectUri.getQueryParameter("refReqId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CvvRequest that = (CvvRequest) o;

        return Objects.equal(this.host, that.host)
                && Objects.equal(this.path, that.path)
                && Objects.equal(this.cvv, that.cvv)
                && Objects.equal(this.refReqId, that.refReqId);
    }

    @Override
    public int hashCode() {
        // Lists the same four fields as equals, only in another order, which is enough to keep
        // equal objects on equal hashes.
        return Arrays.hashCode(new Object[]{path, host, cvv, refReqId});
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            // A new CvvApi is built for the stored host on every call.
            CvvApi cvvApi = apiFactory.createCvvApi(host);
            CvvPayload cvvInfoBuilder = new CvvPayload();
            cvvInfoBuilder.cvv = cvv;
            cvvInfoBuilder.refReqId = refReqId;
            // The builder values are copied field by field into a second CvvPayload, which is wrapped in
            // CvvRequestBody as the JSON body.
            CvvPayload cvvInfo = new CvvPayload();
            cvvInfo.cvv = cvvInfoBuilder.cvv;
            cvvInfo.refReqId = cvvInfoBuilder.refReqId;
            CvvRequestBody cvvRequest = new CvvRequestBody();
            cvvRequest.data = cvvInfo;
            StatusResponse response = cvvApi.sendCvv(
                    path,
                    signer.toJson(cvvRequest)
            );
            // Calling equals on the constant means a null statusCode counts as failure instead of
            // throwing. Any non-success status is posted on failureBus as a ConnectionErrorEvent,
            // not thrown.
            if (StatusCode.SUCCESS.equals(response.status.statusCode)) {
                eventBus.publish(new PaymentSuccessEvent());
            } else {
                failureBus.post(new ConnectionErrorEvent());
            }
        } catch (RetrofitError error) {
            // Network errors leave the method as a RetrofitErrorException carrying a
            // ConnectionErrorEvent for the caller to report.
            throw new RetrofitErrorException(error, new ConnectionErrorEvent());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(host);
        parcel.writeString(path);
        parcel.writeString(cvv);
        parcel.writeString(refReqId);
    }
}
