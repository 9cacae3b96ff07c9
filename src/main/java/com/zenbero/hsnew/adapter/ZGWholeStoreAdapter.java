/*
 * Shows ZGDetailEntity goods in pjstoreitem_layout rows held by PJStoreHolder. Every position uses
 * one layout. onBindViewHolder loads the item's img through Glide from the image host prefix and
 * sets title as HTML and money as plain text. It tags the whole row with its position for the
 * single listener the owner supplies through setOnClickListener. A null list yields zero rows.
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

import java.util.List;

public class ZGWholeStoreAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference, so the adapter must be notified after the owner changes it.
     */
    private List<ZGDetailEntity.DataBean.GoodslistBean> goodslist;
    private final LayoutInflater inflater;

    /**
     * Every row's outer layout shares this listener. Rows bound before it is set keep null until
     * they are bound again.
     */
    private View.OnClickListener onClickListener;

    public ZGWholeStoreAdapter(Context context, List<ZGDetailEntity.DataBean.GoodslistBean> goodslist) {
        this.context = context;
        this.goodslist = goodslist;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // only for layout params.
        View view = inflater.inflate(R.layout.pjstoreitem_layout, parent, false);
        return new PJStoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreHolder pjStoreHolder = (PJStoreHolder) holder;
        ZGDetailEntity.DataBean.GoodslistBean goodsBean = goodslist.get(position);
        // When the entry is null, nothing is written and the recycled holder keeps its previous
        // item's content and tag.
        if (goodsBean != null) {
            String img = goodsBean.getImg();
            String title = goodsBean.getTitle();
            String money = goodsBean.getMoney();
            Glide.with(context).load("http://img.shop.example/" + img).into(pjStoreHolder.pjStoreImg);
            // Markup in title is rendered as styled text. For example, "<b>X</b>" shows X in bold.
            pjStoreHolder.pjStoreTitle.setText(Html.fromHtml(title));
            pjStoreHolder.pjStorePriceText.setText(money);
            // The tag carries the bind-time position to the shared listener, and it is set on
            // every bind because holders are reused.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever reads from it.
        return goodslist == null ? 0 : goodslist.size();
    }

    /**
     * pjStoreBQRecyc, qianText and qianImg are bound but left untouched by onBindViewHolder, so
     * they show the layout's defaults.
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
}
