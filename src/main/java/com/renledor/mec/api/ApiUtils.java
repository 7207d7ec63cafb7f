/*
 * Builds okhttp multipart pieces for uploads: plain text fields, and file parts that carry the
 * file's name. with stores the given activity in a static field and returns one shared instance.
 * The Uri overload of prepareFilePart resolves the file through that activity, so with must be
 * called first.
 */
package com.renledor.mec.api;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afilechooser.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiUtils {

    private static ApiUtils instance = null;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Static and replaced on every with call, so the activity passed last is the one used.
     */
    static Activity activity;

    public static ApiUtils with(Activity _activity) {
        if (instance == null) {
            instance = new ApiUtils();
        }
        activity = _activity;
        return instance;
    }

    @NonNull
    public static RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Create part from uri.
     */
    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {

        MultipartBody.Part part;
        File file = FileUtils.getFile(activity, fileUri);

        // When the Uri cannot be resolved to a file, the method returns null instead of a part.
        if (file == null) {
            part = null;
        } else {
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse(MULTIPART_FORM_DATA),
                            file);

            // MultipartBody.Part is used to send also the actual file name
            part = MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }

        return part;
    }

    /**
     * Create part from file path.
     */
    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, String flePath) {

        MultipartBody.Part part;
        File file = new File(flePath);

        if (file == null) {
            part = null;
        } else {
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse(MULTIPART_FORM_DATA),
                            file);

            // MultipartBody.Part is used to send also the actual file name
            part = MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }

        return part;
    }
}
