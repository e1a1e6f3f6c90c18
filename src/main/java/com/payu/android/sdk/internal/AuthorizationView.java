/*
 * Builds a payment authorization screen: an address bar on top, a JavaScript-enabled WebView below
 * it and a horizontal progress bar at the bottom. The REST environment resolved from the app
 * configuration drives both the static-content URLs of the address bar and the
 * AuthorizationWebViewClient, which classifies loaded URLs with the given UrlMatcher. That client
 * reports outcomes through AuthorizationViewCallbacks to the optional authorizationListener. It
 * reports address events through AddressBinding, which updates addressView and posts to eventBus.
 * The listener can be set at any time after construction, since the callbacks read it each time an
 * event fires.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.squareup.picasso.Picasso;

public class AuthorizationView extends RelativeLayout {

    static final String TAG = AuthorizationView.class.getSimpleName();
    /**
     * Absent until set; the callbacks substitute AuthorizationListener.NONE, so events fired
     * before a listener is set are dropped.
     */
    public Optional<AuthorizationListener> authorizationListener = Optional.absent();
    /**
     * Field initializers run before the constructor body, so both helpers already exist, each
     * holding this view, when the web view client is built below.
     */
    private WebViewCallbacks callbacks = new AuthorizationViewCallbacks(this);
    private AddressListener addressListener = new AddressBinding(this);
    final EventBus eventBus;
    public CookieManager cookieManager;
    public final RequestBodyEncoder requestEncoder;

    private ProgressBar progressBar;
    AddressBar addressView;
    public WebView webView;

    public AuthorizationView(Context context, UrlMatcher urlMatcher, EventBus eventBus, Picasso picasso, CookieManager cookieManager, RequestBodyEncoder requestEncoder) {
        super(context);
        this.eventBus = eventBus;
        this.cookieManager = cookieManager;
        this.requestEncoder = requestEncoder;
        StaticContentUrlBuilder staticUrlBuilder = new StaticContentUrlBuilder(
            getCurrentRestEnvironment()
        );
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setId(15728710);
        this.progressBar = progressBar;
        WebView webView = new WebView(context);
        webView.setId(15728689);

        // The EnvironmentHolder and the client share this one resolved instance.
        RestEnvironment currentRestEnvironment = getCurrentRestEnvironment();
        AuthorizationWebViewClient webViewClient = new AuthorizationWebViewClient(urlMatcher, callbacks,
                new EnvironmentHolder(currentRestEnvironment),
                currentRestEnvironment);
        webViewClient.addressListener = addressListener == null ? AddressListener.NONE : addressListener;
        webView.setWebViewClient(webViewClient);
        // Feeds page load progress into the progress bar created above.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Form data and passwords are not stored, so values typed into the payment pages are not
        // kept by the WebView.
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        this.webView = webView;
        this.addressView = new AddressBar(context, picasso, staticUrlBuilder, new DefaultStyleProvider());
        this.addressView.setId(15728708);
        // Children are added in order: address bar pinned to the top, web view placed below the
        // anchor, progress bar pinned to the bottom at full width.
        new LayoutBuilder(context, this)
                .view(addressView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).addRule(ALIGN_PARENT_TOP)
                .add()
                .view(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).alignToAnchor(BELOW)
                .add()
                .view(progressBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).addRule(ALIGN_PARENT_BOTTOM)
                .add();
    }

    /**
     * Resolves the RestEnvironment named by the app configuration from the environment classes
     * found through the application info; each call builds a new resolver and scanner.
     */
    private RestEnvironment getCurrentRestEnvironment() {
        return new RestEnvironmentResolver(
                new EnvironmentClassPathScanner(getContext().getApplicationInfo())
        ).get(
                ConfigurationDataProviderHolder.getInstance(getContext()).getEnvironment());
    }

    /**
     * A null listener becomes absent, which silences both result and CVV events.
     */
    public void setOnAuthorizationFinishedListener(AuthorizationListener listener) {
        this.authorizationListener = Optional.fromNullable(listener);
    }
}
