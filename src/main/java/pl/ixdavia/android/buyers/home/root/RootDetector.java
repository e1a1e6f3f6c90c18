package pl.ixdavia.android.buyers.home.root;

import android.os.Build;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Tells whether the device is rooted: a test-keys build, or an su binary or superuser app in one
 * of the usual places. The check reads the file system, so it runs when subscribed.
 */
public final class RootDetector {

    private static final String[] PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"
    };

    private RootDetector() {
    }

    public static Observable<Boolean> isRooted() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String tags = Build.TAGS;
                if (tags != null && tags.contains("test-keys")) {
                    return true;
                }
                for (String path : PATHS) {
                    if (new File(path).exists()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
