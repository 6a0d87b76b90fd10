/*
 * Shows bundled asset photos as a grid of square thumbnails, opens a detail screen on tap, and
 * offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the columns and
 * attaches PhotoAdapter, whose ThumbnailHolder sends taps to onItemClick and builds context menus
 * whose item id is the adapter position. onContextItemSelected picks the action by menu group. The
 * wallpaper action keeps the position in pendingItemId across the storage-permission request, then
 * either streams the asset into WallpaperManager or copies it to public Pictures and launches a
 * "set as" chooser. wallpaperPending tells the wallpaper-changed receiver when to report success.
 */
package com.ixlerel.dev19481.app816397;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Photogallery_1593854308_eded5cb9be extends AndromoActivity  implements ItemClickListener
{
    /**
     * Shared by every instance of this activity; isParentReachable passes it this activity and the
     * "material" key.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    @Override protected boolean isParentReachable()
    {
        return parentChecker.isReachable(this, "material") ;
    }

    @Override public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1593854308_eded5cb9be_activity_title);
    }

    @Override protected void setContentView() { setContentView(R.layout.photo_index_main); }

    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code that the rationale dialog's OK button reuses, so onRequestPermissionsResult can
     * match it to FILE_SAVE_REQUEST.
     */
    int pendingRequestCode;
    PhotoAdapter adapter;

    /**
     * Adapter position of the photo chosen for wallpaper, kept while the permission request runs
     * asynchronously and read back in onRequestPermissionsResult.
     */
    private int pendingItemId;
    private static final int FILE_SAVE_REQUEST = 2;
    /**
     * Evaluated once when the class loads, so every gallery screen in the process sees the same
     * value; it controls both the menu entry and the wallpaper methods.
     */
    private static boolean canSetWallpaper = !DeviceUtil.isWallpaperRestricted();
    private static boolean canShare = true;
    /**
     * Set true just before a direct WallpaperManager.setStream call and cleared on failure, so
     * only wallpaper changes started here produce the success toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
     * unregistering throws or the receiver leaks.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends ACTION_WALLPAPER_CHANGED for any wallpaper change, so the flag
            // filters out changes this screen did not start and makes the toast show only once.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

    }

    int galleryId = -1;

    @Override protected boolean isToolbarEnabled()      { return true; }
    @Override protected boolean isDetailActivity()      { return false; }
    @Override protected String getActivityTypeForAnalytics()    { return "Photo Index"; }
    @Override protected boolean getHandleCustomWindowColor()    { return false; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        // galleryId starts at -1, so the resolver runs only when no value has been set yet.
        if (galleryId == -1) {
            galleryId = GalleryIdResolver.resolve(this) ;
        }

        this.setToolbarTitle(R.string.Photogallery_1593854308_eded5cb9be_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Columns are sized from a third of the shorter screen side and rounded up to fill the
            // width. For 1080x1920, minD is 360, giving 3 columns of 360 px; for 1920x1080, minD
            // is 360, 1920/360 is 5 but 5.33 is larger, so 6 columns of 320 px.
            int minD = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / minD);
            if (columnCount < (double) display.getWidth() / (double) minD) {
                columnCount++;
            }
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutType is fixed to LAYOUT_GRID, so the grid manager with columnCount spans is
            // used; the list branch and default share the linear manager.
            switch (layoutType) {
                case LAYOUT_LIST:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the computed column width so each thumbnail can be square; the
            // activity itself is the click listener.
            adapter = new PhotoAdapter(this, columnWidth, this);
            // Spacing decoration is added only for the grid, where the 4.0f gap separates cells.
            if (layoutType == LAYOUT_GRID) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }

        // Loads the content ad into its layout once the list is set up; onDelayedAdLoad makes the
        // same call again later.
        AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    private int columnWidth = 0;
    private int columnCount = 0;
    private final static int LAYOUT_LIST = 0;
    private final static int LAYOUT_GRID = 1;
    private int layoutType = LAYOUT_GRID;
    protected RecyclerView recyclerView;

    public final static class PhotoAdapter extends RecyclerView.Adapter
    {
        private final LayoutInflater inflater;
        /**
         * One grid cell: forwards taps to the listener and builds the long-press menu for its own
         * position.
         */
        public final static class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            private ItemClickListener itemClickListener;

            @Override public final void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is
                    // not bound, and that value is passed on unchanged.
                    final int position = getAdapterPosition() ;
                    itemClickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, which onContextItemSelected later uses as
                // the photo index; a -1 id is sent to the superclass there.
                final int pos = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Group ids tell the actions apart while the item id carries the photo, so both
                // entries share the same id.
                if (canSetWallpaper) {
                    menu.add(MENU_GROUP_WALLPAPER, pos, 0, R.string.photo_context_menu_wallpaper);
                }

                if (canShare) {
                    menu.add(MENU_GROUP_SHARE, pos, 0, R.string.photo_context_menu_share);
                }
            }

            public ThumbnailHolder(View view, int columnWidth, ItemClickListener listener) {
                super(view);

                this.itemClickListener = listener;

                view.setOnClickListener(this);

                // The menu listener is attached only when at least one action is enabled, so a
                // long press never opens a menu with only a title.
                if (canSetWallpaper || canShare)
                    view.setOnCreateContextMenuListener(this);

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width and height both equal columnWidth, making each thumbnail square and
                    // the row exactly fill the screen width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }
        }

        private ImageLoader imageLoader = null;
        Resources resources;
        String[] photoNames;
        /**
         * Thumbnails are listed by this index array, while getPhotoPath reads the photo_files
         * array at the same position; the two arrays must stay aligned and equally long.
         */
        int itemsArrayRes = R.array.Photogallery_1593854308_eded5cb9be_photo_index_files;
        private int columnWidth;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context ctx, int columnWidth, ItemClickListener listener) {
            inflater = LayoutInflater.from(ctx);
            imageLoader = ImageLoader.getInstance(ctx);
            resources = ctx.getResources();
            photoNames = resources.getStringArray(itemsArrayRes);
            this.columnWidth = columnWidth;
            this.itemClickListener = listener;
        }

        @Override public final int getItemCount() {
            // The item count comes straight from the index array, so an empty array gives an empty
            // grid.
            return photoNames.length;
        }

        @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Asset paths are relative to the APK assets root under the gallery_0 folder, the
                // same prefix getPhotoPath uses.
                String filename = "Photogallery_1593854308_eded5cb9be/gallery_0/" + photoNames[position];
                ImageLoadTask bitmapLoadTask = new ImageLoadTask(thumbnailHolder.thumbnail, filename);
                // The view is tagged with the filename before the load starts; when loadDrawable
                // returns a drawable immediately, it is shown at once and the tag is cleared,
                // otherwise the tag stays set to the filename.
                thumbnailHolder.thumbnail.setTag(filename);
                BitmapDrawable drawable = imageLoader.loadDrawable(filename, bitmapLoadTask);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates index_grid_entry, and ThumbnailHolder resizes its thumbnail to
            // the column width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, columnWidth, itemClickListener);
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at run time, so a missing class is caught
            // below instead of breaking the build.
            Class<?> cls = Class.forName("com.ixlerel.dev19481.app816397.Photogallery_1593854308_eded5cb9be_Content");
            Intent intent = new Intent(this, cls);
            // CLEAR_TOP reuses an existing detail activity in the back stack rather than stacking
            // a new one, and index_position tells it which photo to show.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        }
        catch(ClassNotFoundException cnfe) {
            // The detail activity is not part of this build; nothing to open
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy() ;

        // Paired with registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override public void onStart() {
        super.onStart() ;
    }

    @Override public void onStop() {
        super.onStop() ;
    }

    @Override public void onPause() {
        super.onPause() ;
    }

    @Override public void onResume() {
        super.onResume() ;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the content ad again once the superclass has handled the delayed-load callback.
        AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }


    /**
     * Group ids used by the context menu; onContextItemSelected switches on them to choose
     * wallpaper or share.
     */
    private static final int MENU_GROUP_WALLPAPER = 1;
    private static final int MENU_GROUP_SHARE = 3;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // A -1 item id comes from a holder that had no adapter position when its menu was built,
        // so there is no photo to act on.
        if (id == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case MENU_GROUP_WALLPAPER:
                if (canSetWallpaper) {
                    pendingRequestCode = FILE_SAVE_REQUEST;
                    pendingItemId = id;

                    // Writing the wallpaper copy to public Pictures needs WRITE_EXTERNAL_STORAGE;
                    // without it, the work waits for onRequestPermissionsResult, which reads
                    // pendingItemId.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener onRequestPermissionDialogClickListener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            ActivityCompat.requestPermissions(Photogallery_1593854308_eded5cb9be.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode) ;
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;
                                    }
                                }
                            };

                            // The dialog's OK button requests the permission with
                            // pendingRequestCode; Cancel closes it and nothing else happens.
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this) ;
                            builder
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, onRequestPermissionDialogClickListener)
                                    .setNegativeButton(android.R.string.cancel, onRequestPermissionDialogClickListener)
                                    .create()
                                    .show() ;

                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SAVE_REQUEST);
                            // FILE_SAVE_REQUEST is an app-defined int constant. The callback method gets the
                            // result of the request.
                        }
                    } else {
                        // Permission has already been granted
                        setAsWallpaper(pendingItemId);
                    }
                }
                // If permission is denied, nothing further happens for this selection.
                break;

            case 2:
                break;

            case MENU_GROUP_SHARE:
                if (canShare) {
                    // The helper returns null when the photo has no file entry, so no chooser is
                    // started.
                    Intent chooserIntent = createShareImageIntent(id, canShare) ;
                    if (chooserIntent != null)
                        startActivity(chooserIntent);
                }
                break;

            default:
                return super.onContextItemSelected(item);
        }

        // Returns true for every handled group, including the case where the action was disabled,
        // so the menu event is consumed.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case FILE_SAVE_REQUEST:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // pendingItemId still holds the position chosen before the request, because
                    // that callback arrives later.
                    setAsWallpaper(pendingItemId);
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private String getPhotoPath(int position)
    {
        String path = "";
        // Indexed by adapter position. An empty entry yields "", which every caller here treats as
        // having no photo.
        String[] files =  getResources().getStringArray(R.array.Photogallery_1593854308_eded5cb9be_photo_files);
        if (!files[position].equals(""))
        {
            // For example an entry "sunset.jpg" gives
            // "Photogallery_1593854308_eded5cb9be/gallery_0/sunset.jpg", a path relative to the
            // assets root.
            path = "Photogallery_1593854308_eded5cb9be/gallery_0/" + files[position];
        }

        return path;
    }

    @SuppressLint("NewApi")
    private void setAsWallpaper(int position) {
        if (canSetWallpaper) {
            // On API levels below 9, unless WallpaperFallback prefers a chooser, the asset stream
            // is written straight to WallpaperManager; otherwise the file-copy and chooser route
            // is used.
            if (Build.VERSION.SDK_INT < 9 && !WallpaperFallback.prefersChooser()) {
                String path = getPhotoPath(position);
                if (!path.equals("")) {
                    try {
                        // Set before setStream so the wallpaper-changed broadcast, which may
                        // arrive during or after the call, finds the flag and shows the success
                        // toast.
                        wallpaperPending = true;
                        InputStream is = this.getResources().getAssets().open(path);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(is);
                        is.close();
                    } catch (IOException e) {
                        // The flag is cleared so a later unrelated wallpaper change does not
                        // report success.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                applyWallpaperIntent(position);
            }
        }
    }

    private void applyWallpaperIntent(int position) {
        if (canSetWallpaper) {
            String path = getPhotoPath(position);
            if (!path.equals("")) {
                Uri uri = createWallpaperFile(position, canSetWallpaper);

                File file = new File(uri.getPath());
                // Gallery and wallpaper apps that receive ATTACH_DATA get a MediaStore content
                // URI, either the existing row for this path or a newly inserted one.
                Uri mediaUri = findOrInsertMediaUri(this, file);
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    // The mimeType extra repeats the MIME type for receivers that read it from
                    // extras, and the grant flags let the chosen app open the content URI.
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String chooserTitle = getString(R.string.set_as_chooser_title);
                    Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
                    // NEW_TASK lets the chooser start even when the activity does not run as a
                    // normal task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles ATTACH_DATA, a fallback chooser is launched if
                        // available; otherwise the asset is streamed directly into
                        // WallpaperManager as on older API levels.
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.launch(this);
                        } else {
                            try {
                                String path2 = getPhotoPath(position);
                                if (!path2.equals("")) {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = this.getResources().getAssets().open(path2);
                                        WallpaperManager wm = WallpaperManager.getInstance(this);
                                        wm.setStream(is);
                                        is.close();
                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {
                                // Nothing to do here in case we failed getting the saved filename
                            }
                        }
                    }
                }
            }
        }
    }

    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri mediaUri = null;
        ContentResolver cr = context.getContentResolver();
        String filePath = file.getAbsolutePath();

        // Finds an existing image row by its DATA column, which holds the absolute file path, so
        // the same file is not inserted twice.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The row id is appended to the images content URI, for example id 42 gives
            // EXTERNAL_CONTENT_URI/42.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            mediaUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            // A row is inserted only when the file really exists; if the copy failed and was
            // deleted, null is returned and the caller skips the chooser.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                mediaUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both branches, after the URI is built from it.
        if (cursor != null)
            cursor.close();

        return mediaUri;
    }

    @SuppressLint("NewApi")
    private Uri createWallpaperFile(int position, boolean isWallpaper) {
        Uri uriToFile = null;
        String path = getPhotoPath(position);
        if (!path.equals("")) {
            Uri assetUri = Uri.parse(path);
            String assetName;
            String baseName = null;
            String extension = null;
            if (assetUri != null) {

                assetName = assetUri.getLastPathSegment();
                // The extension keeps the asset's own suffix, dot included, for example ".png"
                // from "sunset.png".
                extension = assetName.substring(assetName.lastIndexOf("."));

                // For wallpapers the base name is always "wallpaper", so "sunset.png" becomes
                // "wallpaper.png" before uniqueFileName adds a counter.
                if (isWallpaper) {
                    baseName = "wallpaper";
                    if (assetName != null && !"".equals(assetName)) {
                        extension = assetName.substring(assetName.lastIndexOf("."));
                    } else {
                        extension = ".jpg";
                    }
                } else {
                    baseName = assetName;
                    if (assetName == null || "".equals(assetName)) {
                        baseName = "image";
                        extension = ".jpg";
                    }
                }

                File file = null;
                String filename;
                File destDir = null;
                if (Build.VERSION.SDK_INT >= 8) {
                    // Files go into a "Fire wallpapers" folder under public Pictures; on API
                    // levels below 8, where that directory call does not exist, the path is built
                    // by hand.
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fire wallpapers");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fire wallpapers");
                }
                // mkdirs creates any missing parent folders before the copy opens the file for
                // writing.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                String destDirPath = destDir.getAbsolutePath();
                if (destDirPath != null) {
                    // uniqueFileName never overwrites an earlier copy; each save gets a new
                    // numbered name.
                    filename = uniqueFileName(destDirPath, baseName, extension);
                } else {
                    filename = null;
                }

                // Move a string to an Uri
                uriToFile = filename != null ? Uri.parse(filename) : null;

                // Move an uri to a file
                file = uriToFile != null ? new File(uriToFile.getPath()) : null;

                if (file != null) {
                    try {
                        AssetManager assets = this.getResources().getAssets();
                        // openFd exposes the asset's bytes inside the APK, which copyAsset then
                        // writes out as they are.
                        AssetFileDescriptor afd = assets.openFd(path);
                        copyAsset(afd, file) ;
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriToFile);
                        // The scan broadcast lets the media scanner index the new file so other
                        // apps can see it.
                        this.sendBroadcast(intent); // let the media scanner pick up the new file
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the media lookup finds no file to offer.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return uriToFile;
    }

    // Appends a counter to the name until no file of that name exists in the directory
    private static String uniqueFileName(String destDirPath, String baseName, String extension)
    {
        File destFile = null;
        // The first candidate has no number; if "wallpaper.jpg" exists the next tries are
        // "wallpaper1.jpg", "wallpaper2.jpg" and so on, until a name not in the directory is
        // found.
        String candidate = baseName + extension;
        int i = 0;

        do
        {
            destFile = new File(destDirPath, candidate);
            if (destFile.exists()) {
                candidate = baseName + ++i + extension;
            }
        } while (destFile.exists());

        return "file://" + destDirPath + File.separator + candidate;
    }

    /**
     * @throws IOException
     *
     * This will copy the entire file without any other processing - it assumes its not
     * compressed.
     */

    private static void copyAsset(AssetFileDescriptor afd, File copyTo) throws IOException
    {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(copyTo));

            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after logging so createWallpaperFile can delete the
            // partial file and show the failure toast.
            throw e;
        } finally {
            // Both streams are closed in finally whether the copy succeeded or not; closing the
            // output flushes its buffer to the file.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private Intent createShareImageIntent(int position, boolean canShareInternal)  {
        Intent shareIntent = null;
        if (canShareInternal)
        {
            shareIntent = new Intent(Intent.ACTION_SEND);
            // The share intent always declares image/jpeg, whatever the asset's extension.
            shareIntent.setType("image/jpeg");
            final String path = getPhotoPath(position);
            if (!path.equals("")) {
                // The stream is a content URI made of the provider authority followed by the asset
                // path, for example
                // ".../FileAssetProvider/Photogallery_1593854308_eded5cb9be/gallery_0/sunset.jpg",
                // so no file is copied for sharing.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev19481.app816397.provider.FileAssetProvider/" + path));
                String shareTitle = getString(R.string.share_using) ;
                // The send intent is wrapped in a chooser titled with share_using, and the caller
                // starts the chooser itself.
                shareIntent = Intent.createChooser(shareIntent, shareTitle);
            } else {
                // Returns null when the photo has no file entry; onContextItemSelected checks for
                // null before starting anything.
                shareIntent = null;
            }
        }

        return shareIntent;
    }
}
