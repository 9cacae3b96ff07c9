/*
 * Lists ZGDetailEntity goods in pjstoreitem_layout rows held by PJStoreHolder, using one row type
 * for every position. Each bind loads the item's img through Glide from the image host prefix and
 * renders title as HTML. It shows money as given and tags the whole row with its position for the
 * one listener set by setOnClickListener. getItemCount reports 0 when the list is null, so no row
 * is bound in that case.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.ZGDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class ZGNewStoreAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is kept by reference. Changes made by the owner only show after the adapter is
     * notified.
     */
    private List<ZGDetailEntity.DataBean.GoodslistBean> goodslist;
    private final LayoutInflater inflater;

    private int TYPE0 = 0;
    private int TYPE1 = 1;

    /**
     * The listener is shared by every row's outer layout and is null until setOnClickListener is
     * called.
     */
    private View.OnClickListener onClickListener;

    public ZGNewStoreAdapter(Context context, List<ZGDetailEntity.DataBean.GoodslistBean> goodslist) {
        this.context = context;
        this.goodslist = goodslist;
        if (null == this.goodslist) {
            new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so every position gets the same layout and holder.
        View view = inflater.inflate(R.layout.pjstoreitem_layout, parent, false);
        return new PJStoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreHolder pjStoreHolder = (PJStoreHolder) holder;
        // A null entry skips all writes, so the row keeps the image, text and tag of the item it
        // last showed.
        ZGDetailEntity.DataBean.GoodslistBean goodsBean = goodslist.get(position);
        if (goodsBean != null) {
            String img = goodsBean.getImg();
            String title = goodsBean.getTitle();
            String money = goodsBean.getMoney();
            // Glide binds the load to the context and the ImageView, so a recycled row's earlier
            // request is replaced by this one.
            Glide.with(context).load("http://img.shop.example/" + img).into(pjStoreHolder.pjStoreImg);
            // Html.fromHtml turns markup and entities in title into styled text. For example,
            // "A&amp;B" shows as "A&B".
            pjStoreHolder.pjStoreTitle.setText(Html.fromHtml(title));
            // money is shown exactly as received, with no currency sign or formatting added.
            pjStoreHolder.pjStorePriceText.setText(money);
            // The position tag lets the shared listener know which item was tapped, and it is
            // rewritten on every bind because holders are recycled.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never asks onBindViewHolder for a
        // position.
        return goodslist == null ? 0 : goodslist.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * pjStoreBQRecyc, qianText and qianImg are bound but never written in onBindViewHolder, so
     * they keep what the layout gives them.
     */
    class PJStoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        TextView pjStoreTitle;
        @BindView(R.id.pjStoreBQRecyc)
        RecyclerView pjStoreBQRecyc;
        @BindView(R.id.qianText)
        TextView qianText;
        @BindView(R.id.qianImg)
        ImageView qianImg;
        @BindView(R.id.pjStorePriceText)
        TextView pjStorePriceText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;

        public PJStoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ProblemHolder extends RecyclerView.ViewHolder {
        public ProblemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
