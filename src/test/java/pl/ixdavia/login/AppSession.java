package pl.ixdavia.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.auth.AccountManager;
import stubs.server.ApiServer;

/**
 * The API replacement on the address that the app's setting names, a sign-in through the app's own
 * account manager, and a look for a text on screen.
 */
public final class AppSession {

    private AppSession() {
    }

    /** Other test runs on this machine may hold the port for a while: wait for it. */
    public static ApiServer startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return ApiServer.start("127.0.0.1", 8089);
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    public static void signIn() {
        signIn("jan.novak", "heslo123");
    }

    public static void signIn(String login, String password) {
        Context app = RuntimeEnvironment.getApplication();
        new AccountManager(app).login(app, login, password, false);
    }

    /** Ends the server and forgets the session, which the process-wide store would keep. */
    public static void stop(ApiServer server) {
        server.stop();
        LoginStateStore.getInstance().clearLoginState();
    }

    public static String dump(View view) {
        StringBuilder b = new StringBuilder(view.getClass().getSimpleName() + (view.isShown() ? "" : "(hidden)"));
        if (view instanceof TextView) b.append(":").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            b.append("[");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(dump(((ViewGroup) view).getChildAt(i))).append(", ");
            b.append("]");
        }
        return b.toString();
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
