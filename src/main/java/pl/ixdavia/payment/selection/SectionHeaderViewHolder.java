/*
 * Holds the header's text view and shows the section title in it.
 */
package pl.ixdavia.payment.selection;

import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

final class SectionHeaderViewHolder extends ViewHolder<ListRow> {
    private final TextView headerText;

    @Override
    public final void bind(ListRow item) {
        // Only header rows reach this holder, since the adapter creates it just for
        // SECTION_HEADER; any other row would throw ClassCastException.
        SectionHeaderRow header = (SectionHeaderRow) item;
        // getTitle returns a string resource id, so this calls the resource overload of setText.
        headerText.setText(header.getTitle());
    }

    SectionHeaderViewHolder(View convertView) {
        headerText = (TextView) convertView.findViewById(R.id.headerText);
    }

    /**
     * Headers have nothing to enable or disable.
     */
    @Override
    public final void setEnabled(boolean enabled) {
    }
}
