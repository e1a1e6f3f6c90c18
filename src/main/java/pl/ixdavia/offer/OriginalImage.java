/*
 * Shows one image, whose address comes from the launching intent's data, centred in an untitled
 * WebView page with zoom support.
 */
package pl.ixdavia.offer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cz.aukro.R;

public class OriginalImage extends Activity {

    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.web_view);
        mWebView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = mWebView.getSettings();
        // A zoom chrome client is set alongside built-in zoom controls; overview mode together
        // with a wide viewport starts the page zoomed out to fit its width.
        mWebView.setWebChromeClient(new ZoomChromeClient(this));
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The image address is escaped so it cannot break out of the attribute
        String imageUrl = getIntent().getDataString();
        String content = "<html><head><style type='text/css'>body{position: absolute;margin: auto;top:25%;left: 0;right: 0;bottom: 0;} </style></head><body><center><img src='"+(imageUrl == null ? null : TextUtils.htmlEncode(imageUrl))+"'/></center></body></html>";
        // With a null base URL the generated HTML loads as a standalone page.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
