// Stand-in for Android-Image-Cropper's CropImageView, because no registry serves it. The app uses only its
// CropShape enum (and of that only RECTANGLE), never the view.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum CropShape { RECTANGLE }

    private CropImageView() {
    }
}
