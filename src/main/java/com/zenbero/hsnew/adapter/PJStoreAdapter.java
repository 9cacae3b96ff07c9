/*
 * Shows a flat list of store goods, one row per DataBean. Each bind sets the PF marker, picks an
 * image or a text badge from catid, loads the picture by URL, renders the title as HTML and shows
 * the price. Every row's clickable container gets its adapter position as a tag, along with the
 * one listener set through setOnClickListener. That listener must be set before rows bind in order
 * to reach them.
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
import com.zenbero.hsnew.entity.PJSCFLItemEntity;

import java.util.List;

public class PJStoreAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Context context;
    private List<PJSCFLItemEntity.DataBean> pjStoreEntities;

    private View.OnClickListener onClickListener;

    public PJStoreAdapter(Context context, List<PJSCFLItemEntity.DataBean> pjStoreEntities) {
        this.context = context;
        this.pjStoreEntities = pjStoreEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.pjstoreitem_layout, parent, false);

        return new PJStoreHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreHolder pjStoreHolder = (PJStoreHolder) holder;
        PJSCFLItemEntity.DataBean dataBean = pjStoreEntities.get(position);
        // A null bean leaves the recycled row's views, old tag and old listener untouched.
        if(dataBean != null){
            String pfnum = dataBean.getPfnum();
            // Any non-null pfnum other than "0" shows the PF image; "0" or null uses GONE, so no
            // space is kept for it.
            if(pfnum != null) {
                if (!pfnum.equals("0")) {
                    pjStoreHolder.pFImg.setVisibility(View.VISIBLE);
                } else {
                    pjStoreHolder.pFImg.setVisibility(View.GONE);
                }
            }else{
                pjStoreHolder.pFImg.setVisibility(View.GONE);
            }

            String catid = dataBean.getCatid();
            // Same badge rule as the goods grid. "1" and "2" show the image badge with different
            // drawables and hide the text with INVISIBLE, so the layout does not shift. Other
            // values, or null, show the text badge instead, and both views are set on every path.
            if(catid != null) {
                if (catid.equals("1")) {
                    pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);//活动图标
                } else if (catid.equals("2")) {
                    pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                } else {
                    pjStoreHolder.qianText.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
                }
            }else{
                pjStoreHolder.qianText.setVisibility(View.VISIBLE);
                pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
            }

            String img = dataBean.getImg();
            String title = dataBean.getTitle();
            String money= dataBean.getMoney();
            // The bean's image path is appended to a fixed URL prefix, and Glide loads it
            // asynchronously into the row's image view.
            Glide.with(context).load("http://shop.example/" + img).into(pjStoreHolder.pjStoreImg);
            // The title is parsed as HTML, so markup in it is rendered rather than shown as
            // literal text.
            pjStoreHolder.pjStoreTitle.setText(Html.fromHtml(title));
            pjStoreHolder.pjStorePriceText.setText(money);
            // The tag is the adapter position at bind time, which the shared listener reads to
            // find the tapped bean.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return pjStoreEntities == null ? 0 : pjStoreEntities.size();
    }

    class PJStoreHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        TextView pjStoreTitle;
        @BindView(R.id.pjStoreBQRecyc)
        RecyclerView pjStoreBQRecyc;
        @BindView(R.id.qianText)
        TextView qianText;//圆圈的钱
        @BindView(R.id.qianImg)
        ImageView qianImg;
        @BindView(R.id.pjStorePriceText)
        TextView pjStorePriceText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        @BindView(R.id.pFImg)
        ImageView pFImg;//普发商品

        public PJStoreHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every annotated field from itemView when the holder is
            // created.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
