/*
 * Parcelable holder of one image URL, passed to the gallery inside a Bundle list. The public
 * constructor rejects empty strings and anything java.net.URL cannot parse. The Parcel constructor
 * reads back the single string that writeToParcel writes, without validating it again.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlImageDescriptor implements Parcelable {

    private String imageUrl;

    UrlImageDescriptor(Parcel in) {
        imageUrl = in.readString();
    }

    public UrlImageDescriptor(String imageUrl) {

        if (TextUtils.isEmpty(imageUrl) || isMalformedUrl(imageUrl)) {
            throw new IllegalArgumentException("Image URL was not provided or is malformed: (" + imageUrl + ")");
        }

        this.imageUrl = imageUrl;
    }

    /**
     * Only parsing is checked; nothing is fetched or resolved.
     */
    private static boolean isMalformedUrl(String url) {
        try {
            new URL(url);
            return false;
        } catch (MalformedURLException e) {
            return true;
        }
    }

    public final String getImage() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imageUrl);
    }

    /**
     * Android looks up this static field by name when unparcelling.
     */
    public static final Parcelable.Creator<UrlImageDescriptor> CREATOR = new UrlImageDescriptorCreator();
}
