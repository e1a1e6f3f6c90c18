/*
 * Holds one tag container's rules as a TagRuntime and manages their loading: construction installs
 * a bundled default from assets, startLoad registers disk and network callbacks, and refresh
 * throttles fetches the app asks for. Each resource that expands successfully is wrapped in a new
 * TagRuntime that replaces the previous one. NetworkContainerCallback and SavedContainerCallback
 * write savedResource and lastFetchTime directly and call back into loadResource, scheduleRefresh
 * and the notify methods while locking this object. In DEFAULT_CONTAINER refresh mode nothing
 * beyond the bundled default is loaded.
 */
package com.google.tagmanager;

import android.content.Context;

import com.google.analytics.containertag.proto.ServingResource;
import com.google.tagmanager.resource.Resource;

import java.util.HashMap;
import java.util.Map;

public final class Container {
    private final SettingsProvider settingsProvider;

    private final Context mContext;
    private final String containerId;
    private volatile String version = "";
    private volatile int numericVersion = 0;
    private Map<String, CustomMacroMarker> macroMap;
    private Map<String, ValueSupplier> functionMap;
    private ContainerLoadListener callback;
    private ResourceStorage storage;
    private Clock clock;
    private ResourceLoaderScheduler scheduler;
    /**
     * Last resource applied with fromDisk false, whether from the network or the saved copy; the
     * bundled asset leaves it null. scheduleRefresh sends its version, and a network success with
     * no body falls back to it.
     */
    volatile ServingResource savedResource;
    /**
     * Zero means never fetched; set to the network success time or to the saved copy's timestamp,
     * and stored alongside each saved resource.
     */
    volatile long lastFetchTime;
    private CtfeEndpoint settings = new CtfeEndpoint();
    private volatile String overrideUrl;
    private volatile String appVersion;
    /**
     * Throttle state for refresh(): zero until the first accepted request, while refreshBudget
     * starts at 30 in the constructor.
     */
    private volatile long lastRefreshRequestTime;
    private volatile int refreshBudget;
    private TagRuntime loader;
    ContainerCallback<ServingResource> networkCallback;
    ContainerCallback<Resource> savedCallback;

    /**
     * Loads the binary asset tagmanager/<containerId> first, then the same path with .json, then
     * an empty ContainerData, so a missing default still yields an empty runtime.
     */
    private Container(Context context, String containerId, SettingsProvider settingsProvider, ResourceStorage storage) {
        this.mContext = context;
        this.containerId = containerId;
        this.settingsProvider = settingsProvider;
        this.storage = storage;

        this.refreshBudget = 30;
        functionMap = new HashMap<String, ValueSupplier>();
        macroMap = new HashMap<String, CustomMacroMarker>();
        ContainerData containerData;
        String storagePath = "tagmanager/" + this.containerId;
        ServingResource resource = this.storage.loadResourceFromContainerAsset(storagePath);
        if (resource != null) {
            // fromDisk true keeps savedResource null, so the first scheduled fetch sends no
            // version.
            loadResource(resource, true);
        } else {
            containerData = this.storage.loadExpandedResourceFromJsonAsset(storagePath + ".json");
            if (containerData == null) {
                Log.w("No default container found; creating an empty container.");
                containerData = ContainerData.newBuilder().build();
            }
            setContainerData(containerData);
        }
    }

    Container(Context context, String containerId, SettingsProvider settingsProvider) {
        this(context, containerId, settingsProvider, new ResourceStorageImpl(context, containerId));
    }

    public final long getLastFetchTime() {
        return lastFetchTime;
    }

    /**
     * The call is dropped when no TagRuntime has been set.
     */
    public final synchronized void refresh() {
        boolean shouldRefresh = true;
        if (getLoader() == null) {
            Log.w("refresh called for closed container");
            return;
        }

        try {
            if (isDefaultMode()) {
                Log.w("Container is in DEFAULT_CONTAINER mode. Refresh request is ignored.");
                return;
            }

            // Requests are throttled: at least 5 s apart, one budget unit regained per 15 minutes, at most 30.
            long currentTime = clock.currentTimeMillis();
            // The first accepted request just spends one unit, leaving 29, with no time credit.
            if (lastRefreshRequestTime == 0) {
                refreshBudget--;
            } else {
                long diff = currentTime - lastRefreshRequestTime;
                if (diff >= 5000) {
                    if (refreshBudget < 30) {
                        // diff / 900000 is integer division, so partial intervals earn nothing;
                        // e.g. 40 minutes idle (2,400,000 ms) with budget 10 gives 12, and this
                        // request then spends one, leaving 11.
                        refreshBudget = Math.min(30, refreshBudget + (int)Math.floor(diff / 900000));
                    }
                    if (refreshBudget > 0) {
                        refreshBudget--;
                    } else {
                        shouldRefresh = false;
                    }
                } else {
                    // Rejected calls spend no budget and do not move lastRefreshRequestTime, so
                    // idle time keeps accruing.
                    shouldRefresh = false;
                }
            }

            if (shouldRefresh) {
                Log.d("Container refresh requested");
                scheduleRefresh(0);
                lastRefreshRequestTime = currentTime;
            } else {
                Log.d("Container refresh was called too often. Ignored.");
            }
        } catch (Exception e) {
            Log.e("Calling refresh() throws an exception: " + e.getMessage());
        }
    }

    public final boolean isNeverFetched() {
        return lastFetchTime == 0;
    }

    /**
     * Pairs the system clock with a scheduler built on the shared endpoint settings; initialize
     * throws if this already ran.
     */
    final void startLoad(ContainerLoadListener callback) {
        ClockAdapter clockDelegate = new ClockAdapter(this);
        ResourceLoaderSchedulerImpl loader = new ResourceLoaderSchedulerImpl(mContext, containerId, settings);
        initialize(callback, loader, clockDelegate);
    }

    public final synchronized ValueSupplier getFunction(String name) {
        return functionMap.get(name);
    }

    public final synchronized CustomMacroMarker getMacro(String name) {
        return macroMap.get(name);
    }

    synchronized void notifySuccess(ContainerSource source) {
        Log.d("calling containerRefreshSuccess(" + source + "): mUserCallback = " + callback);
        if (callback != null) {
            callback.onContainerLoaded(this, source);
        }
    }

    final synchronized void notifyFailure(ContainerSource source, int errorCode) {
        if (callback != null) {
            callback.onContainerFailed(this, source);
        }
    }

    final synchronized void onLoadComplete(ContainerSource source) {
    }

    final void invalidateKey(String key) {
        getLoader().invalidateKey(key);
    }

    /**
     * A non-null savedCallback marks the container as started. In default mode the saved callback
     * is created but never registered and no scheduler is kept, so scheduleRefresh stays a no-op.
     * An overrideUrl set earlier is applied to the endpoint here.
     */
    private synchronized void initialize(ContainerLoadListener callback, ResourceLoaderScheduler scheduler, Clock clock) {
        if (savedCallback != null) {
            throw new RuntimeException("Container already loaded: container ID: " + containerId);
        }

        this.clock = clock;
        this.callback = callback;
        savedCallback = new SavedContainerCallback(this, clock);
        if (isDefaultMode()) {
            Log.i("Container is in DEFAULT_CONTAINER mode. Use default container.");
        } else {
            storage.setLoadCallback(savedCallback);
            networkCallback = new NetworkContainerCallback(this, clock);
            scheduler.setLoadCallback(networkCallback);
            // While this container is previewed, the preview query replaces any app version set
            // earlier.
            if (isCurrentContainer()) {
                appVersion = PreviewManager.getInstance().getQuery();
                scheduler.setAppVersion(appVersion);
            }
            if (overrideUrl != null) {
                settings.setServerEndpoint(overrideUrl);
            }
            this.scheduler = scheduler;
            // The scheduler is stored first, so a saved-copy callback that calls scheduleRefresh
            // can already reach it.
            storage.loadResourceFromDiskInBackground();
        }
    }

    /**
     * Does nothing before initialize or in default mode; delay is in milliseconds, and the version
     * is null until a resource with fromDisk false has loaded.
     */
    final synchronized void scheduleRefresh(long delay) {
        if ((scheduler != null) && (!isDefaultMode())) {
            String containerVersion = (null == savedResource) ? null : savedResource.getVersion();
            scheduler.loadAfterDelay(delay, containerVersion);
        }
    }

    /**
     * Saves with the current lastFetchTime, so callers update that time before calling.
     */
    final synchronized void saveResource(ServingResource resource) {
        if (storage != null) {
            storage.saveResource(Resource.newBuilder().setTimeStamp(lastFetchTime).setResource(resource).build());
        }
    }

    /**
     * An invalid resource is logged and dropped, leaving the current runtime and savedResource as
     * they were.
     */
    final void loadResource(ServingResource resource, boolean fromDisk) {
        ContainerData containerData;
        try {
            containerData = ResourceUtil.getExpandedResource(resource);
        } catch (InvalidResourceException e) {
            Log.e("Not loading resource: " + resource + " because it is invalid: " + e.toString());
            return;
        }

        if (!fromDisk) {
            savedResource = resource;
        }
        setContainerData(containerData);
    }

    /**
     * Each call replaces the runtime with one built on a fresh EvaluationLog and the provider's
     * data layer.
     */
    private void setContainerData(ContainerData containerData) {
        this.version = containerData.getVersion();
        this.numericVersion = containerData.getNumericVersion();
        EvaluationLog containerLog = new EvaluationLog();
        setLoader(new TagRuntime(this.mContext, containerData, this.settingsProvider.getDataLayer(), new ContainerFunctionResolver(this), new ContainerNoopFunction(this), containerLog));
    }

    private synchronized void setLoader(TagRuntime loader) {
        this.loader = loader;
    }

    private synchronized TagRuntime getLoader() {
        return loader;
    }

    /**
     * A null url clears the stored override but leaves the endpoint already set on settings.
     */
    final synchronized void setOverrideUrl(String url) {
        this.overrideUrl = url;
        if (url != null) {
            settings.setServerEndpoint(url);
        }
    }

    /**
     * Before initialize there is no scheduler, so the value is only stored; initialize passes an
     * app version to the scheduler only for a previewed container.
     */
    final synchronized void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        if (scheduler != null) {
            scheduler.setAppVersion(appVersion);
        }
    }

    final String getAppVersion() {
        return appVersion;
    }

    /**
     * True only in CONTAINER or CONTAINER_DEBUG preview mode when the preview's container id
     * equals this one.
     */
    final boolean isCurrentContainer() {
        PreviewManager containerEnvironment = PreviewManager.getInstance();
        return ((containerEnvironment.getPreviewMode() == PreviewMode.CONTAINER) ||
                (containerEnvironment.getPreviewMode() == PreviewMode.CONTAINER_DEBUG)) &&
                this.containerId.equals(containerEnvironment.getContainerId());
    }

    private boolean isDefaultMode() {
        return (settingsProvider.getRefreshMode() == TagManager.RefreshMode.DEFAULT_CONTAINER);
    }
}
