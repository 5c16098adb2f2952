// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebView: a FrameLayout holding a system android.webkit.WebView, which loads the pages (no X5 core).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebView extends FrameLayout {

    private final android.webkit.WebView mSystemWebView;
    private final WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSystemWebView = new android.webkit.WebView(context);
        addView(mSystemWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSettings = new WebSettings(mSystemWebView.getSettings());
    }

    /** The view that shows the page and scrolls. */
    public View getView() {
        return mSystemWebView;
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    /** Only an X5 core has the extension; the system core here has none. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            mSystemWebView.setWebViewClient(null);
            return;
        }
        mSystemWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                // The system SslError is dropped, and an empty SslError is passed on instead. A
                // client therefore cannot learn the primary error, certificate or URL here, as it
                // could from X5's SslError. Only proceed() and cancel() reach the system handler.
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new SslError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            mSystemWebView.setWebChromeClient(null);
            return;
        }
        mSystemWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                                     android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, wrap(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message,
                                       android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, wrap(result));
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView,
                                             final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                // The system FileChooserParams are not passed on. The client gets an empty object,
                // unlike X5's FileChooserParams, which offers the accept types, mode and a ready
                // chooser Intent. Only the chosen Uris, or null, flow back, through the wrapped
                // callback.
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                });
            }
        });
    }

    private static JsResult wrap(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    public void loadUrl(String url) {
        mSystemWebView.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mSystemWebView.loadData(data, mimeType, encoding);
    }

    public void reload() {
        mSystemWebView.reload();
    }

    public void stopLoading() {
        mSystemWebView.stopLoading();
    }

    public String getUrl() {
        return mSystemWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mSystemWebView.getOriginalUrl();
    }

    public boolean canGoBack() {
        return mSystemWebView.canGoBack();
    }

    public void goBack() {
        mSystemWebView.goBack();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSystemWebView.clearCache(includeDiskFiles);
    }

    /** Runs the script in the current page; the result goes to the callback when there is one. */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mSystemWebView.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mSystemWebView.addJavascriptInterface(object, name);
    }

    public void destroy() {
        mSystemWebView.destroy();
    }

    /** The page's background, shown where the page is transparent. */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mSystemWebView.setBackgroundColor(color);
    }

    /** The page scrolls in the system view, not in this frame. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return mSystemWebView.canScrollHorizontally(direction);
    }
}
