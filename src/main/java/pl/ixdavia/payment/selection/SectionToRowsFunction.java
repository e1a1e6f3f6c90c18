/*
 * Expands one section into its rows. The first row is a header built from the section title and
 * the builder's header layout; after it comes one row per non-null method, mapped through
 * MethodToRowFunction with the section's layout.
 */
package pl.ixdavia.payment.selection;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.Collections;

final class SectionToRowsFunction implements Function<MethodSection, Iterable<ListRow>> {

    @NonNull
    private final PaymentMethodsAdapterBuilder builder;

    @Override
    public final Iterable<ListRow> apply(MethodSection section) {
        // A null section contributes no rows, not even a header.
        if (section == null) {
            return Collections.emptyList();
        }
        final FluentIterable<ListRow> header = FluentIterable.from(Collections.<ListRow>singleton(new SectionHeaderRow(builder, section.getTitleResId())));
        final FluentIterable<ListRow> methods = FluentIterable.from(section.getMethods()).filter(Predicates.notNull())
                .transform(new MethodToRowFunction(section.getLayoutId()));
        // The result is a lazy view that the adapter copies with toList. Example: a section with
        // two methods yields three rows.
        return header.append(methods);
    }

    SectionToRowsFunction(@NonNull PaymentMethodsAdapterBuilder builder) {
        this.builder = Preconditions.checkNotNull(builder);
    }

}
