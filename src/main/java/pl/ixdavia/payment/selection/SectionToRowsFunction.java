package pl.ixdavia.payment.selection;

import android.support.annotation.NonNull;

import com.google.b.a.aq;
import com.google.b.a.as;
import com.google.b.a.z;
import com.google.b.c.av;

import java.util.Collections;

/**
 * Expands one section into its header row followed by one row per method.
 */
final class SectionToRowsFunction implements z<MethodSection, Iterable<ListRow>> {

    @NonNull
    private final PaymentMethodsAdapterBuilder builder;

    @Override
    public final Iterable<ListRow> apply(MethodSection section) {
        // A null section adds no rows instead of failing.
        if (section == null) {
            return Collections.emptyList();
        }
        // The header layout comes from the builder, so every section uses the same one.
        final av<ListRow> header = av.g(Collections.<ListRow>singleton(new SectionHeaderRow(builder, section.getTitleResId())));
        final av<ListRow> methods = av.g(section.getMethods()).b(as.yH())
                .b(new MethodToRowFunction(section.getLayoutId()));
        return header.h(methods);
    }

    SectionToRowsFunction(@NonNull PaymentMethodsAdapterBuilder builder) {
        this.builder = aq.checkNotNull(builder);
    }

}
