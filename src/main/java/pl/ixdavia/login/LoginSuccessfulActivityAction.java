/*
 * Post-login callback that starts a given activity with an optional data URI and extras, and is
 * Parcelable so it can travel inside an intent. The request code decides how the activity is
 * launched: -1 gives a plain start, and any other value gives either startActivityForResult or a
 * start that forwards the result, depending on resultRequested.
 */
package pl.ixdavia.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;

public class LoginSuccessfulActivityAction extends ButtonCallback implements Parcelable {
    /**
     * Rebuilds instances through the package-private Parcel constructor.
     */
    public static final Parcelable.Creator<LoginSuccessfulActivityAction> CREATOR =
            new LoginActionCreator();

    private final Uri uri;
    private final Class<?> activityClass;
    private final Bundle extras;
    private final int requestCode;
    /**
     * Not final, so setResultRequested can change it after construction; it defaults to false.
     */
    private boolean resultRequested;

    public LoginSuccessfulActivityAction(Class<?> activityClass, Uri uri, Bundle extras, int requestCode) {
        this.activityClass = activityClass;
        this.uri = uri;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAction(Activity activity) {
        Intent intent = new Intent(activity, this.activityClass);
        intent.setData(this.uri);
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }
        // For example, request code 5 with resultRequested false adds
        // FLAG_ACTIVITY_FORWARD_RESULT, so whoever started the calling activity for a result
        // receives the new activity's result instead.
        if (this.requestCode != -1) {
            if (resultRequested) {
                activity.startActivityForResult(intent, this.requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only honoured when a request code other than -1 was given.
     */
    public final void setResultRequested(boolean resultRequested) {
        this.resultRequested = resultRequested;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order: uri, class, extras,
        // request code, then the flag as a byte.
        dest.writeParcelable(this.uri, 0);
        dest.writeSerializable(this.activityClass);
        dest.writeParcelable(this.extras, 0);
        dest.writeInt(this.requestCode);
        dest.writeByte((byte) (this.resultRequested ? 1 : 0));
    }

    LoginSuccessfulActivityAction(Parcel in) {
        this.uri = in.readParcelable(null);
        this.activityClass = (Class) in.readSerializable();
        this.extras = in.readParcelable(null);
        this.requestCode = in.readInt();
        // The flag was written as 1 or 0, so any non-zero byte reads back as true.
        this.resultRequested = in.readByte() != 0;
    }
}
