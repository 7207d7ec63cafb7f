package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in for the Android-Image-Cropper library's CropImage helper (this app's own small
 * version): picks an image from the gallery or the camera, and "crops" by handing the image to the
 * system editor (Intent.ACTION_EDIT), since there is no crop screen here.
 */
public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** Camera output file, in the app's external cache dir. */
    private static final String CAPTURE_FILE_NAME = "pickImageResult.jpeg";

    private CropImage() {
    }

    /**
     * A chooser over the gallery (ACTION_GET_CONTENT image/*), with the camera (ACTION_IMAGE_CAPTURE
     * into the app's external cache) offered as an initial intent when there is an external cache
     * dir. includeDocuments is accepted and ignored: the gallery intent already reaches documents.
     */
    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        Uri output = getCaptureImageOutputUri(context);
        if (output != null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(context, output));
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {camera});
        }
        return chooser;
    }

    /**
     * The picked image: the result's data Uri, or the camera output file's (file://) Uri when the
     * result has no data or is the capture action. Null when the camera was used without an
     * external cache dir.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean camera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return camera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * True on API 23+ when READ_EXTERNAL_STORAGE is not granted and uri is a content Uri that cannot
     * be opened without it.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < 23 || uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in == null;
        } catch (Exception e) {
            return true;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Reads the editor's answer; never null, and getUri() is null when there is no data Uri. */
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data != null ? data.getData() : null);
    }

    private static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : Uri.fromFile(new File(dir, CAPTURE_FILE_NAME));
    }

    /**
     * From API 24 a file:// Uri may not leave the app, so it goes out through the app's
     * FileProvider ("<package>.fileProvider", as declared in the manifest); other Uris, or a file
     * the provider cannot serve, go out unchanged.
     */
    private static Uri shareableUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24 && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",
                        new File(uri.getPath()));
            } catch (RuntimeException e) {
                // No such provider, or the file lies outside its paths.
                return uri;
            }
        }
        return uri;
    }

    /** Starts the edit ("crop") of one image. */
    public static final class ActivityBuilder {

        private final Uri mSource;

        ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * Opens the image in the system editor for result with request code 203 delivered to
         * fragment. When no editor is installed, fragment.onActivityResult gets 203 with result
         * code 204 and no data at once.
         */
        public void start(Context context, Fragment fragment) {
            Intent edit = new Intent(Intent.ACTION_EDIT);
            edit.setDataAndType(shareableUri(context, mSource), "image/*");
            edit.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                fragment.startActivityForResult(edit, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
            }
        }
    }

    /** The editor's answer. */
    public static class ActivityResult {

        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        /** The result intent's data Uri, or null. */
        public Uri getUri() {
            return mUri;
        }
    }
}
