/*
 * Puts the text sorce on the system clipboard as plain text under the label "Label", then shows s
 * as a short toast.
 */
package com.zenbero.hsnew.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class StringUtil {
    public static void copyStr(Context context, String sorce, String s) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", sorce);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
