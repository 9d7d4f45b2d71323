/*
 * Shows a web page inside the app with JavaScript and DOM storage enabled. It falls back to a
 * no-network panel when the device is offline or the main page fails to load. loadPage reads the
 * intent every time it runs, so the retry action on the panel repeats the first request exactly.
 * The back key walks the WebView history before it closes the screen.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fr.view.widget.NoInternetView;
import com.galtatia.ProjectActivity;
import com.galtatia.databinding.ActivityWebViewLayoutBinding;
import com.galtatia.util.Util;

/**
 * In-app web page: LOAD_URL is opened under the TITLE. With METHOD_TYPE HTTP_METHOD_POST the query
 * of the URL is sent as the body of a POST to the rest of it; otherwise the URL is loaded by GET.
 */
public class GaltatiaWebViewActivity extends ProjectActivity {

    public static final String LOAD_URL = "load_url";
    public static final String TITLE = "title";
    public static final String METHOD_TYPE = "method_type";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";

    private ActivityWebViewLayoutBinding binding;
    private NoInternetView noInternetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra(TITLE));
        // The retry callback hides the panel and calls loadPage again, which shows the panel once
        // more if the connection is still down.
        noInternetView = new NoInternetView(binding.layoutNonetwork.getRoot(), "true", () -> {
            noInternetView.setVisibility(false);
            loadPage();
        });
        binding.webview1.getSettings().setJavaScriptEnabled(true);
        binding.webview1.getSettings().setDomStorageEnabled(true);
        binding.webview1.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a failed
                // main document brings up the panel.
                if (request.isForMainFrame())
                    noInternetView.setVisibility(true);
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (!Util.checkConnection(this)) {
            noInternetView.setVisibility(true);
            return;
        }
        String url = getIntent().getStringExtra(LOAD_URL);
        if (url == null)
            return;
        // Example: for "host/pay?a=1&b=2" with METHOD_TYPE POST, the body "a=1&b=2" is posted to
        // "host/pay". A URL with no '?', or one that starts with '?', is loaded by GET instead.
        int query = url.indexOf('?');
        if (HTTP_METHOD_POST.equals(getIntent().getStringExtra(METHOD_TYPE)) && query > 0) {
            binding.webview1.postUrl(url.substring(0, query), url.substring(query + 1).getBytes());
        } else {
            binding.webview1.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webview1.canGoBack()) {
            binding.webview1.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
