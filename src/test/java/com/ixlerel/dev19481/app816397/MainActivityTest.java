/*
 * Robolectric tests for the start screen and the store-link helpers. They cover the list contents
 * and taps, store fallbacks on plain, Amazon and custom-installer devices, the up arrow on listed
 * and detail screens, and the audio receiver's capture flag. Device traits are changed through
 * ShadowBuild and the shadow package manager. Outcomes are read from started intents and the
 * latest toast.
 */
package com.ixlerel.dev19481.app816397;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // Going through the launch intent also checks that the manifest marks MainActivity as the
        // launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static ListView list(MainActivity activity) {
        // The list is the only child of the content frame, because setContentView was given the
        // ListView itself.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void listsTheScreensAndOpensTheOneTapped() {
        MainActivity activity = launch();
        ListView list = list(activity);
        // The titles come from the titles array in this order, which must match the classes array
        // index by index.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Custom Page", list.getAdapter().getItem(0));
        assertEquals("Photo Gallery", list.getAdapter().getItem(1));
        assertEquals("Rate This App", list.getAdapter().getItem(2));
        assertEquals("More Apps", list.getAdapter().getItem(3));

        // Index 1 names an activity, so the tap starts it directly.
        shadowOf(list).performItemClick(1);
        assertEquals(Photogallery_1593854308_eded5cb9be.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Index 2 names a class that is not an activity, so its runIntent builds the market link
        // for this app's own package.
        shadowOf(list).performItemClick(2);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixlerel.dev19481.app816397", market.getDataString());
    }

    @Test
    public void storeLinkFallsBackToTheWebWhenNoAppTakesMarket() {
        MainActivity activity = launch();
        // From here on only intents with a registered resolver can start, so the market uri fails
        // and the fallback is tried.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ixlerel"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly this web url, so this is the only fallback that
        // resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        new Googleplay_1593867132_a659dcb34b().runIntent(activity);
        // The comparison uses the data, since the started intent may carry flags that the built
        // one lacks.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        new Googleplay_1593867049_554e17af58().runIntent(activity);
        // Neither of this entry's urls resolves, so nothing starts and the toast is shown.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonDeviceOpensTheAsinOrTellsThereIsNone() {
        MainActivity activity = launch();
        // isAmazonDevice reads Build.MANUFACTURER on every call, so this change takes effect at
        // once.
        ShadowBuild.setManufacturer("Amazon");
        new Googleplay_1593867049_554e17af58().runIntent(activity);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

        assertEquals("B00TEST", DeviceCapabilities.getAmazonAsin("details?id=a.b&asin=B00TEST"));
        // Without checkActivities, the first uri starts and the fallback is never reached.
        DeviceCapabilities.openUri(activity, "amzn://apps/B00TEST", "http://www.amazon.com/gp/mas/dl/B00TEST");
        assertEquals("amzn://apps/B00TEST", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void customStoreOpensOnlyDetailsLinks() {
        MainActivity activity = launch();
        // Any installer outside the known list makes the device count as a custom store.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        new Googleplay_1593867132_a659dcb34b().runIntent(activity);
        // On a custom store this entry starts nothing, while the next entry gives a market url of
        // the details? form.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        new Googleplay_1593867049_554e17af58().runIntent(activity);
        assertEquals("market://details?id=com.ixlerel.dev19481.app816397",
                shadowOf(activity).getNextStartedActivity().getDataString());

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // The Play installer is in the known list, so the device is not a custom store.
        assertFalse(DeviceCapabilities.isCustomStoreDevice());
    }

    @Test
    public void listedScreensShowUpWhichClosesThem() {
        Custompage_1593867157_ed0d31a7e8 page = Robolectric.buildActivity(Custompage_1593867157_ed0d31a7e8.class).setup().get();
        // A screen listed on the start screen reports itself reachable, so its up arrow is on.
        assertTrue((page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Custom Page", page.getSupportActionBar().getTitle());
        // The up item finishes the screen instead of starting the start screen.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());

        Photogallery_1593854308_eded5cb9be_Content detail = Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be_Content.class).setup().get();
        // A detail screen of the gallery shows no up arrow.
        assertFalse((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void audioReceiverCapturesOnlyOnPaused() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The flag is set by hand so the test can see whether the receiver clears it.
        InterstitialHelperBase.pendingCapture = true;
        receiver.onReceive(app, new Intent("").putExtra("", "Playing"));
        // A Playing status leaves the flag set; only Paused clears it.
        assertTrue(InterstitialHelperBase.pendingCapture);
        receiver.onReceive(app, new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.pendingCapture);
    }
}
