package pl.ixdavia.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import pl.ixdavia.util.Navigator;

public final class ScreenHandler extends AllegroSchemeHandler {

    private String authority;

    private String path;

    public ScreenHandler(final Activity activity) {
        super(activity);
    }

    @Override
    public final void setUri(final Uri uri) {
        super.setUri(uri);
        authority = uri.getAuthority();
        String tmpPath = uri.getPath();
        if (!TextUtils.isEmpty(tmpPath)) {
            // For example /coupons and //coupons both become coupons, while /coupons/x becomes
            // coupons/x, which isValidPath rejects. A null or empty path is left as it is and
            // fails the same check.
            while (tmpPath.startsWith("/")) {
                tmpPath = tmpPath.replaceFirst("/", "");
            }
        }
        path = tmpPath;
    }

    @Override
    protected final void navigate() {
        if (Screen.COUPONS.getName().equals(path)) {
            Navigator.startCoupons(activity);
        } else if (Screen.MAIN_SCREEN.getName().equals(path)) {
            Navigator.startHome(activity);
        } else {
            throw new UnknownScreenException(path);
        }
    }

    @Override
    protected final boolean canHandle() {
        return super.canHandle() && isValidPath(path) && isValidAuthority(authority) && isValidScreen(path);
    }

    private boolean isValidPath(final String pPath) {
        return !TextUtils.isEmpty(pPath) && !pPath.contains("/");
    }

    private boolean isValidAuthority(final String pAuthority) {
        return "screen".equals(pAuthority);
    }

    private boolean isValidScreen(final String pPath) {
        boolean isValidScreen = false;
        for (final Screen screen : Screen.values()) {
            isValidScreen = screen.getName().equals(pPath);
            if (isValidScreen) {
                break;
            }
        }
        return isValidScreen;
    }
}
