/*
 * The constructor takes the project id from the API key, gets or creates a visitor id that is kept
 * across runs, reads the service address and builds the parts that never change, and then stores
 * itself as the shared instance. start() builds the event, metrics, session, capture, goal, cache
 * and plugin parts, adds the editor socket listeners, and applies a cached data file if there is
 * one. It then starts a background download, and a downloaded file is applied and saved only if it
 * loads. The parts built in start() are null until start() runs, so their users here check for
 * null. The mode is static and shared by all clients. Every log line passes through writeLog.
 */
package com.optimizely;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.codeblocks.CodeBlockRunner;
import com.optimizely.condition.AudienceEvaluator;
import com.optimizely.condition.MatcherFactory;
import com.optimizely.events.EventStore;
import com.optimizely.events.EventsManager;
import com.optimizely.events.MetricType;
import com.optimizely.events.TimeSeriesEventsManager;
import com.optimizely.k.CrashHandler;
import com.optimizely.m.MessageListener;
import com.optimizely.m.PluginManager;
import com.optimizely.network.DownloadCallback;
import com.optimizely.network.InternetPermissionChecker;
import com.optimizely.network.OptimizelyHttpClient;
import com.optimizely.network.ScreenCapture;
import com.optimizely.network.websocket.EditorSocket;
import com.optimizely.socket.listeners.CodeBlockListener;
import com.optimizely.socket.listeners.DeviceInfoListener;
import com.optimizely.socket.listeners.RegisterSetVariableListener;
import com.optimizely.socket.listeners.SessionTextListener;
import com.optimizely.session.SessionManager;
import com.optimizely.support.AsyncExecutor;
import com.optimizely.support.ThreadScheduler;
import com.optimizely.tracking.GoalHandler;
import com.optimizely.tracking.ValueCache;
import com.optimizely.tracking.ViewTracker;
import com.optimizely.util.ExperimentTracker;
import com.optimizely.util.ScreenUtils;
import com.optimizely.viewpath.ViewSelector;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One running SDK: the project, its experiments and goals, the event stores and senders, the
 * view tracking, and the editor and preview connection.
 */
public final class OptimizelyClient extends Optimizely implements Client, SdkClient {

    /**
     * The log tag for this class's own messages.
     */
    private static final String TAG = "Optimizely";

    /**
     * The setting (a string resource, or the system property of the same name with dots) that
     * gives the experiments service's address; every request to the service's hosts goes there.
     */
    static final String SERVER_SETTING = "optimizely_server";

    /**
     * Used when neither the system property nor the string resource gives a non-empty address.
     */
    static final String DEFAULT_SERVER = "http://127.0.0.1:8093";

    /**
     * Set at the end of the constructor, so the client built last replaces any earlier one, even
     * before its start() runs. It is volatile, so other threads see the new client.
     */
    private static volatile OptimizelyClient instance;

    /**
     * Static, so a change through setMode or fireCircleGesture applies to every client. It starts
     * as NORMAL.
     */
    private static volatile OptimizelyMode mode = OptimizelyMode.NORMAL;

    /**
     * A CopyOnWriteArrayList lets dispatchMessage iterate a snapshot while listeners are added
     * from other threads. This class offers no way to remove a listener.
     */
    private static final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    /**
     * Optimizely.startOptimizelyWithAPIToken compares this by identity to decide whether to reuse
     * the client.
     */
    @NonNull
    public final Application application;

    @NonNull
    private final String apiKey;

    @NonNull
    private final String projectId;

    @NonNull
    private final String visitorId;

    @NonNull
    private final String serverAddress;

    /**
     * Every call made through this client passes through ServerInterceptor.
     */
    private final OkHttpClient httpClient;
    private final ThreadScheduler threadScheduler = new ThreadScheduler();
    private final EditorSocket socket;
    private final ExperimentTracker tracker;
    private final MatcherFactory matcherFactory;
    private final AudienceEvaluator audienceEvaluator;
    private final ViewSelector viewSelector;
    private final DeviceInfo deviceInfo;
    private final CodeBlockRunner codeBlockRunner;
    private final OptimizelyHttpClient downloader;

    /**
     * These fields are set only in start(), so they are null before start() and after a key check
     * fails.
     */
    private EventsManager eventsManager;
    private TimeSeriesEventsManager metrics;
    private ScreenCapture screenCapture;
    private GoalHandler goalHandler;
    private ValueCache valueCache;
    private ViewTracker viewTracker;
    private PluginManager pluginManager;
    private SessionManager sessionManager;

    /**
     * True from partway through start() until disable(). isEnabled and fireCircleGesture both
     * require it.
     */
    private volatile boolean active;
    private volatile boolean inForeground;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private volatile String currentAttributeName;

    OptimizelyClient(@NonNull Application application, @NonNull String apiKey) {
        this.application = application;
        this.apiKey = apiKey;
        // The project id is everything after the first '~', or the whole key when there is none.
        // For example, "a~42" gives "42", "a~b~c" gives "b~c", and "a~" gives "".
        int tilde = apiKey.indexOf('~');
        this.projectId = tilde == -1 ? apiKey : apiKey.substring(tilde + 1);
        SharedPreferences prefs = application.getSharedPreferences("optimizely", Context.MODE_PRIVATE);
        String visitor = prefs.getString("visitor_id", null);
        // The id is generated once and then reused on every later run. apply() writes in the
        // background, but the value is used at once.
        if (visitor == null) {
            visitor = UUID.randomUUID().toString();
            prefs.edit().putString("visitor_id", visitor).apply();
        }
        this.visitorId = visitor;
        // The address is read only once, so a new setting takes effect only in a newly built
        // client.
        this.serverAddress = readServerSetting(application);
        this.httpClient = new OkHttpClient();
        this.httpClient.interceptors().add(new ServerInterceptor(serverAddress));
        this.socket = new EditorSocket(this);
        this.tracker = new ExperimentTracker(this);
        this.matcherFactory = new MatcherFactory(this);
        this.audienceEvaluator = new AudienceEvaluator(this, matcherFactory);
        this.viewSelector = new ViewSelector(this);
        this.deviceInfo = new DeviceInfo(this);
        this.codeBlockRunner = new CodeBlockRunner(this);
        this.downloader = new OptimizelyHttpClient(this);
        // The instance is published last, so other threads never see a client with unset final
        // fields through getInstance.
        instance = this;
    }

    @NonNull
    private static String readServerSetting(@NonNull Context context) {
        // The property name swaps underscores for dots, which gives "optimizely.server". The
        // property wins over the resource.
        String property = System.getProperty(SERVER_SETTING.replace('_', '.'));
        if (property != null && !property.isEmpty()) {
            return property;
        }
        // getIdentifier returns 0 when the app has no such string. An empty string resource also
        // falls through to DEFAULT_SERVER.
        int id = context.getResources().getIdentifier(SERVER_SETTING, "string", context.getPackageName());
        if (id != 0) {
            String value = context.getString(id);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return DEFAULT_SERVER;
    }

    /**
     * Sends every request for the service's hosts (*.optimizely.com) to the configured address,
     * keeping path and query.
     */
    static final class ServerInterceptor implements Interceptor {
        /**
         * HttpUrl.parse gives null for an address it can't parse; every request then passes
         * through unchanged.
         */
        private final HttpUrl server;

        ServerInterceptor(@NonNull String address) {
            this.server = HttpUrl.parse(address);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.httpUrl();
            if (server != null && url.host().endsWith("optimizely.com")) {
                // Scheme, host and port come from the configured server, while path and query
                // stay. So a request for /json/42.json on the service's host goes to /json/42.json
                // on the configured server.
                HttpUrl target = url.newBuilder().scheme(server.scheme()).host(server.host())
                        .port(server.port()).build();
                // The original host is kept in the X-Optimizely-Host header, since the URL itself
                // no longer carries it.
                request = request.newBuilder().url(target).header("X-Optimizely-Host", url.host()).build();
            }
            return chain.proceed(request);
        }
    }

    @Nullable
    public static OptimizelyClient getInstance() {
        return instance;
    }

    /**
     * Starts the SDK: checks the API key, loads the saved data file (then fetches a fresh one),
     * buckets the experiments, starts plugins and view tracking.
     */
    void start(@Nullable final com.optimizely.m.OptimizelyEventListener listener) {
        // With an invalid key nothing is built and active stays false, so every later start()
        // fails the same way.
        if (!ScreenUtils.isValid(apiKey)) {
            fail(listener, "Invalid API key or project id: " + apiKey);
            return;
        }
        // A second start() on an active client returns at once and tells the new listener nothing.
        // After disable(), a later start() gets past this check and builds and registers
        // everything again.
        if (active) {
            return;
        }
        // The download runs in the background, so WaitForDataFile measures only the setup and the
        // cached-file load.
        long started = System.currentTimeMillis();
        CrashHandler.install(this);
        ThreadPoolExecutor executor = AsyncExecutor.getExecutor();
        // Two separate stores, named "events" and "metrics", keep goal events apart from SDK
        // metrics.
        eventsManager = new EventsManager(this, new EventStore(this, "events"), executor);
        metrics = new TimeSeriesEventsManager(this, new EventStore(this, "metrics"));
        sessionManager = new SessionManager(eventsManager);
        screenCapture = new ScreenCapture(this);
        goalHandler = new GoalHandler(this);
        valueCache = new ValueCache(this);
        pluginManager = new PluginManager(this);
        socket.addListener(new DeviceInfoListener(this));
        socket.addListener(new SessionTextListener(sessionManager));
        socket.addListener(new CodeBlockListener(codeBlockRunner));
        socket.addListener(new RegisterSetVariableListener(screenCapture));
        // Attributes are set before any data file loads, so audience checks during loading can
        // already see them.
        setAttributes();
        // active turns true before the data file is tried, so the client counts as active even
        // when there is no cached file.
        active = true;
        String cached = ExperimentTracker.readCachedDataFile(getDataFile(), this);
        // False when there is no cached file or the tracker rejects it.
        boolean loaded = cached != null && applyDataFile(cached);
        // The view tracker is created after the cached file is applied. Until this line,
        // getCurrentActivity returns null.
        viewTracker = new ViewTracker(application, this, goalHandler, screenCapture, valueCache);
        metrics.trackTimedMetric(MetricType.WaitForDataFile, System.currentTimeMillis() - started);
        // StartSuccess reflects only the cached file, not the download that follows.
        metrics.trackMetric(loaded ? MetricType.StartSuccess : MetricType.StartFailed);
        // The listener is passed on only when no cached file loaded. With a cached file in place,
        // a failed download is only logged. Without one, the listener hears of the failure.
        refreshDataFile(loaded ? null : listener);
    }

    /**
     * app_version is skipped on any exception; the three attributes before it are always set.
     */
    private void setAttributes() {
        tracker.setAttribute("android_version", ScreenUtils.getAndroidVersion());
        tracker.setAttribute("device", ScreenUtils.getDeviceName());
        tracker.setAttribute("language", Locale.getDefault().getLanguage());
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            tracker.setAttribute("app_version", info.versionName);
        } catch (Exception ignored) {
            // no version known
        }
    }

    /**
     * When the tracker rejects the file, nothing else runs and false is returned. Otherwise plugin
     * configs load, plugins start and code blocks refresh, in that order. It runs from start() and
     * from the download callback.
     */
    boolean applyDataFile(@NonNull String json) {
        if (!tracker.load(json)) {
            return false;
        }
        pluginManager.loadConfigs();
        pluginManager.startPlugins();
        codeBlockRunner.refreshBlocks();
        return true;
    }

    @NonNull
    File getDataFile() {
        // One file per project in the app's files directory, so two projects never overwrite each
        // other's cache.
        return new File(application.getFilesDir(), "optimizely_" + projectId + ".json");
    }

    @NonNull
    String getDataFileUrl() {
        return "https://cdn.optimizely.com/json/" + projectId + ".json";
    }

    /**
     * Fetches the data file in the background; a failure reaches the listener when it is given.
     */
    private void refreshDataFile(@Nullable final com.optimizely.m.OptimizelyEventListener listener) {
        AsyncExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The permission check runs on the executor, so a failure is reported from that
                // thread.
                if (!InternetPermissionChecker.hasInternetPermission(OptimizelyClient.this)) {
                    fail(listener, "No network access to download the data file");
                    return;
                }
                downloader.startDownload(getDataFileUrl(), new DownloadCallback<String>() {
                    @Override
                    public void onSuccess(String downloadedFile) {
                        // A file is saved only after it applies, so a malformed download never
                        // replaces the cached file.
                        if (applyDataFile(downloadedFile)) {
                            saveDataFile(downloadedFile);
                        } else {
                            fail(listener, "Downloaded data file is malformed");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        fail(listener, "Couldn't download data file, error " + errorCode);
                    }
                });
            }
        });
    }

    /**
     * Overwrites the whole file. The stream closes in finally even if the write fails, and an
     * IOException is only logged.
     */
    private void saveDataFile(@NonNull String json) {
        try {
            FileOutputStream out = new FileOutputStream(getDataFile());
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            logError(true, TAG, "Could not save data file: %s", e.getLocalizedMessage());
        }
    }

    /**
     * Logs the message as an error first, then tells the listener when one was given.
     */
    private void fail(@Nullable com.optimizely.m.OptimizelyEventListener listener, @NonNull String message) {
        logError(true, TAG, message);
        if (listener != null) {
            listener.onOptimizelyFailedToStart(message);
        }
    }

    /**
     * Stops the SDK, e.g. when its API key proves invalid.
     */
    void disable(@NonNull String reason) {
        // The instance stays in place and mode is not reset. Only active, the socket and the view
        // tracker change.
        logError(true, TAG, "Optimizely disabled: %s", reason);
        active = false;
        socket.stop();
        if (viewTracker != null) {
            viewTracker.stop();
        }
    }

    // ---- modes

    @NonNull
    public static OptimizelyMode getMode() {
        // getMode and getRunningMode return the same static field.
        return mode;
    }

    @NonNull
    public static OptimizelyMode getRunningMode() {
        return mode;
    }

    public static void setMode(@NonNull OptimizelyMode newMode) {
        mode = newMode;
    }

    /**
     * The running experiments' variations, by experiment id.
     */
    @NonNull
    public static Map<String, String> getExperiments() {
        // Empty when there is no instance. Experiments without an active variation are left out,
        // so the map holds only bucketed experiments.
        Map<String, String> result = new HashMap<>();
        OptimizelyClient client = instance;
        if (client != null) {
            for (OptimizelyExperiment experiment : client.tracker.getExperiments().values()) {
                OptimizelyVariation variation = experiment.getActiveVariation();
                if (variation != null) {
                    result.put(experiment.getExperimentId(), variation.getVariationId());
                }
            }
        }
        return result;
    }

    public static void addMessageListener(@NonNull MessageListener listener) {
        messageListeners.add(listener);
    }

    /**
     * writeLog calls this for every line, verbose or not, so listeners receive lines even when
     * nothing is logged.
     */
    static void dispatchMessage(@NonNull String message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessage(message);
        }
    }

    /**
     * The app is crashing: what is stored is sent while the process still runs.
     */
    public static void onCrash() {
        // Only metrics are flushed here, asynchronously; pending goal events are not.
        OptimizelyClient client = instance;
        if (client != null && client.metrics != null) {
            client.metrics.flushAsync();
        }
    }

    public void reportCrash(@NonNull String threadName, @NonNull String errorName, @NonNull String stack) {
        // The crash is logged as an error and counted as ErrorOccurred once metrics exist.
        logError(true, TAG, "Crash in thread %s: %s\n%s", threadName, errorName, stack);
        if (metrics != null) {
            metrics.trackMetric(MetricType.ErrorOccurred);
        }
    }

    // ---- logging

    public void log(boolean error, @NonNull String tag, @NonNull String format, Object... args) {
        // log and logError both pass their error flag through unchanged.
        writeLog(error, tag, format, args);
    }

    public void logError(boolean error, @NonNull String tag, @NonNull String format, Object... args) {
        writeLog(error, tag, format, args);
    }

    /**
     * logDebug, logInfo and verboseLog never log as errors, so their lines reach the log only when
     * verbose logging is on.
     */
    public void logDebug(@NonNull String tag, @NonNull String format, Object... args) {
        writeLog(false, tag, format, args);
    }

    public void logInfo(@NonNull String tag, @NonNull String format, Object... args) {
        writeLog(false, tag, format, args);
    }

    public void verboseLog(@NonNull String tag, @NonNull String format, Object... args) {
        writeLog(false, tag, format, args);
    }

    public void logMessage(@NonNull String tag, @NonNull String message) {
        // An empty argument array makes writeLog skip String.format, so a '%' in the message is
        // printed as written.
        writeLog(false, tag, message, new Object[0]);
    }

    // ---- state

    @NonNull
    public Context getContext() {
        return application;
    }

    @NonNull
    public String getProjectId() {
        return projectId;
    }

    @Override
    @NonNull
    public String getApiKey() {
        return apiKey;
    }

    @NonNull
    public String getVisitorId() {
        return visitorId;
    }

    @NonNull
    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Edit mode with the editor connected: views are registered and changes come live.
     */
    @Override
    public boolean isEnabled() {
        // Edit mode alone is not enough; after disable() this is false in every mode.
        return active && mode == OptimizelyMode.EDIT;
    }

    @Override
    public boolean isPreviewMode() {
        // Unlike isEnabled, this doesn't require the client to be active.
        return mode == OptimizelyMode.PREVIEW;
    }

    public boolean isPreviewEnabled() {
        // Returns the static gesture flag, the same one that fireCircleGesture checks.
        return editGestureEnabled;
    }

    public boolean isEditorConnected() {
        return socket.isConnected();
    }

    public void setInForeground(boolean inForeground) {
        // The flag is always stored. The session starts or is scheduled to end only once start()
        // has made the events manager.
        this.inForeground = inForeground;
        if (eventsManager != null) {
            if (inForeground) {
                eventsManager.startSession();
            } else {
                eventsManager.scheduleSessionEnd();
            }
        }
    }

    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * Each resumed activity is tracked anew.
     */
    public boolean shouldResetViews() {
        // Always true, so views are tracked again on each resume.
        return true;
    }

    @Nullable
    public String getCurrentAttributeName() {
        return currentAttributeName;
    }

    public void setCurrentAttributeName(@Nullable String name) {
        currentAttributeName = name;
    }

    @Nullable
    public String getAttribute(@Nullable String name) {
        // Attributes are kept by the tracker; setAttributes fills four of them at start.
        return tracker.getAttributeValue(name);
    }

    // ---- parts

    @NonNull
    public ExperimentTracker getExperimentTracker() {
        // getExperimentTracker, getProject, getProjectData, getExperimentManager, getDataStore and
        // getConfig all return the same tracker.
        return tracker;
    }

    @NonNull
    public ExperimentTracker getProject() {
        return tracker;
    }

    @NonNull
    public ExperimentTracker getProjectData() {
        return tracker;
    }

    @NonNull
    public ExperimentTracker getExperimentManager() {
        return tracker;
    }

    @Override
    @NonNull
    public ExperimentTracker getDataStore() {
        return tracker;
    }

    @NonNull
    public ExperimentTracker getConfig() {
        return tracker;
    }

    @NonNull
    public AudienceEvaluator getAudienceEvaluator() {
        return audienceEvaluator;
    }

    /**
     * getEventsManager and getNetworkClient return the same manager, which is null before start().
     */
    public EventsManager getEventsManager() {
        return eventsManager;
    }

    @Override
    public EventsManager getNetworkClient() {
        return eventsManager;
    }

    public TimeSeriesEventsManager getMetrics() {
        return metrics;
    }

    @NonNull
    public EditorSocket getEventReporter() {
        // getEventReporter and getNetwork return the same editor socket.
        return socket;
    }

    @NonNull
    public EditorSocket getNetwork() {
        return socket;
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    @NonNull
    public ThreadScheduler getThreadScheduler() {
        return threadScheduler;
    }

    @NonNull
    public ViewSelector getViewSelector() {
        // getViewSelector and getViewIdProvider return the same selector.
        return viewSelector;
    }

    @NonNull
    public ViewSelector getViewIdProvider() {
        return viewSelector;
    }

    public ViewTracker getViewTracker() {
        return viewTracker;
    }

    public ScreenCapture getScreenCapture() {
        return screenCapture;
    }

    @NonNull
    public CodeBlockRunner getCodeBlockRunner() {
        return codeBlockRunner;
    }

    @Override
    @NonNull
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Nullable
    public Activity getCurrentActivity() {
        // Null before start() builds the view tracker, and null when it has no current activity.
        return viewTracker != null ? viewTracker.getCurrentActivity() : null;
    }

    @Override
    @Nullable
    public Activity getPreviewActivity() {
        return getCurrentActivity();
    }

    @Override
    @NonNull
    public OptimizelyClient getGestureTracker() {
        // The client serves as its own gesture tracker.
        return this;
    }

    /**
     * The circle gesture in normal mode: with the gesture on, the app goes into edit mode and
     * opens the editor socket.
     */
    public void fireCircleGesture() {
        // Needs both the gesture flag and an active client. The mode change is static and so
        // applies to every client.
        if (!editGestureEnabled || !active) {
            return;
        }
        setMode(OptimizelyMode.EDIT);
        socket.start();
        Activity activity = getCurrentActivity();
        if (activity != null && viewTracker != null) {
            // The current activity is tracked at once, so its views register without waiting for
            // the next resume.
            viewTracker.trackActivity(activity);
        }
    }

    @NonNull
    public JSONObject getUserInfo(@NonNull Context context) {
        // The keys are fixed strings, so the JSONException that put declares is ignored; a null
        // value would only leave its key out.
        JSONObject user = new JSONObject();
        try {
            user.put("visitor_id", visitorId);
            user.put("locale", Locale.getDefault().toString());
            user.put("bundle_identifier", context.getPackageName());
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return user;
    }

    // ---- editor

    public boolean sendToEditor(@NonNull Map<String, Object> data) {
        // Only sendToEditor returns the socket's result. track and sendViewAction discard it.
        return socket.send(data);
    }

    @Override
    public void track(@NonNull Map<String, Object> action) {
        socket.send(action);
    }

    public void sendViewAction(@NonNull Map<String, Object> action) {
        socket.send(action);
    }

    /**
     * Sends what is stored: goal events and metrics.
     */
    public void flush() {
        // Each manager is flushed only if start() has created it, so a flush before start() does
        // nothing.
        if (eventsManager != null) {
            eventsManager.flushPending();
        }
        if (metrics != null) {
            metrics.flushPending();
        }
    }
}
