/*
 * Holds a non-null Android Context for the provider subclasses; the constructor rejects null
 * through Preconditions.checkNotNull before storing it.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public abstract class BaseInfoProvider {

    protected Context context;

    public BaseInfoProvider(@NonNull Context context) {
        this.context = Preconditions.checkNotNull(context);
    }
}
