/*
 * A read-only content provider that serves files from the app's assets, with the URI path naming
 * the asset. query reports the asset's name, type and, when known, its size. openAssetFile and
 * openTypedAssetFile hand back a descriptor opened straight from the assets. Every row and type
 * reports image/jpeg whatever the asset holds.
 */
package com.ixlerel.dev19481.app816397;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate and shared by query and the open methods.
     */
    private AssetManager assetManager;

    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    /**
     * Returns a single row describing the asset named by the uri path.
     * The size column is only present when the asset length is known.
     */
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String path = uri.getPath().substring(1);

        // Zero means unknown size. It stays zero if openFd throws, for example for an asset that
        // cannot be opened as a descriptor.
        long uriLength = 0;
        if (path != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(path);
                if (afd != null) {
                    uriLength = afd.getLength();
                    try {
                        // The descriptor is only opened to read its length, so it is closed right
                        // away.
                        afd.close();
                    } catch (IOException ioe) {
                        // the length is already known
                    }
                }
            } catch(IOException ioe) {
                // length stays unknown
            }
        }

        String[] columns;
        // The SIZE column is left out entirely rather than filled with zero when the length is
        // unknown.
        if (uriLength == 0) {
            columns = new String[] {
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.MIME_TYPE,
                    MediaStore.Images.ImageColumns.DATA
            };
        } else {
            columns = new String[] {
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.MIME_TYPE,
                    MediaStore.Images.ImageColumns.DATA
            };
        }

        MatrixCursor cursor = new MatrixCursor(columns);

        // The row's values must match the column order chosen above. DISPLAY_NAME and DATA both
        // hold only the last path segment, so images/a.jpg yields a.jpg for each.
        if(uriLength == 0) {
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        } else {
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    uriLength,
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }

        return cursor;
    }

    /**
     * Writes are not supported: delete and update report zero rows and insert returns null.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return "image/jpeg";
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String selection,
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
                    throws FileNotFoundException {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
                    throws FileNotFoundException {
        // mode is ignored; assets are always opened read-only through openFd.
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                // An IOException is turned into FileNotFoundException, the only checked exception
                // these methods declare, with a localized message naming the URI.
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mode, Bundle opts)
                    throws FileNotFoundException {
        // Same lookup as openAssetFile; opts and any requested type are not consulted.
        String path = uri.getPath().substring(1);

        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    /**
     * Formats the unable_to_open_file string with the URI, using the application singleton because
     * the method is static.
     */
    private static String getErrorMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
