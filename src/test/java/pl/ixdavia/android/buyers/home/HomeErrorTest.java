package pl.ixdavia.android.buyers.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import pl.ixdavia.Allegro;

/**
 * The home screen when its sections fail to load (the API address answers by closing each
 * connection): a refresh that the user pulls says so in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeErrorTest {

    private ServerSocket broken;

    @Before
    public void start() throws Exception {
        broken = new ServerSocket(8089, 50, InetAddress.getByName("127.0.0.1"));
        Thread closer = new Thread(() -> {
            while (!broken.isClosed()) {
                try (Socket s = broken.accept()) {
                    s.getInputStream().read();
                } catch (Exception ignored) {
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    @After
    public void stop() throws Exception {
        broken.close();
    }

    @Test
    public void failedRefreshShowsTheErrorToast() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        String expected = activity.getString(HomeDimenIds.ERROR_TOAST);
        // The screen's own loads fail silently; a pull to refresh (taken once the running load
        // is over) says so.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            new HomeRefreshListener(home).onRefresh();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
