/*
 * Key listener on the password field that hides the soft keyboard when Enter is pressed, using the
 * fragment's activity and the password field's window token.
 */
package pl.ixdavia.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EnterKeyListener implements View.OnKeyListener {
    final LoginFragment fragment;

    EnterKeyListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.passwordField.getWindowToken(), 0);
        }
        // Returning false leaves the key event unconsumed, so the field's default Enter handling
        // still runs.
        return false;
    }
}
