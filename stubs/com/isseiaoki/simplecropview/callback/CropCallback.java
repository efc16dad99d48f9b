// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.callback.CropCallback (SimpleCropView is not
// served by any registry reached here): receives the cropped bitmap of CropImageView.cropAsync, or the
// error that stopped the crop.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
