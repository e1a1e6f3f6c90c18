/*
 * Flattens the builder's sections into one immutable list of rows, each section giving a header
 * row followed by its method rows, and serves them to a ListView. getView inflates a row's layout
 * and creates a holder by row type, or reuses the holder stored in a recycled view's tag. It then
 * marks a method row checked when it matches the selected method, binds it and sets its enabled
 * state. Row type ordinals serve as view types, so recycled views only go to rows of the same
 * type.
 */
package pl.ixdavia.payment.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import pl.ixdavia.payment.AppPaymentMethod;

/**
 * Payment methods list adapter
 */
public final class PaymentMethodsAdapter extends BaseAdapter {

    private final ImmutableList<ListRow> rows;
    private final AppPaymentMethod selectedMethod;

    /**
     * The builder's only way in; it passes a zero byte, which is never read.
     */
    PaymentMethodsAdapter(PaymentMethodsAdapterBuilder builder, byte ignored) {
        this(builder);
    }

    private PaymentMethodsAdapter(PaymentMethodsAdapterBuilder builder) {
        // Example: sections with two methods and one method give the rows header, m1, m2, header,
        // m3, so getCount returns 5.
        this.rows = FluentIterable.from(builder.sections)
                .transformAndConcat(new SectionToRowsFunction(builder))
                .toList();
        this.selectedMethod = builder.selectedMethod;
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Raw type: each holder binds the row type it was created for
        ViewHolder viewHolder;
        // ListView only hands back a convertView of the same view type, so a reused view's tag
        // already holds a holder suited to this row.
        if (convertView == null) {
            final ListRow item = getRow(position);
            final LayoutInflater from = LayoutInflater.from(parent.getContext());
            convertView = from.inflate(item.getLayoutId(), parent, false);
            RowType rowType = item.getRowType();
            if (rowType == RowType.SECTION_HEADER) {
                viewHolder = new SectionHeaderViewHolder(convertView);
            } else if (rowType == RowType.BANK_TRANSFER_ITEM) {
                viewHolder = new PaymentMethodViewHolder(convertView);
            } else if (rowType == RowType.STORED_BANK_ACCOUNT_ITEM) {
                viewHolder = new StoredAccountViewHolder(convertView);
            } else {
                // All three current RowType constants are handled above, so a new constant needs
                // its own branch here.
                throw new RuntimeException("Unknown row type: " + rowType);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Preconditions.checkNotNull(viewHolder); // So, we have a viewHolder for sure

        final ListRow listRow = getRow(position);
        if (listRow instanceof HasPaymentMethod) {
            final SelectableRow pm = (SelectableRow) listRow;
            // The checked flag lives on the shared row object and is recomputed on every call
            // against the selected method fixed at construction.
            final boolean checked = pm.getPaymentMethod().isMatching(selectedMethod);
            pm.setChecked(checked);
        }

        viewHolder.bind(listRow);
        viewHolder.setEnabled(getRow(position).isEnabled());
        return convertView;
    }

    private ListRow getRow(int position) {
        return rows.get(position);
    }


    @Override
    public final boolean areAllItemsEnabled() {
        // Headers are always disabled and stored accounts may be, so the list must ask isEnabled
        // for each position.
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return getRow(position).isEnabled();
    }

    @Override
    public final int getItemViewType(int position) {
        // Ordinals give SECTION_HEADER 0, BANK_TRANSFER_ITEM 1 and STORED_BANK_ACCOUNT_ITEM 2. All
        // are below getViewTypeCount's 3, as ListView requires.
        return getRow(position).getRowType().ordinal();
    }

    @Override
    public final int getViewTypeCount() {
        return RowType.values().length;
    }
}
