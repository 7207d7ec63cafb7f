package com.afilechooser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the aFileChooser library's FileUtils (this app's own small version): turns a picked
 * Uri into a File, copying content the app cannot reach by path into its cache dir.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The File behind uri: a file:// (or scheme-less) Uri's path; for a content:// Uri the
     * provider's MediaStore _data path when it gives one, else a copy of the content in
     * context.getCacheDir() named after its display name (or the Uri's last path segment).
     * Null when uri is null, of another scheme, or cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return null;
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (path != null && path.length() > 0) return new File(path);
        return copyToCache(context, uri);
    }

    /** ACTION_GET_CONTENT for any openable file. */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** One string column of the Uri's first row, or null when the provider does not give it. */
    private static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index);
            }
        } catch (Exception e) {
            // Providers may refuse unknown columns; that just means "not given".
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.length() == 0) name = uri.getLastPathSegment();
        if (name != null) name = name.replace('/', '_').replace('\\', '_');
        if (name == null || name.length() == 0 || name.equals(".") || name.equals("..")) name = "file";
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            out.close();
            out = null;
            return file;
        } catch (Exception e) {
            closeQuietly(out);
            out = null;
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
