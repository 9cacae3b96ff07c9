/*
 * Shows one or more photos as square ImageViews built in code, without a layout file. Each side is
 * a third of the screen width left after the left and right insets and a fixed 100dp. Tapping a
 * photo opens PhotoActivity with the tapped position and a copy of every path, using a fade-in
 * transition. Image loading is posted to run on a later pass of the UI thread. The view type only
 * records whether the list holds exactly one path.
 */
package com.zenbero.hsnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.ui.PhotoActivity;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.GlideHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PhotoAdapter.class";
    private static final int TYPE_SINGLE = 0x01;
    private static final int TYPE_MULTI = 0x02;
    private List<String> imgPaths;//所有图片的路径

    protected Context mContext;

    /**
     * The left and right insets arrive in dp and are stored in pixels.
     */
    private final int left;
    private final int right;

    private int bitMapWidth = 0;
    private int bitMapHeight = 0;

    /**
     * Cell side in pixels from the most recent onCreateViewHolder call.
     */
    private int size;

    /**
     * Wraps the single path in a new one-element list, so getItemViewType reports TYPE_SINGLE for
     * every position.
     */
    public PhotoAdapter(String single, Context context, int left, int right) {
        imgPaths = new ArrayList<>();
        imgPaths.add(single);
        this.mContext = context;
        this.left = DisplayUtils.dip2px(mContext, left);
        this.right = DisplayUtils.dip2px(mContext, right);
    }

    public PhotoAdapter(List<String> data, Context context, int left, int right) {
        this.imgPaths = data;
        // A null list becomes empty, so getItemCount and getItemViewType never read null.
        if (this.imgPaths == null) {
            this.imgPaths = new ArrayList<>();
        }
        this.mContext = context;
        this.left = DisplayUtils.dip2px(mContext, left);
        this.right = DisplayUtils.dip2px(mContext, right);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(mContext);
        int screenWidth = DisplayUtils.getScreenW(mContext);
        LinearLayout.LayoutParams params;
        // Both branches give the same side. For example, a 1080px screen with 30px insets on each
        // side and 100dp at 3x density (300px) gives (1080-30-30-300)/3 = 240px.
        if (viewType == TYPE_SINGLE) {
            size = (screenWidth - left - right - DisplayUtils.dp2px(mContext, 100)) / 3;
            params = new LinearLayout.LayoutParams(size, size);
        } else {
            int singleWidth = (screenWidth - left - right - DisplayUtils.dp2px(mContext, 100)) / 3;
            size = singleWidth;
            params = new LinearLayout.LayoutParams(singleWidth, singleWidth);
        }

        Log.e(TAG, "onCreate()=" + screenWidth + "   " + left + "   " + size);
        params.gravity = Gravity.CENTER;
        // The 5dp margins on the bottom, left and right sit outside the computed side, so each
        // cell takes more room than size.
        params.bottomMargin = DisplayUtils.dip2px(mContext, 5);
        params.rightMargin = DisplayUtils.dip2px(mContext, 5);
        params.leftMargin = DisplayUtils.dip2px(mContext, 5);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new PhotoViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // p is final so the posted Runnable can capture it. It is the position at bind time and is
        // not read again when the load runs.
        final int p = position;

        final ImageView itemView = (ImageView) holder.itemView;
        ViewCompat.setTransitionName(itemView, "photo");
        // The position is stored with the view's own id as the key, and mListener reads it back
        // with the same key.
        itemView.setTag(itemView.getId(), position);
        itemView.setBackgroundColor(Color.parseColor("#fafafa"));
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemView.setOnClickListener(mListener);
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (imgPaths.size() == 1) {
                    Logger.d("http://img.shop.example/" + imgPaths.get(p));
                    GlideHelper.loadingIMG(itemView, "http://img.shop.example/" + imgPaths.get(p));
                } else {
                    GlideHelper.loadingIMG(itemView, "http://img.shop.example/" + imgPaths.get(p));
                }
            }
        });
    }


    /**
     * Shared by every cell. The context must be an Activity, because it is cast to one to call
     * overridePendingTransition after PhotoActivity starts.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putExtra("position", (int) v.getTag(v.getId()));
            // Copies the paths into a new ArrayList, since putStringArrayListExtra takes an
            // ArrayList while imgPaths may be any List.
            ArrayList<String> photos = new ArrayList<>();
            for (int x = 0; x < imgPaths.size(); x++) {
                photos.add(imgPaths.get(x));
            }
            intent.putStringArrayListExtra("urls", photos);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.fade_in, 0);
        }
    };

    @Override
    public int getItemViewType(int position) {
        // The type depends on the size of the whole list, not on the position, so all cells share
        // one type at any given time.
        if (imgPaths.size() == 1) {
            return TYPE_SINGLE;
        } else {
            return TYPE_MULTI;
        }
    }

    @Override
    public int getItemCount() {
        return imgPaths.size();
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
