/*
 * Holds one titled group of payment methods and the layout used for its method rows.
 * SectionToRowsFunction turns each instance into a header row followed by one row per method.
 */
package pl.ixdavia.payment.selection;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.google.common.collect.ImmutableList;

import java.util.List;

import pl.ixdavia.payment.AppPaymentMethod;

/**
 * Represents a section of the payment methods.
 */
final class MethodSection {

    private final int titleResId;
    private final ImmutableList<AppPaymentMethod> methods;
    private final int layoutId;

    MethodSection(@StringRes int titleResId, @NonNull List<? extends AppPaymentMethod> methods,
                  @LayoutRes int layoutId) {
        this.titleResId = titleResId;
        // Copying keeps the section unaffected by later changes to the caller's list. Guava's
        // copyOf throws on a null list or a null element.
        this.methods = ImmutableList.copyOf(methods);
        this.layoutId = layoutId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final List<AppPaymentMethod> getMethods() {
        return methods;
    }

}
