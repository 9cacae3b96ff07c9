/*
 * Shows a full-screen, swipeable gallery of remote images. The activity reads a list of image
 * paths and a start index from its intent. A pager adapter loads each path with Glide into a
 * zoomable PhotoView, and tapping any image closes the activity with a fade-out. The intent must
 * carry the URLS list, since the adapter calls size() on it.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoActivity extends FragmentActivity {


    /**
     * Intent extra with the index of the first image to show; it defaults to 0 when absent.
     */
    public static final String POSITION = "position";

    /**
     * Intent extra holding the string list of image paths, one page per entry.
     */
    public static final String URLS = "urls";

    public static final String URLSSMAL = "URLSSMAL";

    private Bitmap smallimgBitmap;
    private Drawable smallimgdrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager.setBackgroundColor(Color.BLACK);
        this.setContentView(pager);

        PagerAdapter adapter = new PhotoPagerAdapter(getIntent().getStringArrayListExtra(URLS), this);
        pager.setAdapter(adapter);
        // This call must follow setAdapter, because the pager ignores setCurrentItem while it has
        // no adapter. The index is clamped into range, so POSITION 5 with three paths opens index
        // 2.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));


    }

    private class PhotoPagerAdapter extends PagerAdapter {

        /**
         * 点击监听
         */
        PhotoViewAttacher.OnViewTapListener mListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                            mActivity.overridePendingTransition(0, R.anim.fade_out);
                        }
                    });
                }
            }
        };
        public List<String> mList;
        public Activity mActivity;
        public LayoutInflater inflater;

        PhotoPagerAdapter(List<String> list, Activity activity) {
            mList = list;
            mActivity = activity;
            inflater = LayoutInflater.from(PhotoActivity.this);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created for each page and returned as that page's key.
            // isViewFromObject relies on this identity, and destroyItem removes the same view.
            PhotoView photoView = new PhotoView(mActivity);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnViewTapListener(mListener);

            String url = mList.get(position);
            Log.e("headimg", "headimg1=" + url);

            // Glide is bound to the activity, so each request follows its lifecycle. The path is
            // appended to a fixed prefix, so list entries must be relative paths.
            Glide.with(mActivity).load("http://media.example/" + url).into(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
