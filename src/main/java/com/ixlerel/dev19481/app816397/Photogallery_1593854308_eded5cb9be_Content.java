/*
 * Shows a swipeable pager of photos bundled as assets, one page per entry of a string-array
 * resource, and lets the user toggle captions, share the current photo or set it as wallpaper. The
 * pager adapter builds each page from the same index of the file, title and caption arrays. It
 * also keeps weak references to the fragments it creates, so a caption toggle can reach pages that
 * are not on screen. Caption visibility is held in one activity field; it is saved and restored
 * when the activity is recreated and pushed to pages as they scroll into view. Setting a wallpaper
 * first passes a storage permission check, then either streams the asset to WallpaperManager or
 * copies it to the public Pictures folder and offers it through an attach-data chooser; a
 * registered broadcast receiver reports success only for a direct set started here.
 */
package com.ixlerel.dev19481.app816397;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own page-change listener, so caption state is reapplied whenever the user
 * drags or settles on a page.
 */
public class Photogallery_1593854308_eded5cb9be_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    PhotoViewPager pager;
    PhotoPagerAdapter adapter;
    int initialIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra instead of the
     * first photo.
     */
    private boolean useIntentIndex = true;
    /**
     * Computed once per instance from the device check; it gates the options item, the context
     * entry and both wallpaper paths.
     */
    private boolean wallpaperEnabled = !DeviceUtil.isWallpaperRestricted();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager write. It is cleared when that write fails
     * or when the receiver sees the wallpaper-changed broadcast, so only writes started here
     * produce the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * The single caption state shared by all pages. It is overwritten in onCreate and
     * onRestoreInstanceState before any page reads it.
     */
    private boolean captionVisible = captionsEnabled; // initial state
    /**
     * Built in onCreate before the adapter exists, then handed to every fragment the adapter
     * creates.
     */
    private ViewerSettings viewerSettings = null;

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each unpinned detail style for its pinned counterpart, with or without a
        // background image; any other style id passes through unchanged.
        int result = super.getDetailOverridesResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (result == R.style.DetailOverrides_UnpinnedNoImage)
            result = R.style.DetailOverrides_PinnedNoImage;
        return result;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1593854308_eded5cb9be_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1593854308_eded5cb9be_activity_title);

        // A saved bundle without the key yields true, so captions show after restore unless they
        // were saved as hidden.
        if (savedInstanceState != null)
            captionVisible = savedInstanceState.getBoolean("CaptionState", true);
        else
            captionVisible = captionsEnabled;

        viewerSettings = ViewerSettings.from(this);

        // wallpaper change receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    	// Paired with unregisterReceiver in onDestroy; registering and unregistering in different
    	// lifecycle calls would leak the receiver or throw on unregister.
    	registerReceiver(wallpaperReceiver, filter);

    	adapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; on a density of 2.0 this gives 32
        // pixels.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        // apply index
        if (useIntentIndex) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            int initialIndex = -1;
            if (extras != null)
                initialIndex = extras.getInt("index_position", -1);
            // -1 means the extra is missing; otherwise the pager jumps straight to that page with
            // no scroll animation.
            if (initialIndex != -1)
                pager.setCurrentItem(initialIndex, false);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call into the same layout when the base activity asks
        // for a later load.
        AdLoader.loadAd(this, adLayout, AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdPlacement.CONTENT);
    }

    // adapter
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a position to a weak reference of the fragment last instantiated there. The options
         * menu uses it to reach live fragments without keeping destroyed ones in memory.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

        @Override
        public final int getCount() {
        	// The page count comes from the file array alone. The title and caption arrays must
        	// have at least as many entries, or getItem fails on the higher positions.
        	return getResources().getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_files).length;
		}

		@Override
        public final Fragment getItem(final int position) {
			// Stays null when resources or any of the three arrays are unavailable.
			PhotoViewerFragment result = null;

			Resources res = getResources();
			if (res != null){
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_captions);

                String folder = "Photogallery_1593854308_eded5cb9be";
                String albumDir = "gallery_0";

                if (photoFiles != null && photoTitles != null && photoCaptions != null){
					String pathArg = "";

					String file = photoFiles[position];
					// A file entry "a.jpg" becomes
					// "Photogallery_1593854308_eded5cb9be/gallery_0/a.jpg", the same asset path
					// that getPhotoPath builds for sharing and wallpaper.
					pathArg = folder + "/" + albumDir + "/" + file;
					// The current captionVisible is passed in, so a page created after a toggle
					// starts in the toggled state.
					result = PhotoViewerFragment.newInstance(pathArg, photoTitles[position],
							photoCaptions[position], captionVisible, viewerSettings);
				}
			}
			return result;
        }

        @Override
		public final void destroyItem(ViewGroup container, final int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the reference once the base class has destroyed the fragment, so the caption
            // loop in onOptionsItemSelected gets null for this position.
            WeakReference<Fragment> fragment = fragmentCache.get(position);
            if (fragment != null)
                fragment.clear();
		}

        @Override
		public final Object instantiateItem(ViewGroup container, final int position) {
            // The base class returns the fragment already attached at this position or creates one
            // through getItem. applyCaptionState also calls this method, which keeps the cache
            // current on that path too.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment pf = (PhotoViewerFragment) object;
                WeakReference<Fragment> fragment = fragmentCache.get(position);
                // Any older reference is cleared before it is replaced, so a stale fragment cannot
                // be reached through it.
                if (fragment != null)
                    fragment.clear();
                fragmentCache.put(position, new WeakReference<Fragment>(pf));
            }
            return object;
		}
    }

    /* ViewPager.OnPageChangeListener implementation */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Both the page being left and the one being dragged in get the current state without
		// animation, so the incoming page already matches before it settles.
		applyCaptionState(position, captionVisible, false);
		applyCaptionState(position+1, captionVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageSelected(int position) {
		pager.pendingState = null;
		applyCaptionState(position, captionVisible, false);
	}
	/* END ViewPager.OnPageChangeListener implementation */

    private void applyCaptionState(int index, boolean visible, boolean animate) {
        // The bounds check is needed because onPageScrolled passes position+1, which equals the
        // count while the last page is showing.
        if (index >= 0 && index < adapter.getCount()) {
            // instantiateItem hands back the fragment for this index, creating it through getItem
            // if the pager has none.
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, index);
            if (fragment != null)
                fragment.setCaptionVisible(visible, animate);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Menu items for disabled features are removed after inflation rather than hidden.
            if (!captionsEnabled)
                menu.removeItem(R.id.captions);

            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }

        if (shareEnabled) {
            // The share item is added in code rather than from the menu resource and is always
            // shown as an action icon.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.captions:
                // The current page is animated first; other pages switch instantly in the loop
                // below.
                captionVisible = !captionVisible;
                final int cp = pager.getCurrentItem();
                applyCaptionState(cp, captionVisible, true);
                // Walks every position, skipping the current page and any reference that was
                // cleared or collected. Pages with no fragment at all pick up the new state from
                // getItem when they are created.
                for (int i=0; i < adapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> reference = adapter.fragmentCache.get(i);
                    if (reference != null)
                        cached = reference.get();
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != cp && fragment != null)
                        fragment.setCaptionVisible(captionVisible, false);
                }
                return true;
            case R.id.set_as_wallpaper:
                requestStorageAndSetWallpaper();
                return true;
            case R.id.share:
                Intent chooserIntent = createShareChooser(pager.getCurrentItem());
                if (chooserIntent != null)
                    startActivity(chooserIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Holds the request code used by the rationale dialog; it is set to 2 to match the case
     * handled in onRequestPermissionsResult.
     */
    private int storageRequestCode;

    private void requestStorageAndSetWallpaper() {
        storageRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission already granted, the wallpaper is set at once with no prompt.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED)
            setWallpaper(pager.getCurrentItem());
        else {
            // When a rationale is due, the request is sent only if the user taps OK in the dialog;
            // Cancel ends the flow with nothing set.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // show an explanation to user asynchronously
                showPermissionRationale(
                        getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    ActivityCompat.requestPermissions(Photogallery_1593854308_eded5cb9be_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                            }
                        });
            } else
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2 /* STORAGE PERMISSION REQUEST CODE */);
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener callback) {
        // Both buttons share one listener, which tells them apart by the button constant it
        // receives.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, callback)
                .setNegativeButton(android.R.string.cancel, callback)
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // we received a result for storage permission request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    // permission was granted, therefore proceed with setting the wallpaper
                    setWallpaper(pager.getCurrentItem());
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private Intent createShareIntent(int position) {
        if (shareEnabled) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String imagePath = getPhotoPath(position);

            // An empty path means the position is out of range or its file entry is empty; in that
            // case no intent is built.
            if (!imagePath.equals("")) {
                // cache to file system to be shareable
                String suffix = imagePath.substring(imagePath.lastIndexOf("."));
                // A millisecond clock value such as 12345 gives "12345.png"; each share writes a
                // new file in the app's private files directory.
                String fileName = String.format(Locale.US, "%d%s", System.currentTimeMillis(), suffix);

                // destination path
                File absPath = new File(getFilesDir(), fileName);
                InputStream is = null;
                FileOutputStream fop = null;

                try {
                    is = getAssets().open(imagePath);
                    byte[] buffer = new byte[1024];
                    fop = new FileOutputStream(absPath);
                    while (true) {
                        // The copy ends when read returns 0 or -1.
                        int length = is.read(buffer, 0, buffer.length);
                        if (length <= 0)
                            break;
                        fop.write(buffer, 0, length);
                    }
                    fop.close();
                    is.close();

                    // The authority is the package name plus ".provider" and must match the
                    // provider the app declares. The read-grant flag lets the receiving app open
                    // the private file.
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", absPath);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (Exception e) {
                    try {
                        if (is != null)
                            is.close();
                        if (fop != null)
                            fop.close();
                    } catch (IOException e2) {
                        // nothing
                    }
                    return null;
                }
                return shareIntent;
            }
        }
        return null;
    }

    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            // A null from createShareIntent is passed on, and both callers then start nothing.
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                String chooserText = getString(R.string.share_using);
                return Intent.createChooser(shareIntent, chooserText);
            }
        }
        return null;
    }

    private String getPhotoPath(int position) {
        String imagePath = "";
        Resources res = getResources();

        String[] photoFiles = res.getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_files);
        // Out-of-range positions and empty entries both give "", which every caller treats as "no
        // photo".
        if (position >= 0 && position < photoFiles.length) {
            if (!photoFiles[position].equals(""))
                // retrieve the image path from the photo files array
                imagePath = "Photogallery_1593854308_eded5cb9be/gallery_0" + "/" + photoFiles[position];
        }
        return imagePath;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = pager.getCurrentItem();
        // Guards against the pager reporting no current item.
        if (index == -1)
            return super.onContextItemSelected(item);
        switch(item.getGroupId()){
            case 1:
                // set as wallpaper
                if (wallpaperEnabled)
                    requestStorageAndSetWallpaper();
                return true;
            // Group 2 is never added by onCreateContextMenu; the case only consumes the event.
            case 2:
                // save: no action
                return true;
            case 3:
                // share
                if (shareEnabled){
                    Intent chooserIntent = createShareChooser(index);
                    if (chooserIntent != null)
                        startActivity(chooserIntent);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            // The direct stream path runs only below Gingerbread and only when the fallback does
            // not prefer a chooser; every other case goes through setWallpaperViaChooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.prefersChooser()) {
                // below Gingerbread: set the wallpaper directly
                String imagePath = getPhotoPath(position);
                if (!imagePath.equals("")) {
                    try {
                        // Set before setStream so the wallpaper-changed broadcast that follows the
                        // write shows the success toast.
                        wallpaperPending = true;
                        InputStream bis = getResources().getAssets().open(imagePath);
                        final WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(bis);
                        bis.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Photogallery_1593854308_eded5cb9be_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else
                setWallpaperViaChooser(position);
        }
    }

    private void setWallpaperViaChooser(int position) {
        if (wallpaperEnabled) {
            String imagePath = getPhotoPath(position);
            if (!imagePath.equals("")) {
                Uri uri = exportPhotoToPictures(position, wallpaperEnabled);
                // The attach intent needs a media store content URI rather than a file path; if
                // none can be found or created, nothing is shown.
                Uri mediaStoreUri = Photogallery_1593854308_eded5cb9be_Content.getMediaStoreUri(this, new File(uri.getPath()));
                if (mediaStoreUri != null) {
                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(mediaStoreUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // The grant flags let whichever app handles the chooser read and write the
                    // image through the content URI.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String chooserTitle = getString(R.string.set_as_chooser_title);
                    Intent chooserIntent = Intent.createChooser(attachIntent, chooserTitle);
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // With no app to handle the chooser, a platform fallback is launched if
                        // one exists; otherwise the asset is streamed straight to WallpaperManager
                        // as in setWallpaper.
                        if (WallpaperFallback.isAvailable())
                            WallpaperFallback.launch(this);
                        else
                        try {
                            if (!imagePath.equals("")) {
                                try {
                                    wallpaperPending = true;
                                    InputStream bis = getResources().getAssets().open(imagePath);
                                    final WallpaperManager wpm = WallpaperManager.getInstance(this);
                                    wpm.setStream(bis);
                                    bis.close();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(Photogallery_1593854308_eded5cb9be_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e2) {
                            // nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the file up by its absolute path in the DATA column. A match with id 42 returns
     * EXTERNAL_CONTENT_URI/42; with no match, an existing file gets a new row whose URI is
     * returned, and a missing file gives null. The cursor is closed in finally on every path.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile){
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private Uri exportPhotoToPictures(int index, boolean isWallpaper) {
        Uri uri = null;
        String imagePath = getPhotoPath(index);

        if (!imagePath.equals("")) {
            // Parsed only to take the last path segment, so "…/gallery_0/a.png" yields "a.png".
            Uri imageUri = Uri.parse(imagePath);
            if (imageUri != null) {
                File result = null;
                // read image
                String fileName = imageUri.getLastPathSegment();
                String fileType = fileName.substring(fileName.lastIndexOf("."));

                String baseName = fileName;
                String extName = fileType;

                // Wallpaper exports are named "wallpaper" with the asset's extension, so "a.png"
                // is saved as "wallpaper.png"; other exports keep the asset's own name.
                if (isWallpaper) {
                    // read wallpaper name and type
                    if (fileName != null && !"".equals(fileName)){
                        extName = fileName.substring(fileName.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extName = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    baseName = "image";
                    extName = ".jpg";
                }

                // external storage public directory (write storage)
                File externalPublicDir;
                String directoryName = File.separator + "Fire wallpapers";

                // API 8 and later use the public Pictures directory; older versions build the same
                // "Pictures/Fire wallpapers" path under external storage by hand.
                if (Build.VERSION.SDK_INT >= 8)
                    externalPublicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName);
                else {
                    String extDir = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fire wallpapers";
                    externalPublicDir = new File(extDir);
                }

                // The target folder is created on the first export.
                if (!externalPublicDir.exists())
                    externalPublicDir.mkdirs();

                // destination absolute paths and name
                String absDirPath = externalPublicDir.getAbsolutePath();

                // avoid overwriting existing items
                String exportUri = null;
                if (absDirPath != null)
                    exportUri = uniqueFileUri(absDirPath, baseName, extName);
                if (exportUri != null) {
                    uri = Uri.parse(exportUri);
                    if (uri != null)
                        result = new File(uri.getPath());
                }

                // copy to destination and media-scan the wallpaper
                try {
                    if (result != null) {
                        copyStream(getResources().getAssets().openFd(imagePath), result);
                        // The scan broadcast asks the media scanner to index the new file so it
                        // can appear in galleries.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy is removed, so the media lookup finds no file to offer.
                    result.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
        return uri;
    }

    private static String uniqueFileUri(String dirPath, String baseName, String extName) {
        String fileName = String.format(Locale.US, "%s%s", baseName, extName);
        File theFile = new File(dirPath, fileName);
        int count = 0;
        while (theFile.exists()) {
            count++;
            fileName = String.format(Locale.US, "%s%d%s", baseName, count, extName);
            theFile = new File(dirPath, fileName);
        }
        return "file://" + dirPath + File.separator + fileName;
    }

    /**
     * Copies the asset through an 8 KB buffer until read returns -1. Errors are logged and
     * rethrown to the caller, and the streams are closed in finally.
     */
    private static void copyStream(AssetFileDescriptor input, File outFile)
    throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // read this file into InputStream
            inputStream = new BufferedInputStream(input.createInputStream());

            // write the contents to specified destination
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

            // write the inputStream to a FileOutputStream
            byte[] buffer = new byte[8192];

            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) break;
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same key and default as onCreate, so both restore paths agree.
        if (savedInstanceState != null)
            captionVisible = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // save caption visibility
        super.onSaveInstanceState(savedInstanceState);
        // Saves the key that onCreate and onRestoreInstanceState read back.
        if (savedInstanceState != null)
            savedInstanceState.putBoolean("CaptionState", captionVisible);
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
    public void onPause() {
        super.onPause();
    }

    @Override
	public void onResume() {
    	super.onResume();
    }

    /**
     * An inner class, so it reads and clears the activity's wallpaperPending flag directly.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes not started by this activity leave the flag false and show
            // nothing.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
