/*
 * Parcelable creator that rebuilds LoginSuccessfulActivityAction objects through its Parcel
 * constructor, which reads fields in the order writeToParcel wrote them.
 */
package pl.ixdavia.login;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new LoginSuccessfulActivityAction(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LoginSuccessfulActivityAction[size];
    }
}
