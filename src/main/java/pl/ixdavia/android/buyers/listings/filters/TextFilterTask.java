/*
 * Guarded task tied to one TextFilterView: it gives TextGuardedTask the edit field's current text
 * and, when executed, notifies the view's listeners with the view itself as source.
 */
package pl.ixdavia.android.buyers.listings.filters;

import pl.ixdavia.android.buyers.listings.item.TextGuardedTask;

public final class TextFilterTask extends TextGuardedTask {

    final TextFilterView textFilterView;

    public TextFilterTask(TextFilterView textFilterView, String text) {
        super(text);

        this.textFilterView = textFilterView;
    }

    @Override
    protected void execute() {
        textFilterView.notifyListeners(textFilterView);
    }

    @Override
    protected String readCurrentText() {
        return textFilterView.valueEdit.getText().toString();
    }
}
