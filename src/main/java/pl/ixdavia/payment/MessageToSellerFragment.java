/*
 * Lets the user edit a message to the seller. onCreateView inflates the layout, onViewCreated
 * wires the OK button, a counter colorizer and a touch listener to the input, and
 * onActivityCreated then fills the input from the host activity. The OK listener reads activity
 * and messageInput from this fragment, so onAttach and onViewCreated must have run before it
 * fires.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordarex.android.view.CounterEditText;
import com.google.common.base.Optional;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.common.ui.RatioColorizer;
import pl.ixdavia.common.CommonUtils;

public final class MessageToSellerFragment extends BaseFragment {

    Activity activity;

    CounterEditText messageInput;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_to_seller_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button okButton = (Button) view.findViewById(R.id.messageToSellerOk);
        okButton.setOnClickListener(new MessageToSellerOkListener(this));

        // Assigned here because onActivityCreated, which runs after onViewCreated, and the OK
        // listener both read this field.
        messageInput = (CounterEditText) view.findViewById(R.id.messageToSellerText);
        messageInput.setCounterListener(new RatioColorizer(activity));
        messageInput.setOnTouchListener(new MessageToSellerTouchListener(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity has to implement MessageToSellerProvider for this cast helper to
        // return it.
        MessageToSellerProvider provider = CommonUtils.castActivity(getActivity(), MessageToSellerProvider.class);
        // A null message from the provider becomes an empty string.
        messageInput.setText(Optional.fromNullable(provider.getMessageToSeller()).or(""));
    }
}
