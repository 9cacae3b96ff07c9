/*
 * Static helpers load images into an ImageView through Glide with center crop and no animation,
 * and every helper except the splash loader uses a gray mask as both placeholder and error image.
 * Each helper sets its own memory and disk cache policy. On Android M and later, the URL helpers
 * that add a RequestListener set the drawable themselves and return true, so Glide treats the
 * event as handled and its target does not apply it again. The instance fields and getImageUrl
 * stand apart, and no static loader reads or writes them.
 */
package com.zenbero.hsnew.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.AppContext;

public class GlideHelper {
    private long mTotalBytes = 0;
    private long mLastBytesRead = 0;
    private boolean mLastStatus = false;
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private Object mImageUrlObj;

    public static void loadingIMG(final ImageView view, String url){
        final RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mask_gray_f4)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存功能
                .skipMemoryCache(false)
                .error(R.drawable.mask_gray_f4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setImageResource(R.drawable.mask_gray_f4);
            Glide.with(AppContext.context).load(url)
                    .apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning true stops the target from showing the error drawable, so the mask
                    // is set here by hand instead.
                    view.setImageResource(R.drawable.mask_gray_f4);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning true makes the target skip its own set, so this is the only place
                    // the loaded image reaches the view.
                    view.setImageDrawable(resource);
                    return true;
                }
            }).into(view);
        }else {
            // With no listener, Glide's target applies the placeholder, the result and the error
            // image by itself.
            Glide.with(AppContext.context).load(url).apply(options).into(view);
        }
    }
    public static void loadingIMG(final ImageView view, String url, int targetWidth, int targetHeight){
        final RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mask_gray_f4)
                .centerCrop()
                .dontAnimate()
                .override(targetWidth,targetHeight)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 使用磁盘缓存
                .error(R.drawable.mask_gray_f4);
        // Both branches issue the same bitmap request; the M branch only sets the mask first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setImageResource(R.drawable.mask_gray_f4);
            Glide.with(AppContext.context).asBitmap().load(url)
                    .apply(options).into(view);
        }else {
            Glide.with(AppContext.context).asBitmap().load(url).apply(options).into(view);
        }
    }

    /**
     * 获取imageUrl
     *
     * @return
     */
    public String getImageUrl() {
        // Returns the stored object only when it is a String; null and any other type both give
        // null.
        if (mImageUrlObj == null) {
            return null;
        }
        if (mImageUrlObj instanceof String) {
            return (String) mImageUrlObj;
        }
        return null;
    }

    /**
     * 加载本地大图
     * @param drawableId
     */
    public static void loadResource(@DrawableRes int drawableId, @NonNull ImageView imageView) {
        Resources resources = imageView.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int displayWidth = dm.widthPixels;
        final int displayHeight = dm.heightPixels;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mask_gray_f4)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存功能
                .skipMemoryCache(true)
                .error(R.drawable.mask_gray_f4);

        Glide.with(imageView.getContext())
                .asBitmap()
                .load(drawableId)
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Wraps Glide's callback: once the view is measured, that size is dropped
                        // and half the display size is reported instead, so on a 1080 by 1920
                        // screen the image is decoded and cropped to 540 by 960.
                        super.getSize(new SizeReadyCallback() {

                            @Override
                            public void onSizeReady(int width, int height) {
                                //这里设置图片裁剪大小
                                cb.onSizeReady(displayWidth / 2, displayHeight / 2);
                            }
                        });
                    }
                });
    }

    /**
     * 加载闪屏页广告
     * @param view
     * @param url
     */
    public static void loadSplashImg(ImageView view, String url) {
        // No placeholder or error drawable is set, so the view keeps what it showed until the
        // image arrives.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存功能
                .skipMemoryCache(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Glide.with(AppContext.context)
                    .load(url).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returns true without touching the view, so on failure the previous content
                    // stays.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    view.setImageDrawable(resource);
                    return true;
                }
            }).into(view);
        } else {
            Glide.with(AppContext.context).load(url).apply(options).into(view);
        }
    }

}
