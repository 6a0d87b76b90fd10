/*
 * Shows one web page in a WebView under a toolbar, with a content ad slot below it. onCreate
 * configures the view and attaches two clients. The chrome client handles storage quota and
 * location prompts. The view client tracks loading, shows a retry dialog on errors and routes
 * links either to other apps or into the page. The view client writes currentUrl, loading and
 * lastLoadedUrl, which the refresh menu, the retry dialog and about:blank replays read back.
 * Location prompts wait in pendingLocationCallback and pendingLocationOrigin until
 * onRequestPermissionsResult answers them under request code 1. The pause and resume callbacks
 * pause the view, stop cookie sync and toggle resumed, which gates the error dialog.
 */
package com.ixlerel.dev19481.app816397;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1593867157_ed0d31a7e8 extends AndromoActivity {

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    WebView webView;

    MenuItem refreshItem;
    private boolean resumed;
    /**
     * -1 means not yet resolved; onCreate fills it in only while it still holds -1.
     */
    int parentLevel = -1;
    private int pageIndex = -1;
    @Override
    protected boolean isParentReachable() {
        // Reachability is delegated to the shared checker with the fixed key "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1593867157_ed0d31a7e8_activity_title);
    }

    @Override
    protected void setContentView() {
        // The layout must hold the views webView1 and contentAdLayout, because onCreate looks both
        // up by id.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A value set before onCreate runs is kept; only the -1 sentinel triggers the resolver.
        if (this.parentLevel == -1) {
            this.parentLevel = GalleryIdResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage_1593867157_ed0d31a7e8_activity_title);

        // CookieSyncManager.getInstance in onPause, onResume and onPageFinished needs this
        // instance to exist, so it is created before the view can start loading.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        
        // Field initializers run before onCreate, so this reads the declared default. The same
        // flag also decides in PageChromeClient whether a page may be asked for location at all.
        if (this.geolocationEnabled) {
        	this.webView.getSettings().setGeolocationEnabled(true);
		}

        webView.setWebViewClient(new PageViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases live under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode and third-party cookies are set only from API 21, the level where
        // these settings exist.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives four settings together. Display zoom controls are always off, so when
        // zoom is enabled the user pinches without on-screen buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved here. They are handed to another app as ACTION_VIEW with the URL
        // and MIME type. If no activity accepts that intent, the URL goes to
        // DeviceCapabilities.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    DeviceCapabilities.openUrl(Custompage_1593867157_ed0d31a7e8.this.webView.getContext(), url);
                }
            }
        });

        // Choosing the first page: a non-empty NAVIGATION_PAGE extra wins, then saved state, then
        // the URL from resources. The extra is appended directly to the asset prefix, so "/a.html"
        // yields ".../Custompage_1593867157_ed0d31a7e8/a.html". The extra must carry its own
        // leading separator.
        String pageName = "";
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which is why the next check tests
        // null as well as empty.
        if (intent != null) pageName = intent.getStringExtra("com.ixlerel.dev19481.app816397.NAVIGATION_PAGE");

        if (pageName == null || pageName.equals("")) {
            if (bundle != null) {
                // Saved state is restored only when no page is named, so an explicit page request
                // overrides the saved history.
                webView.restoreState(bundle);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1593867157_ed0d31a7e8_webview_content));
            }
        } else {
            String pageUrl = "file:///android_asset/Custompage_1593867157_ed0d31a7e8" + pageName;
            webView.loadUrl(pageUrl);
        }

        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // The same slot is filled again from onDelayedAdLoad.
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the back and forward list for the restore path in onCreate. webView is null after
        // a lost render process, and then nothing is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Both location permissions are always requested together, under request code 1.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Hold one location prompt across the asynchronous permission request. A newer prompt
     * overwrites an older one that is still waiting.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches every requestPermissions call in PageChromeClient.
            case 1:
                if (this.pendingLocationCallback != null && this.pendingLocationOrigin != null) {
                    // An empty result array counts as denied; otherwise a single non-granted entry
                    // denies. For example, [GRANTED, DENIED] gives false.
                    boolean allPermissionsGranted = grantResults.length > 0;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                    // retain is false, so the WebView asks again the next time a page wants
                    // location.
                    this.pendingLocationCallback.invoke(this.pendingLocationOrigin, allPermissionsGranted, false);
                    this.pendingLocationCallback = null;
                    this.pendingLocationOrigin = null;
                    // Returning here keeps a handled result away from super. With nothing pending,
                    // code 1 falls through to super like any other code.
                    return;
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimated size, whatever quota it asked for; an estimate of
            // 5 MB yields 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse permission must already be granted for an immediate yes.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1593867157_ed0d31a7e8.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1593867157_ed0d31a7e8.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before asking, because the answer arrives later in
                    // onRequestPermissionsResult or in the dialog listeners.
                    pendingLocationCallback = callback;
                    pendingLocationOrigin = origin;
                    // The explanation dialog is shown if the system advises a rationale for either
                    // permission. Otherwise the system request is made directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1593867157_ed0d31a7e8.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1593867157_ed0d31a7e8.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK starts the system request, whose result arrives in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Custompage_1593867157_ed0d31a7e8.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the page right away, without a system
                                        // request.
                                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1593867157_ed0d31a7e8.this)
                                .setMessage(getString(R.string.location_permission_request))
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener);
                        // Dismissing the dialog by back or an outside touch also denies the page.
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialogInterface) {
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                            }
                        });
                        builder.create().show();
                    } else {
                        ActivityCompat.requestPermissions(Custompage_1593867157_ed0d31a7e8.this, locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation disabled, every prompt is denied without asking the user.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageViewClient extends WebViewClient {
        /**
         * Records the last URL that link routing handled or opened. An about:blank navigation uses
         * it to replay that link.
         */
        String lastLoadedUrl = "";

        private PageViewClient() {
        }

        public final void onLoadResource(WebView webView, String url) {
        }

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            // After the renderer dies, the view is destroyed and the field set to null. Returning
            // true tells the system the app handled it. onKeyDown, refresh, saveState and
            // callWebViewMethod all test for null for this reason.
            if (Custompage_1593867157_ed0d31a7e8.this.webView != null) {
                Custompage_1593867157_ed0d31a7e8.this.webView.destroy();
                Custompage_1593867157_ed0d31a7e8.this.webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView webView, String url) {
            // Only errors for the main page (currentUrl) count, so failing subresources with other
            // URLs are ignored. The page is swapped for about:blank, which leaves currentUrl
            // intact for Retry and lets onPageFinished clear history.
            if (currentUrl != null && currentUrl.equals(url)) {
                webView.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing.
                if (!resumed || isFinishing()) return;

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1593867157_ed0d31a7e8.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface d, int id) {
                        if (currentUrl != null) {
                            webView.loadUrl(currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                android.support.v7.app.AlertDialog d = builder.create();
                d.show();
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // about:blank is excluded so currentUrl keeps the real page for Retry and refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            // On a first load the menu may not exist yet. In that case onCreateOptionsMenu reads
            // loading and expands the item later.
            startRefreshing();
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Every finished about:blank clears the whole back history. After an error, Back
                // then leaves the activity instead of returning to the blank page.
                webView.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Both error overloads funnel into showConnectionError with the failing URL as a
            // string.
            showConnectionError(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            showConnectionError(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are swallowed; returning true stops the WebView from loading
            // them.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Records the target as lastLoadedUrl even if launching fails. Any exception shows
         * errorMsg, unless it is 0, and returns false. handleUrlOverride ignores the result and
         * still consumes the link.
         */
        private boolean launchIntent(String action, Uri data, int errorMsg) {
            lastLoadedUrl = data.toString();
            try {
                Intent intent = new Intent(action, data);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                if (errorMsg != 0) {
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchIntent, but the intent comes from
         * DeviceCapabilities.createMessageIntent and the failure message is fixed.
         */
        private boolean launchIntentForScheme(Uri data, String scheme) {
            lastLoadedUrl = data.toString();
            try {
                Intent intent = DeviceCapabilities.createMessageIntent(data, scheme);
                startActivity(intent);
                return true;
            } catch (final Exception ignored) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the link is consumed, so the WebView does not load it, and false to
         * let the page navigate. Internal links are checked first. Then come the fixed schemes,
         * each sent to an app. The last branch depends on externalSchemesAllowed.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String urlStr = uri.toString();
            boolean handledOutsidePage = false;

            if (UrlClassifier.isInternalLink(uri)) {
                // Internal links are always consumed; a failed open only shows a toast.
                if (!DeviceCapabilities.openInternalLink(Custompage_1593867157_ed0d31a7e8.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlClassifier.displayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
            // Each fixed scheme passes through UriConverter.convert with its own constant before
            // launching. All of them return true even when no app accepts the intent.
            if ("tel".equals(scheme)) {
				uri = UriConverter.convert(UrlClassifier.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            } else if (!externalSchemesAllowed && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriConverter.convert(uri, 5432);
                launchIntentForScheme(uri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalSchemesAllowed) {
                Uri newUri = null;
                String newUrlStr = null;
                try {
                    // Links that UrlClassifier allows in the page load in the WebView. Any other
                    // link is converted and opened outside the app.
                    if (UrlClassifier.opensInWebView(uri)) {
                        lastLoadedUrl = urlStr;
                        return false;
                    }
                    
				newUri = UriConverter.toExternalUri(uri);
                    newUrlStr = newUri.toString();
					
                    try {
                        DeviceCapabilities.openUrl(view.getContext(), newUrlStr);
                    } catch (ActivityNotFoundException ignored) {
                        Toast.makeText(Custompage_1593867157_ed0d31a7e8.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = newUrlStr;
					
                    return true;
                } catch (Exception ignored) {
				
                    if (UrlClassifier.opensInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlClassifier.formatDisplayText(UrlClassifier.displayText(uri))), Toast.LENGTH_SHORT).show();
						
                        lastLoadedUrl = urlStr;
						
                    } else if (newUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlClassifier.displayText(newUri)), Toast.LENGTH_SHORT).show();
						
                        lastLoadedUrl = newUrlStr;
						
                    } else {
					
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlClassifier.displayText(uri)), Toast.LENGTH_SHORT).show();
						
                        lastLoadedUrl = urlStr;
                    }
					
                    return true;
                }
            } else {
				
                // With external schemes off, only this exact webkit asset URL and about:blank get
                // special handling. Every other URL loads in the page.
                boolean isWebkitAssetUrl = "file:///android_asset/webkit/".equals(urlStr);
				
                if (isWebkitAssetUrl) {
				
                    return false;
                } else if ("about:blank".equalsIgnoreCase(urlStr)) {
                    // Re-handle the previous URL when its scheme is one handled outside the page
                    uri = Uri.parse(lastLoadedUrl);
						
                    if (uri != null) {
                        String scheme2 = uri.getScheme();
                        if (!"andromo".equals(scheme2) && !"tel".equals(scheme2) && !"mailto".equals(scheme2) && !"geo".equals(scheme2) && !"market".equals(scheme2) && !"vnd.youtube".equals(scheme2) && !"sms".equals(scheme2) && !"smsto".equals(scheme2)) {
						
                            handledOutsidePage = false;
                        } else {
                            handledOutsidePage = true;
                        }
                    }
                    if (handledOutsidePage) {
					
                        handleUrlOverride(view, uri);
						
                    } else {
                        view.loadUrl(lastLoadedUrl);
                    }
					
                    return true;
                }
				
                // A plain navigation is recorded so that a later about:blank can return to it.
                lastLoadedUrl = urlStr;
                return false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and leaves the activity only when there is
        // none, or when the web view is gone after a lost render process.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Keeps the refresh item for startRefreshing and onPageFinished. If a load started before
        // the menu existed, the item is expanded now.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected final void startRefreshing() {
        if (refreshItem != null) {
            // Expanding the action view marks a load in progress; onPageFinished collapses it.
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Refresh loads currentUrl when it is known. This replaces the about:blank
                    // error page with the real page, which a plain reload would not do.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Written by onPageStarted for every URL except about:blank.
     */
    private String currentUrl;
    private boolean loading = false;

    /**
     * These three flags are fixed at declaration in this class. They steer link routing, location
     * prompts and the zoom settings in onCreate.
     */
    private boolean externalSchemesAllowed = true;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    @Override
    public void onPause() {
        super.onPause();
        // Calls WebView.onPause by name through reflection; a missing method is silently ignored.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Stops showConnectionError from opening a dialog while the activity is not in the
        // foreground.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // Re-enables the connection error dialog now that the activity is in the foreground.
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Refills the same content slot that onCreate filled.
        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdPlacement.CONTENT);
    }

    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Looks up a public method with no parameters by name and invokes it on the view.
                // Lookup, access and invocation failures are all swallowed, and nothing happens
                // when webView is null.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }
}
