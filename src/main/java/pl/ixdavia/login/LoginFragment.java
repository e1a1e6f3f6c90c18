/*
 * Login screen fragment that builds the form, fills in a remembered login, and hands the
 * credentials to LoginClickListener and LoginTask, which read its package-visible fields directly.
 * fromIntent takes an optional success action from the intent extras, and onAttach stores the
 * activity and creates the account manager. onActivityCreated creates the Handler that
 * setLoginButtonState posts to, so that the button animator can be switched from the login thread.
 * Two text cells get clickable spans for the registration and rules links, and the show-password
 * checkbox toggles the password field's input type.
 */
package pl.ixdavia.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.auth.AccountManager;

public class LoginFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Created in onAttach from the application context; LoginTask calls login on it.
     */
    AccountManager authService;
    /**
     * Optional callback that LoginTask runs after a successful login; null when the intent had no
     * extras or no entry under that key.
     */
    ButtonCallback successAction;
    EditText loginField;
    EditText passwordField;
    private ScrollView rootView;
    CheckBox saveCredentialsBox;
    private CheckBox showPasswordBox;
    /**
     * Created in onActivityCreated; setLoginButtonState posts through it, so that must have run
     * before a login starts.
     */
    Handler handler;
    /**
     * Set in onAttach; the helper classes use it for dialogs, system services, strings and opening
     * links.
     */
    Activity activity;

    public static LoginFragment fromIntent(Intent intent) {
        final LoginFragment loginFragment = new LoginFragment();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // getSerializable returns null for an absent key, which leaves no success action.
            loginFragment.successAction = (ButtonCallback) extras.getSerializable("loginSuccessfulAllegroAction");
        }
        return loginFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the fields set here and the
        // fragment reference held by a running LoginTask remain the same object.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        authService = new AccountManager(activity.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ScrollView) inflater.inflate(R.layout.login_fragment, container, false);
        loginField = (EditText) rootView.findViewById(R.id.user);
        passwordField = (EditText) rootView.findViewById(R.id.password);
        saveCredentialsBox = (CheckBox) rootView.findViewById(R.id.saveLoginCredentials);
        showPasswordBox = (CheckBox) rootView.findViewById(R.id.showPassword);
        final TextView firstTimeInServiceTextView = (TextView) rootView.findViewById(R.id.firstTimeInService);
        final String firstTimeMsg = getResources().getString(R.string.firstTimeInService);
        final String firstTimeLinkMsg = getResources().getString(R.string.firstTimeInServiceRegisterLink);
        // The format string takes the link text as its argument, and the span is then placed over
        // where that text appears in the result.
        final String formattedFirstTimeCellMessage = String.format(firstTimeMsg, firstTimeLinkMsg);
        final Spannable contentFirstTimeWithLinkApplied = new SpannableString(formattedFirstTimeCellMessage);
        // The span covers the first occurrence of the link text; for example, message "New? %s"
        // with link "Register" gives "New? Register", start 5 and end 13.
        int linkBeginning = formattedFirstTimeCellMessage.indexOf(firstTimeLinkMsg);
        int linkEnd = linkBeginning + firstTimeLinkMsg.length();
        int linkColor = getResources().getColor(R.color.ui_azure);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the link, while the
        // rules link below uses EXCLUSIVE_EXCLUSIVE.
        contentFirstTimeWithLinkApplied.setSpan(new RegisterLinkSpan(this, linkColor), linkBeginning, linkEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the selection color shown on a tap.
        firstTimeInServiceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        firstTimeInServiceTextView.setHighlightColor(Color.TRANSPARENT);
        firstTimeInServiceTextView.setText(contentFirstTimeWithLinkApplied);

        final TextView rulesCellTextView = (TextView) rootView.findViewById(R.id.rules);
        final String rulesCellMsg = getResources().getString(R.string.loggingInRulesAcknowledgement);
        final String rulesCellLinkMsg = getResources().getString(R.string.loggingInRulesAcknowledgementLink);
        final String formattedRulesCellMessage = String.format(rulesCellMsg, rulesCellLinkMsg);
        final Spannable contentRulesWithLinkApplied = new SpannableString(formattedRulesCellMessage);
        // Reuses the same index variables for the rules link, computed the same way.
        linkBeginning = formattedRulesCellMessage.indexOf(rulesCellLinkMsg);
        linkEnd = linkBeginning + rulesCellLinkMsg.length();
        contentRulesWithLinkApplied.setSpan(new RulesLinkSpan(this), linkBeginning, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesCellTextView.setText(contentRulesWithLinkApplied);
        rulesCellTextView.setMovementMethod(LinkMovementMethod.getInstance());

        showPasswordBox.setOnCheckedChangeListener(this);
        // The password always starts empty when the view is created, even when a login is
        // remembered.
        passwordField.setText("");
        passwordField.setOnKeyListener(new EnterKeyListener(this));
        final Button button = (Button) rootView.findViewById(R.id.login);
        button.setOnClickListener(new LoginClickListener(this));

        // When a login is remembered, the save box starts ticked and the login field is prefilled;
        // the password field is left empty.
        final boolean isLogInRemembered = authService.isRemembered();
        saveCredentialsBox.setChecked(isLogInRemembered);
        if (isLogInRemembered) {
            loginField.setText(authService.getLogin());
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // whenever the fragment's visibility changes, the password is hidden again
        if (showPasswordBox != null) {
            // If the box was checked, this fires onCheckedChanged, which masks the password again;
            // the null check covers calls before onCreateView has set the view.
            showPasswordBox.setChecked(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Handler is created here on the main thread, so runnables that LoginTask posts from
        // its worker thread run on the main thread.
        setRetainInstance(true);
        this.handler = new Handler();
    }

    /**
     * Shows the given child of the login button animator, 1 while a login runs and 0 afterwards,
     * by posting the change to the handler; callers may be on a worker thread.
     */
    final void setLoginButtonState(int childIndex) {
        ViewAnimator loginButtonAnimator = (ViewAnimator) this.rootView.findViewById(R.id.loginButtonAnimator);
        this.handler.post(new ShowChildRunnable(this, loginButtonAnimator, childIndex));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // Only the show-password box registers this listener here; any other id falls to the
        // default branch.
        switch (compoundButton.getId()) {
            case R.id.showPassword:
                // The selection is saved before and restored after the input type change, so the
                // cursor stays where the user left it.
                int start = passwordField.getSelectionStart();
                int end = passwordField.getSelectionEnd();
                // Checked shows the password as visible text; unchecked masks it.
                passwordField.setInputType(state ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordField.setSelection(start, end);
                passwordField.invalidate();
                break;
            default:
                // nothing to do here
                break;
        }
    }
}
