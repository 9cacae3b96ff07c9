/*
 * Full-screen black pager that shows each string in the URLS extra as a QR bitmap in a zoomable
 * PhotoView. Each bitmap is square and as wide as the screen. It opens on the page given by
 * POSITION. The inner adapter builds pages when the pager asks for them and removes them when the
 * pager drops them. A tap on any page finishes the activity with a fade-out.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.ZXingUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EWMBroadImgActivity extends BaseNoImmActivity {

    public static final String POSITION = "position";
    public static final String URLS = "urls";
    public static final String URLSSMAL = "URLSSMAL";

    private Bitmap bitmap;
    private Drawable drawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager mViewPager = new ViewPager(this);
        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mViewPager.setBackgroundColor(Color.BLACK);
        setContentView(mViewPager);

        // The URLS extra must be present, since getCount() calls size() on this list.
        List<String> mPhotoList = getIntent().getStringArrayListExtra(URLS);
        int position = getIntent().getIntExtra(POSITION, 0);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(mPhotoList, this);
        mViewPager.setAdapter(adapter);
        // POSITION defaults to 0 when absent; ViewPager clamps an index past the last page to the
        // last one.
        mViewPager.setCurrentItem(position);

    }

    private class PhotoPagerAdapter extends PagerAdapter {

        public List<String> mList;
        public Activity mActivity;
        public LayoutInflater inflater;

        PhotoPagerAdapter(List<String> list, Activity activity) {
            this.mList = list;
            this.mActivity = activity;
            inflater = LayoutInflater.from(EWMBroadImgActivity.this);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a new view and a new bitmap, so a page revisited after it was
            // destroyed encodes its string again.
            PhotoView photoView = new PhotoView(mActivity);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            photoView.setOnViewTapListener(mListener);
            String ewmStr = mList.get(position);
            Log.e("headimg","headimg1="+ewmStr);
            // Each entry is rendered as a QR code sized to the screen width
            Bitmap bitmap = ZXingUtils.createNoMargianQRImage(ewmStr,
                    DisplayUtils.getScreenW(mActivity),
                    DisplayUtils.getScreenW(mActivity),
                    getExternalCacheDir().getAbsolutePath());

            photoView.setImageBitmap(bitmap);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because instantiateItem returns the PhotoView itself, the object passed here is that
            // view and can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works only because each page object and its view are the same
            // instance.
            return view == o;
        }

        /**
         * One listener instance serves every page, since what it does does not depend on which
         * page was tapped.
         */
        PhotoViewAttacher.OnViewTapListener mListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View photoView, float x, float y) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                            // Zero for the enter animation and fade_out for the exit leave the
                            // incoming screen unanimated while this one fades out.
                            mActivity.overridePendingTransition(0, R.anim.fade_out);
                        }
                    });
                }
            }
        };

    }
}
