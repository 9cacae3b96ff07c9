/*
 * Shows a list of image paths, each loaded into one ImageView after a fixed host prefix. The
 * position is stored as a tag keyed by R.id.personDyItemImg. Every image shares the listener set
 * through setOnClickListener, which can read that keyed tag to find which path was tapped.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;

import java.util.List;

public class PersonDyImgAdapter extends RecyclerView.Adapter {
    private List<String> dyItems;
    private Context context;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;

    public PersonDyImgAdapter(Context context, List<String> dyItems) {
        this.context = context;
        this.dyItems = dyItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.persondyimgitem_layout, parent, false);
        return new DyGrideHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DyGrideHolder dyGrideHolder = (DyGrideHolder) holder;
        String url = dyItems.get(position);
        Log.e("PersonDyImgAdapter", "imgpath=" + url);
        Glide.with(context).load("http://img.shop.example/" + url).into(dyGrideHolder.personDyItemImg);
        // A keyed tag is used, so a listener must read it with getTag(R.id.personDyItemImg), not
        // getTag(). Using an id resource as the key is what setTag with a key requires.
        dyGrideHolder.personDyItemImg.setTag(R.id.personDyItemImg, position);
        dyGrideHolder.personDyItemImg.setOnClickListener(onClickListener);
    }

    /**
     * Read at bind time, so only rows bound after this call get the new listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return dyItems.size();
    }

    class DyGrideHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personDyItemImg)
        ImageView personDyItemImg;

        public DyGrideHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
