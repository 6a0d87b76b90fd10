/*
 * Drives the photo detail screen in Robolectric: each test opens it at a position through an
 * intent extra, reaches the fragment page for a position through the pager's adapter, and checks
 * titles, caption visibility, and the wallpaper and share actions from both the options menu and
 * the context menu. It reuses the helpers and asset folder of PhotoIndexTest and relies on the
 * same gallery order: position 0 is red.jpg, 1 is titled Green and 2 Blue.
 */
package com.ixlerel.dev19481.app816397;

import static com.ixlerel.dev19481.app816397.PhotoIndexTest.GALLERY;
import static com.ixlerel.dev19481.app816397.PhotoIndexTest.chosen;
import static com.ixlerel.dev19481.app816397.PhotoIndexTest.item;
import static com.ixlerel.dev19481.app816397.PhotoIndexTest.read;
import static com.ixlerel.dev19481.app816397.PhotoIndexTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes the position under the same "index_position" key the index screen puts on its click
     * intent. setup() takes the activity through create, start and resume, so the pager and
     * adapter exist on return. The controller is returned so a test can recreate the activity.
     */
    private static ActivityController<Photogallery_1593854308_eded5cb9be_Content> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1593854308_eded5cb9be_Content.class)
                .putExtra("index_position", position);
        return Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be_Content.class, intent).setup();
    }

    /**
     * Asks the adapter for the item at a position and takes the fragment's view; the tests only
     * use the current page and its neighbours, expecting their views to be built already.
     */
    private static View page(Photogallery_1593854308_eded5cb9be_Content detail, int position) {
        return ((PhotoViewerFragment) detail.adapter.instantiateItem(detail.pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int captionVisibility(Photogallery_1593854308_eded5cb9be_Content detail, int position) {
        return page(detail, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensAtThePositionAndPagesOn() throws Exception {
        Photogallery_1593854308_eded5cb9be_Content detail = open(1).get();
        assertEquals(1, detail.pager.getCurrentItem());
        final View page = page(detail, 1);
        assertEquals("Green", text(page, R.id.title));
        assertEquals("A green placeholder photo.", text(page, R.id.caption));
        // The photo reaches the ImageView after setup returns, so the test polls until a drawable
        // appears before checking the context menu wiring.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null;
            }
        });
        // The activity itself must be the photo view's context menu listener, which is how a long
        // press ends in its onContextItemSelected.
        assertSame(detail, shadowOf((ImageView) page.findViewById(R.id.photo)).getOnCreateContextMenuListener());

        detail.pager.setCurrentItem(2);
        assertEquals("Blue", text(page(detail, 2), R.id.title));
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Photogallery_1593854308_eded5cb9be_Content> controller = open(1);
        Photogallery_1593854308_eded5cb9be_Content detail = controller.get();
        assertEquals(View.VISIBLE, captionVisibility(detail, 1));
        // One toggle hides the caption panel on the neighbouring pages as well, so the setting
        // reaches every page that has a view, not only the visible one.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.INVISIBLE, captionVisibility(detail, 1));
        assertEquals(View.INVISIBLE, captionVisibility(detail, 0));
        assertEquals(View.INVISIBLE, captionVisibility(detail, 2));

        // The hidden state survives recreation, and a second toggle on the new activity flips it
        // back on both the current and a neighbouring page.
        controller.recreate();
        assertEquals(View.INVISIBLE, captionVisibility(controller.get(), 1));
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captionVisibility(controller.get(), 1));
        assertEquals(View.VISIBLE, captionVisibility(controller.get(), 2));
    }

    @Test
    public void setAsWallpaperFromTheMenuAndTheContextMenu() throws Exception {
        Photogallery_1593854308_eded5cb9be_Content detail = open(2).get();
        // Without the storage permission the action only asks for it, with request code 2.
        // Robolectric also records that request as a started activity, which the next line drains
        // so the later check sees the chooser.
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper)));
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(detail).getNextStartedActivity();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(detail).getNextStartedActivity()).getAction());

        // Group 1 in the context menu is the same wallpaper action. With the permission now held
        // it starts the chooser at once, and the two inserts count one media store entry per copy.
        assertTrue(detail.onContextItemSelected(item(1, 0)));
        Intent attach = chosen(shadowOf(detail).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(2, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void shareFromTheMenuAndTheContextMenuGrantsReadOnACopy() throws Exception {
        Photogallery_1593854308_eded5cb9be_Content detail = open(0).get();
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        Intent send = chosen(shadowOf(detail).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // This authority differs from the FileAssetProvider one the index screen shares through.
        // The bytes served still match red.jpg exactly, so the detail share hands out a copy of
        // the asset.
        assertEquals("com.ixlerel.dev19481.app816397.provider", uri.getAuthority());
        assertArrayEquals(read(app.getAssets().open(GALLERY + "red.jpg")), read(app.getContentResolver().openInputStream(uri)));

        assertTrue(detail.onContextItemSelected(item(3, 0)));
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(detail).getNextStartedActivity()).getAction());
    }
}
