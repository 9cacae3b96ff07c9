package com.zenbero.hsnew.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenbero.hsnew.ui.CityGoodsSelectEntity;
import com.zenbero.hsnew.utils.netutil.NetStateReceiver;

import java.util.List;

/**
 * Application: 全局 Context, 及省市列表的内存缓存 (选择城市界面不必重复请求)
 */
public class AppContext extends Application {
    public static Context context;
    private static List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityData;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static List<CityGoodsSelectEntity.DataBean> getCityGoodsSelectEntityData() {
        return cityGoodsSelectEntityData;
    }

    public static void setCityGoodsSelectEntityDataCur(List<CityGoodsSelectEntity.DataBean> data) {
        cityGoodsSelectEntityData = data;
    }
}
