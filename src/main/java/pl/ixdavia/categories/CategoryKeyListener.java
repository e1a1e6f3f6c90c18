package pl.ixdavia.categories;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class CategoryKeyListener implements View.OnKeyListener {

    private CategoryNavigator categoryPicker;
    private ListView listView;
    private boolean skipNextKey;

    public CategoryKeyListener(CategoryNavigator categoryPicker, ListView listView) {
        this.categoryPicker = categoryPicker;
        this.listView = listView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first press of the centre and enter keys is handled. Repeats and all other keys pass on to
        // other handlers.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER || event.getRepeatCount() != 0) {
            return false;
        }
        if (skipNextKey) {
            skipNextKey = false;
            return true;
        }
        int selectedItemPosition = listView.getSelectedItemPosition();
        // With no row selected, the key is left unconsumed.
        if (selectedItemPosition < 0) {
            return false;
        }
        categoryPicker.selectChild(selectedItemPosition);
        // After a selection by the enter key, the next handled press is consumed once without selecting
        // anything.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            skipNextKey = true;
        }
        return true;
    }
}
