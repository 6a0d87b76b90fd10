/*
 * Exercises the photo index screen in Robolectric and holds the helpers the detail tests reuse:
 * menu items with a group, chooser unwrapping, stream reading and polling for asynchronous image
 * loads. The tests cover the thumbnail grid and its tap into the detail screen, and the wallpaper
 * flow with its permission request, its copy into Pictures and its direct fallback. They also
 * cover sharing through the asset provider, with its query, type and missing-file answers.
 */
package com.ixlerel.dev19481.app816397;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * Asset folder holding the gallery photos; paths are built by appending a file name, and the
     * detail tests compare against the same files.
     */
    static final String GALLERY = "Photogallery_1593854308_eded5cb9be/gallery_0/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The activities tell actions apart by group (1 wallpaper, 3 share), while in these tests the
     * id picks the photo: id 1 gave green.jpg and id 0 red.jpg.
     */
    static RoboMenuItem item(int group, int id) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setGroupId(group);
        return item;
    }

    /**
     * Fails unless the activity wrapped its intent in a chooser, then returns the wrapped intent
     * for checking.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Reads to the end in 4096-byte chunks and closes the stream even when a read throws; an empty
     * stream gives an empty array.
     */
    static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper between tries so results
     * posted from background loading get delivered. That caps the wait near five seconds, and the
     * final call fails the test if the condition still does not hold, so the condition must be
     * safe to call repeatedly.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void showsAThumbnailPerPhotoAndOpensTheTappedOne() throws Exception {
        final Photogallery_1593854308_eded5cb9be index = Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be.class).setup().get();
        assertEquals(3, ((GridLayoutManager) index.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, index.recyclerView.getChildCount());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < 3; i++) {
                    if (((ImageView) index.recyclerView.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) return false;
                }
                return true;
            }
        });

        // Tapping the third cell must open the detail screen at position 2, under the extra key
        // the detail screen reads.
        index.recyclerView.getChildAt(2).performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1593854308_eded5cb9be_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenCopiesAndOffersThePhoto() throws Exception {
        Photogallery_1593854308_eded5cb9be index = Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be.class).setup().get();
        assertTrue(index.onContextItemSelected(item(1, 1)));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(index).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // taking it here leaves the chooser as the next started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(index).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        index.onRequestPermissionsResult(shadowOf(index).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent attach = chosen(shadowOf(index).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // Stripping the trailing numeric id leaves the external images table, so the data must
        // point at a row the copy inserted into the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceAll("/\\d+$", ""));
        // The granted action wrote green.jpg byte for byte to wallpaper.jpg in this folder under
        // the public Pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fire wallpapers");
        assertArrayEquals(read(app.getAssets().open(GALLERY + "green.jpg")), read(new java.io.FileInputStream(new File(dir, "wallpaper.jpg"))));

        // Running the action again does not overwrite: the second copy gets a numbered name, and
        // each copy adds one insert.
        index.onContextItemSelected(item(1, 1));
        assertTrue(new File(dir, "wallpaper1.jpg").exists());
        assertEquals(2, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void withNoChooserNorPickerThePhotoIsSetDirectly() throws Exception {
        Photogallery_1593854308_eded5cb9be index = Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // That forces the app's fallback of setting the bitmap through WallpaperManager itself.
        shadowOf(app).checkActivities(true);
        index.onContextItemSelected(item(1, 0));
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));

        // Two change broadcasts must still yield only one success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePhotoThroughTheAssetProvider() throws Exception {
        Photogallery_1593854308_eded5cb9be index = Robolectric.buildActivity(Photogallery_1593854308_eded5cb9be.class).setup().get();
        assertTrue(index.onContextItemSelected(item(3, 0)));
        Intent send = chosen(shadowOf(index).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri names the asset path directly under the FileAssetProvider authority.
        assertEquals("content://com.ixlerel.dev19481.app816397.provider.FileAssetProvider/" + GALLERY + "red.jpg", uri.toString());

        ContentResolver resolver = app.getContentResolver();
        byte[] photo = read(app.getAssets().open(GALLERY + "red.jpg"));
        // A query answers with the file's display name and its size in bytes.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("red.jpg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        assertArrayEquals(photo, read(resolver.openAssetFileDescriptor(uri, "r").createInputStream()));

        // A path with no asset behind it must fail with FileNotFoundException, whose message is
        // the unable_to_open_file string formatted with the uri.
        Uri missing = Uri.parse("content://com.ixlerel.dev19481.app816397.provider.FileAssetProvider/" + GALLERY + "none.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
