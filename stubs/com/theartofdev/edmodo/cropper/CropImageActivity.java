// Stand-in for Android-Image-Cropper's CropImageActivity, because no registry serves it. It does not crop:
// it hands the source image back unchanged as the result (RESULT_OK with a CropImage.ActivityResult under
// CROP_IMAGE_EXTRA_RESULT), or RESULT_CANCELED when no source came. It must be declared in the manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = extras == null ? null : extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source)));
        }
        finish();
    }
}
