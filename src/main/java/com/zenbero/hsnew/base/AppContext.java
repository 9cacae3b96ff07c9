/*
 * Sets up process-wide state when the application starts: a static application Context, the
 * Logger's Android adapter, a receiver for connectivity broadcasts, and a Glide loader for
 * GlideUrl models. Before Glide fetches any http(s) image, the loader passes its url through
 * HttpBaseRequest.serverUrl, so images follow the same server override as Retrofit calls. A static
 * field also holds the province/city list between screens. It stays null until
 * setCityGoodsSelectEntityDataCur is called and is lost when the process ends.
 */
package com.zenbero.hsnew.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenbero.hsnew.ui.CityGoodsSelectEntity;
import com.zenbero.hsnew.utils.netutil.NetStateReceiver;

import java.io.InputStream;
import java.util.List;

/**
 * Application: 全局 Context, 及省市列表的内存缓存 (选择城市界面不必重复请求)
 */
public class AppContext extends Application {
    /**
     * Set in onCreate from getApplicationContext. It is null for code that runs before the
     * Application is created, and it is not tied to any Activity.
     */
    public static Context context;
    private static List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityData;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The receiver is registered on the Application, so it receives CONNECTIVITY_ACTION
        // broadcasts for as long as the process runs.
        registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Glide's http(s) loads go through HttpBaseRequest.serverUrl (hsnew.server), as Retrofit's do.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return super.buildLoadData(new GlideUrl(HttpBaseRequest.serverUrl(url.toStringUrl())), width, height, options);
                    }
                };
            }
        });
    }

    public static List<CityGoodsSelectEntity.DataBean> getCityGoodsSelectEntityData() {
        return cityGoodsSelectEntityData;
    }

    public static void setCityGoodsSelectEntityDataCur(List<CityGoodsSelectEntity.DataBean> data) {
        cityGoodsSelectEntityData = data;
    }
}
