/*
 * Asks for the right to install packages on Android 8.0 and later and reports the outcome to
 * whoever set the static sListener; it sets no layout of its own. onCreate requests the permission
 * at once, and a grant calls permissionSuccess and closes the activity. A refusal opens a dialog:
 * its Settings button sends the user to the unknown-sources screen for this package, whose return
 * is judged in onActivityResult, and its Cancel button reports failure and closes. sListener must
 * be set before each launch, because onDestroy clears it.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.zenbero.hsnew.R;

public class AndroidOPermissionActivity extends Activity {

  /**
   * Android 8.0 安装应用更新权限申请Code
   */
  public static final int INSTALL_PACKAGES_REQUESTCODE = 1;

  /**
   * 回调接口实例
   */
  public static AndroidOInstallPermissionListener sListener;

  /**
   * Held in a field so the button handlers, which are built before the dialog exists, can dismiss
   * it.
   */
  private AlertDialog mAlertDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Below Android 8.0 the activity closes without calling the listener at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ActivityCompat.requestPermissions(this,new String []{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
    } else {
      finish();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (INSTALL_PACKAGES_REQUESTCODE == requestCode) {
      // An empty result array, as for an interrupted request, is treated as a refusal.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (sListener != null) {
          sListener.permissionSuccess();
            finish(); //授权了关闭本页面
        }
      } else {
        showDialog();   //授权不了进入安装授权页面
      }
    }
  }

  private void showDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.app_name);
    builder.setMessage("为了正常升级 示例应用，请点击设置按钮，允许安装未知来源应用，本功能只限用于 示例应用 版本升级");
    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
      @RequiresApi(api = Build.VERSION_CODES.O)
      @Override
      public void onClick(DialogInterface dialog, int which) {
        startInstallPermissionSettingActivity();
        // The activity stays open behind the settings screen, waiting for onActivityResult.
        mAlertDialog.dismiss();
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (sListener != null) {
          sListener.permissionFail();
        }
        mAlertDialog.dismiss();
        finish();
      }
    });
    mAlertDialog = builder.create();
    mAlertDialog.show();
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void startInstallPermissionSettingActivity() {
    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
      Uri.parse("package:" + getPackageName()));
    // The same request code is reused so onActivityResult can recognise the return from the
    // settings screen.
    startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode,
                                  Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or any result other than RESULT_OK, is reported as failure; the
    // activity closes in every case.
    if (requestCode == INSTALL_PACKAGES_REQUESTCODE && resultCode == RESULT_OK) {
      if (sListener != null) {
        sListener.permissionSuccess();
      }
    } else {
      if (sListener != null) {
        sListener.permissionFail();
      }
    }
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the static reference stops it from holding the caller after this activity is gone.
    sListener = null;
  }

  public interface AndroidOInstallPermissionListener {
    void permissionSuccess();

    void permissionFail();
  }
}
