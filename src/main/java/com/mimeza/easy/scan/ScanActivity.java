/*
 * Screen with a button that opens the zxing capture activity and shows the scanned text. The click
 * checks permissions through PermissionUtils. Capture then starts either directly or from
 * onPermissionsResult after the permission request. The result comes back to onActivityResult
 * under request code 1001, so startCapture and onActivityResult must keep that number identical.
 */
package com.mimeza.easy.scan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.mimeza.easy.R;
import com.google.zxing.client.android.utils.PermissionUtils;
import com.mimeza.easy.base.BaseActivity;
import com.mimeza.easy.databinding.ScanMainBinding;

public class ScanActivity extends BaseActivity<ScanMainBinding> {
    @Override
    public int bindLayout() {
        return R.layout.scan_main;
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        mBinding.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from checkPermissions leads to a permission request, and capture
                // then starts from onPermissionsResult instead of here.
                if (PermissionUtils.checkPermissions(ScanActivity.this, PermissionUtils.getAllPermissions())) {
                    PermissionUtils.requestPermissions(ScanActivity.this, PermissionUtils.PERMISSION_CODE, PermissionUtils.getAllPermissions());
                } else {
                    startCapture();
                }
            }
        });
    }

    @Override
    public void onPermissionsResult() {
        super.onPermissionsResult();
        startCapture();
    }

    private void startCapture() {
        Intent startCaptureActivity = new Intent(this, CaptureActivity.class);
        startActivityForResult(startCaptureActivity, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored, so the previous result stays on
        // screen.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String resultString = data.getStringExtra(CaptureActivity.RESULT_SCAN_DATA);
            mBinding.tvResult.setText(resultString);

            Toast.makeText(this, "qrcode result is " + resultString, Toast.LENGTH_SHORT).show();
        }
    }
}
