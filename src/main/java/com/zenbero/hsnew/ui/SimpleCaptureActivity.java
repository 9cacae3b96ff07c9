/*
 * Handles the text decoded by the scanner screen it extends. An empty result shows a failure toast
 * and keeps scanning. Text containing either of two accepted registration link prefixes is
 * forwarded whole to ApplyPartScanActivity, and anything else shows a toast instead. Both
 * non-empty cases close the scanner.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenbero.hsnew.R;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class SimpleCaptureActivity extends CaptureActivity {

    private String TAG = "SimpleCaptureActivity";
    private AlertDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleResult(String result) {

        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, R.string.scan_failed, Toast.LENGTH_SHORT).show();
            // Resumes the camera preview so the user can scan again without reopening the screen.
            restartPreview();
        } else {
            Log.e(TAG, "handleResult=" + result);

            // 只接受本应用的注册二维码
            if (result.contains("http://app.example/home/login/reg_user?uid=")||result.contains("http://app-cn.example/home/login/reg_user?uid=")) {

                Intent intent = new Intent(this, ApplyPartScanActivity.class);
                intent.setAction("ToApplyPartnerAct");
                // The full scanned text is passed on, and finish removes the scanner from the back
                // stack.
                intent.putExtra("fxrPath", result);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, R.string.qsmgappzqdewmstr, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
