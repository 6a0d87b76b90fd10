/*
 * Robolectric tests for the custom web page screen. They cover which url it loads first, where
 * each kind of link goes, error retry, downloads, back handling and location prompts. Each test
 * builds the activity fully through setup, then calls the WebView's clients directly through
 * ShadowWebView instead of loading real pages. Results are read from started intents, toasts and
 * dialogs.
 */
package com.ixlerel.dev19481.app816397;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
    /**
     * The asset url held by the page's content string resource; the first test checks that the two
     * agree.
     */
    private static final String PAGE = "file:///android_asset/Custompage_1593867157_ed0d31a7e8/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    private static ActivityController<Custompage_1593867157_ed0d31a7e8> open(Intent intent) {
        // setup runs create, start and resume and makes the activity visible, so the WebView and
        // its clients exist before any test uses them.
        return Robolectric.buildActivity(Custompage_1593867157_ed0d31a7e8.class, intent).setup();
    }

    private static Custompage_1593867157_ed0d31a7e8 open() {
        // Opens with no intent of its own, so no page extra is set.
        return open(null).get();
    }

    private static ShadowWebView web(Custompage_1593867157_ed0d31a7e8 page) {
        return shadowOf(page.webView);
    }

    private static Intent follow(Custompage_1593867157_ed0d31a7e8 page, String url, boolean consumed) {
        // The url is the assertion message, so a failing case names the link that broke. The
        // method returns the started intent, or null when nothing was started.
        assertEquals(url, consumed, web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void loadsTheContentThePageExtraOrTheSavedState() {
        assertEquals(PAGE, app.getString(R.string.Custompage_1593867157_ed0d31a7e8_webview_content));
        // Without an extra, the page loads the content resource as it is.
        assertEquals(PAGE, web(open()).getLastLoadedUrl());

        Intent intent = new Intent(app, Custompage_1593867157_ed0d31a7e8.class)
                .putExtra("com.ixlerel.dev19481.app816397.NAVIGATION_PAGE", "/other.html");
        assertEquals("file:///android_asset/Custompage_1593867157_ed0d31a7e8/other.html", web(open(intent).get()).getLastLoadedUrl());

        ActivityController<Custompage_1593867157_ed0d31a7e8> controller = open(null);
        // Pushes a visited url so that recreate has to restore it from the saved state instead of
        // loading the default page.
        web(controller.get()).pushEntryToHistory("https://example.com/next");
        // recreate destroys the activity and rebuilds it through the saved-instance path.
        controller.recreate();
        assertEquals("https://example.com/next", controller.get().webView.getUrl());
    }

    @Test
    public void linksGoToTheAppThatTakesThem() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        Intent dial = follow(page, "tel://5550100", true);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        // Each of these schemes leaves the WebView and is passed on as a view intent with the url
        // unchanged.
        for (String url : new String[] {"mailto:a@example.com", "geo:0,0?q=x", "market://details?id=a.b", "vnd.youtube:abc", "sms:5550100"}) {
            Intent view = follow(page, url, true);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // A false return means the WebView keeps the https link itself, so no intent is started.
        assertNull(follow(page, "https://example.com/", false));

        assertEquals(Photogallery_1593854308_eded5cb9be.class.getName(),
                follow(page, "andromo://Photogallery_1593854308_eded5cb9be", true).getComponent().getClassName());
        Intent internal = follow(page, "andromo://Custompage_1593867157_ed0d31a7e8/other.html", true);
        assertEquals("/other.html", internal.getStringExtra("com.ixlerel.dev19481.app816397.NAVIGATION_PAGE"));
        // An unknown screen is still consumed, but nothing starts and a toast names the url
        // instead.
        assertNull(follow(page, "andromo://NoSuchScreen", true));
        assertEquals(app.getString(R.string.failed_to_open_url, "andromo://NoSuchScreen"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkThatNoAppTakesShowsItsToast() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        // checkActivities(true) makes startActivity throw when nothing resolves, which is how the
        // no-handler toasts are reached.
        shadowOf(app).checkActivities(true);
        follow(page, "tel:5550100", true);
        assertEquals(app.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
        follow(page, "mailto:a@example.com", true);
        assertEquals(app.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
        // A scheme with no special case gets the generic message.
        follow(page, "spotify:track:1", true);
        assertEquals(app.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedMainPageOffersRetryAndRefreshReloadsIt() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        WebViewClient client = web(page).getWebViewClient();
        client.onPageStarted(page.webView, "https://example.com/", null);
        // An error for a sub-resource, such as an image, is ignored, so no dialog appears.
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/img.png");
        assertNull(ShadowDialog.getLatestDialog());

        // An error for the url that started loading replaces the page with about:blank.
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/");
        assertEquals("about:blank", web(page).getLastLoadedUrl());
        // The dialog appears when about:blank starts loading, which the test reports by hand.
        client.onPageStarted(page.webView, "about:blank", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/", web(page).getLastLoadedUrl());

        // Even with about:blank showing, refresh returns to the page that failed.
        page.webView.loadUrl("about:blank");
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.refresh)));
        assertEquals("https://example.com/", web(page).getLastLoadedUrl());
    }

    @Test
    public void downloadOpensAViewIntentWithItsType() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        // The mime type argument is carried into the view intent as its type.
        web(page).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", "attachment", "application/pdf", 10);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals("https://example.com/a.pdf", intent.getDataString());
    }

    @Test
    public void backStepsThroughThePageHistoryFirst() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        web(page).pushEntryToHistory(PAGE);
        web(page).pushEntryToHistory("https://example.com/next");
        // With history to go back to, back steps one page and the key is consumed.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web(page).getGoBackInvocations());
        assertEquals(PAGE, page.webView.getUrl());
        assertFalse(page.webView.canGoBack());

        // Once the render process is gone, the screen drops its WebView.
        web(page).getWebViewClient().onRenderProcessGone(page.webView, null);
        assertNull(page.webView);
        // Both down and up are sent, because the activity acts on back only after a full key
        // press; with no WebView, that press finishes the screen.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void locationRequestsAreRefused() {
        Custompage_1593867157_ed0d31a7e8 page = open();
        // An array lets the anonymous callback write its answer. It stays null until the callback
        // is invoked, so the assertion also proves the callback ran.
        final Boolean[] allowed = {null};
        web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        // Boolean.FALSE, rather than null, shows that the prompt was answered and the answer was a
        // refusal.
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
