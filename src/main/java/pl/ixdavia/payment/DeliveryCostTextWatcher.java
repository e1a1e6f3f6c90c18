/*
 * Validates the other-delivery cost field after every edit. Non-empty text that fails the pattern
 * gets the range error, while empty or matching text has its error hidden. The watcher only flags
 * the field; the value is applied by the apply button.
 */
package pl.ixdavia.payment;

import android.text.Editable;
import android.text.TextWatcher;

import cz.aukro.R;

import pl.ixdavia.util.ErrorEditText;

final class DeliveryCostTextWatcher implements TextWatcher {
    
    final ShipmentMethodsPresenter presenter;
    final ErrorEditText costInput;
    
    DeliveryCostTextWatcher(ShipmentMethodsPresenter presenter, ErrorEditText costInput) {
        this.presenter = presenter;
        this.costInput = costInput;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void afterTextChanged(Editable s) {
        final String deliveryCost = s.toString();
        
        // The matches call must cover the whole string. Example: "299,99" matches the first
        // alternative and "300" or "300,00" match the second. "301", "300,5" and "1000" match
        // neither, because the first alternative allows at most an optional 1 or 2 plus two
        // digits.
        if (deliveryCost.length() > 0 && !deliveryCost.matches("([^0-9]*[12]?[0-9]{1,2}[^0-9]*([,.][0-9]{1,2})?)|(300([,.][0]{1,2})?)")) {
            costInput.setError(presenter.activity.getResources().getText(R.string.shipmentOtherDeliveryCostRange));
        } else {
            costInput.setErrorShown(false);
        }
    }
}
