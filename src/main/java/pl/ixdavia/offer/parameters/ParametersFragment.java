/*
 * Builds the parameters page from its host activity's data: one text row per parameter, then the
 * description below them.
 */
package pl.ixdavia.offer.parameters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

/**
 * Lists the parameters that its {@link ParametersView} activity was given, one row each, above
 * the offer's description.
 */
public class ParametersFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The cast throws a ClassCastException unless the host activity implements ParametersView.
        final ParametersView parametersView = (ParametersView) getActivity();
        final View view = inflater.inflate(R.layout.fragment_parameters, container, false);
        final LinearLayout list = (LinearLayout) view.findViewById(R.id.parametersList);
        // An empty list adds no rows, while a null list would throw here.
        for (final Object parameter : parametersView.getParameters()) {
            final TextView row = new TextView(getActivity());
            // String.valueOf shows each parameter through its toString, and a null element as the
            // text "null".
            row.setText(String.valueOf(parameter));
            list.addView(row);
        }
        final String description = parametersView.getDescription();
        // Without a description the view keeps its layout text; otherwise Html.fromHtml turns the
        // HTML tags into styled text.
        if (description != null) {
            ((TextView) view.findViewById(R.id.parametersDescription)).setText(Html.fromHtml(description));
        }
        return view;
    }
}
