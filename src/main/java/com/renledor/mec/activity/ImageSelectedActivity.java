/*
 * Previews an image whose Uri arrives in an intent extra and lets the caller accept or cancel it.
 * The OK menu item returns the current Uri with RESULT_OK and the up arrow returns
 * RESULT_CANCELED. A successful CropImage result replaces the Uri and redraws it, and the current
 * Uri is saved in the instance state under the same key as the extra, so a recreated screen keeps
 * a cropped image.
 */
package com.renledor.mec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.renledor.mec.R;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

public class ImageSelectedActivity extends AppCompatActivity {

    private ImageView mImageView;
    /**
     * Current image; starts as the extra, may be replaced by a crop result, and is what OK sends
     * back.
     */
    private Uri mImageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selected);


        // The up arrow in the action bar acts as cancel; the empty title leaves only the image.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        mImageView = findViewById(R.id.iv_image_selected);
        mImageUri = getIntent().getParcelableExtra(Constant.IMAGE_SELECTED_EXTRA_SOURCE);
        // A recreated screen (e.g. rotated) shows the Uri it had, which may be a cropped one.
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable(Constant.IMAGE_SELECTED_EXTRA_SOURCE);
        }
        // A missing or Uri.EMPTY extra leaves the view blank.
        if (mImageUri != null && !mImageUri.equals(Uri.EMPTY))
            reloadImage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the intent extra so onCreate can read it back the same way.
        outState.putParcelable(Constant.IMAGE_SELECTED_EXTRA_SOURCE, mImageUri);
    }

    private void reloadImage() {
        mImageView.setImageURI(mImageUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // data to send back to calling activity
        Intent data = new Intent();

        if (item.getItemId() == android.R.id.home) {
            // Cancel still sends an empty data intent, with no Uri in it.
            setResult(RESULT_CANCELED,data);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_ok) {
            // This is the current Uri, so after a crop the caller receives the cropped image, not
            // the original.
            data.putExtra(Constant.IMAGE_SELECTED_EXTRA_SOURCE, mImageUri);
            setResult(RESULT_OK,data);
            finish();
        }


        // Items other than home and OK get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for any other request code are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                mImageUri = result.getUri();
                reloadImage();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utils.Toast(getApplicationContext(), getResources().getString(R.string.crop_failed));
            }
        }
    }
}
