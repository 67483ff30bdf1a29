package com.mimeza.utils.base;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.mimeza.utils.utils.LogUtils;
import com.mimeza.utils.utils.PhotoUtils;

/**
 *通用基类
 *
 */
public class LibActivity extends AppCompatActivity{
    /**
     * Turns an album pick or a camera capture result into an image path and passes it to
     * photoResult; subclasses override photoResult to receive the path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111://相册
                // Any exception while reading the returned image is printed, and photoResult is
                // then not called.
                try {
                    Uri imageUri = data.getData();
                    this.photoResult(PhotoUtils.getImagePath(this, imageUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 211://照相机
                // A result code of 0 (RESULT_CANCELED) deletes the prepared image URI instead of
                // reporting it. The camera path reads the location from the static
                // PhotoUtils.imageUri, not from the returned intent.
                if (resultCode == 0) {
                    PhotoUtils.deleteImageUri(this, PhotoUtils.imageUri);
                } else {
                    this.photoResult(PhotoUtils.getImagePath(this, PhotoUtils.imageUri));
                }
                break;

            default:
                break;
        }
    }

    /**
     * 手机相册或照相机获取返回imagePath
     * @param imagePath 地址
     */
    public void photoResult(String imagePath) {
        LogUtils.d(imagePath);
    }
}
