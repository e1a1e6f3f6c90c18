package pl.ixdavia.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows choices in a spinner, one line per value, with the platform's spinner rows.
 */
public final class ChoiceAdapter extends ArrayAdapter<Object> {

    @SuppressWarnings("unchecked")
    public ChoiceAdapter(final Context context, final List<?> choices) {
        super(context, android.R.layout.simple_spinner_item, (List<Object>) choices);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
