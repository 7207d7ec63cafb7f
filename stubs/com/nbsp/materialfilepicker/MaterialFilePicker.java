package com.nbsp.materialfilepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the MaterialFilePicker library's builder (this app's own small version): there is
 * no picker screen, so start() asks the system for any openable file, in a chooser titled with
 * the title, for result with the request code. The result's data Uri is the picked file.
 */
public class MaterialFilePicker {

    private Fragment mFragment;
    private int mRequestCode;
    private CharSequence mTitle;

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** Accepted and ignored: the system picker decides what it shows. */
    public MaterialFilePicker withHiddenFiles(boolean show) {
        return this;
    }

    public MaterialFilePicker withTitle(String title) {
        mTitle = title;
        return this;
    }

    /** @throws IllegalStateException when no fragment was given */
    public void start() {
        if (mFragment == null) throw new IllegalStateException("withSupportFragment must be called before start");
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType("*/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        mFragment.startActivityForResult(Intent.createChooser(get, mTitle), mRequestCode);
    }
}
