/*
 * Returns File objects for two fixed picture names in the app's internal files directory; building
 * them creates nothing on disk.
 */
package com.zenbero.hsnew.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static File getSaveFrontFile(Context context){
        return new File(context.getFilesDir(), "idcart_front_pic.jpg"); //获取系统存储数据的目录
    }
    public static File getSaveBackFile(Context context){
        return new File(context.getFilesDir(), "idcart_back_pic.jpg"); //获取系统存储数据的目录
    }
}
