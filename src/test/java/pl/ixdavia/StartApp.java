/*
 * The start method chooses one path from system properties: after an optional sign-in, a service
 * if start.service is set, else a broadcast if start.broadcast is set, else an activity. Every
 * path runs the main looper for start.wait milliseconds once started. The activity path gets its
 * intent from launchIntent, follows each activity that starts another, then prints the last one's
 * visible texts and writes its PNG.
 */
package pl.ixdavia;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.auth.AccountManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: does the host's part of starting the app under Robolectric. The
 * runner has already created the manifest's Application; this starts the manifest's launcher
 * activity (or the activity, deep-link URI, service or broadcast named by system properties),
 * prints the texts of the visible views and writes a PNG screenshot. Not a test: run by name only.
 *
 * Properties: start.activity (class name), start.uri (deep link), start.action (intent action for
 * start.activity or start.uri), start.extra.NAME (an extra for start.activity: text, or TYPE:JSON
 * read by Gson as that class, TYPE[] as an array, a JSON array under a class as an ArrayList),
 * start.login (login:password, signed in first as the login screen does), start.service (class
 * name), start.broadcast (action), start.wait (ms to run the main looper, default 3000),
 * start.png (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = OfferScreenTestSupport.DeviceWebView.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        String login = System.getProperty("start.login");
        // start.login must hold a colon: the login is what precedes the first colon and the
        // password all that follows, colons included; with no colon substring throws.
        if (login != null && !login.isEmpty()) {
            int colon = login.indexOf(':');
            new AccountManager(context).login(context, login.substring(0, colon), login.substring(colon + 1), false);
        }
        String service = System.getProperty("start.service");
        String broadcast = System.getProperty("start.broadcast");
        // Service and broadcast paths return early, with no text dump or screenshot.
        if (service != null && !service.isEmpty()) {
            Intent intent = new Intent(System.getProperty("start.action"));
            Service s = Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1).get();
            runLooper();
            System.out.println("Started service " + s.getClass().getName());
            return;
        }
        if (broadcast != null && !broadcast.isEmpty()) {
            context.sendBroadcast(new Intent(broadcast).setPackage(context.getPackageName()));
            runLooper();
            System.out.println("Sent broadcast " + broadcast);
            return;
        }
        Intent intent = launchIntent(context);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Activity: " + cls.getName() + " " + intent);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        runLooper();
        // An activity that hands on to another one (a splash or router) is followed to it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Stops at the first activity that starts nothing, or starts an intent with no component,
        // and that activity is the one captured.
        while (next != null && next.getComponent() != null) {
            System.out.println("Started: " + next);
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            runLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The decor view holds the whole window, action bar included, for both the text dump and
        // the screenshot.
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- texts on screen (" + activity.getClass().getName() + ") ----");
        printTexts(decor);
        writePng(decor, System.getProperty("start.png", "target/start.png"));
    }

    /**
     * Three ways to an intent: start.activity names the class directly, with optional data URI and
     * extras and no manifest lookup; else start.uri becomes a browsable VIEW intent, or uses
     * start.action if set, matched against the manifest; else the manifest's MAIN/LAUNCHER
     * activity is used.
     */
    private static Intent launchIntent(Context context) throws ClassNotFoundException {
        String activity = System.getProperty("start.activity");
        String uri = System.getProperty("start.uri");
        String action = System.getProperty("start.action");
        if (activity != null && !activity.isEmpty()) {
            Intent intent = new Intent(action).setClassName(context, activity);
            if (uri != null && !uri.isEmpty()) {
                intent.setData(Uri.parse(uri));
            }
            Bundle extras = new Bundle();
            // Each property starting with start.extra. becomes one extra named by the rest of the
            // key; e.g. start.extra.id=42 gives a string extra id with value 42.
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("start.extra.")) {
                    putExtra(extras, key.substring("start.extra.".length()), System.getProperty(key));
                }
            }
            return extras.isEmpty() ? intent : intent.putExtras(extras);
        }
        Intent intent;
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(action == null ? Intent.ACTION_VIEW : action, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // Limits the lookup to this app's own activities.
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("No activity in the manifest handles " + intent);
        }
        return intent.setClassName(context, found.get(0).activityInfo.name);
    }

    /** One start.extra value: TYPE:JSON (TYPE a class, int or either with []) read by Gson, else text. */
    private static void putExtra(Bundle extras, String name, String value) throws ClassNotFoundException {
        // Group 1 is a class name with at least one dot ($ allowed in its last part) or int, group
        // 2 an optional [], group 3 the JSON; DOTALL lets the JSON span lines. E.g.
        // java.lang.Integer:5 is typed, while 5 or Foo:5 stays text.
        Matcher typed = Pattern.compile("((?:\\w+\\.)+[\\w$]+|int)(\\[\\])?:(.*)", Pattern.DOTALL).matcher(value);
        if (!typed.matches()) {
            extras.putString(name, value);
            return;
        }
        Class<?> type = typed.group(1).equals("int") ? int.class : Class.forName(typed.group(1));
        JsonElement json = JsonParser.parseString(typed.group(3));
        Gson gson = new Gson();
        if (typed.group(2) != null) {
            // With [], Gson reads a JSON array into an array of that element type; e.g.
            // int[]:[1,2] gives an int array of length 2.
            extras.putSerializable(name, (Serializable) gson.fromJson(json, Array.newInstance(type, 0).getClass()));
        } else if (json.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(gson.fromJson(item, type));
            }
            extras.putSerializable(name, list);
        } else {
            extras.putSerializable(name, (Serializable) gson.fromJson(json, type));
        }
    }

    private static void runLooper() throws InterruptedException {
        // Long.getLong falls back to 3000 when start.wait is unset or not a number.
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000L);
        while (System.currentTimeMillis() < end) {
            // Idling every 50 ms until the deadline lets tasks posted to the main looper
            // meanwhile, including from other threads, run during the wait.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle after the deadline runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk printing each non-blank TextView text; isShown is false when the view or
     * any ancestor is not visible, so a hidden branch is skipped whole. Buttons extend TextView,
     * so their labels print too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap and saves it as PNG; the directory of path must
     * already exist or FileOutputStream throws.
     */
    private static void writePng(View view, String path) throws Exception {
        // A view not laid out yet has width 0; it is then measured and laid out at 480x800 so draw
        // has a size.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path + " (" + width + "x" + height + ")");
    }
}
