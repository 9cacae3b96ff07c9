/*
 * Binds each cart line into buycaritem_layout: a selection check image, the product image loaded
 * from a fixed base address plus the item's image path, the title, price and quantity, and the pf
 * count and amount. Four controls in the row (select, add, reduce, delete) each carry the line's
 * position as a tag and share one listener supplied by the caller, which must tell them apart by
 * view id.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.GlideImageLoader;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class BuyCarItemAdapter extends CommonRecyclerAdapter<PJSCBuyItemEntity.DataBean> {
    private View.OnClickListener onClickListener;

    public BuyCarItemAdapter(Context context, List<PJSCBuyItemEntity.DataBean> datas) {
        super(context, datas, R.layout.buycaritem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, PJSCBuyItemEntity.DataBean dataBean, int position, int type) {
        String pfnum = dataBean.getPfnum();
        String pfmoney = dataBean.getPfmoney();
        // Missing or blank pf values are shown as "0" and "0.0". The "0" default for pfnum also
        // hides the pf image and pf row below.
        if (pfnum == null || pfnum.isEmpty()) {
            pfnum = "0";
        }
        if (pfmoney == null || pfmoney.isEmpty()) {
            pfmoney = "0.0";
        }
        // For example, pfnum "3" shows pFImg and pfLinear, while null, "" or "0" hides both.
        boolean isPfNumZero = pfnum.equals("0");
        //true 不显示  false 显示
        holder.setImageByUrl(R.id.xjzfImg, dataBean.isIsselected() ? R.drawable.gou : R.drawable.weixuanzhong)
                .setImageByUrl(R.id.goodsImg, new GlideImageLoader("http://img.example/" + dataBean.getImg()))
                .setText(R.id.goodsTitleText, dataBean.getTitle())
                .setText(R.id.goodsPriceText, dataBean.getMoney())
                .setText(R.id.numText, dataBean.getNum())
                .setText(R.id.pfNumText, pfnum)
                .setText(R.id.pfMoneyText, pfmoney)
                .setViewVisibility(R.id.pFImg, isPfNumZero ? View.GONE : View.VISIBLE)
                .setViewVisibility(R.id.pfLinear, isPfNumZero ? View.GONE : View.VISIBLE);

        // Tags are set again on every bind because rows are recycled; the listener reads the tag
        // to find the cart line.
        View selectLinear = holder.getView(R.id.selectLinear);
        selectLinear.setTag(position);
        selectLinear.setOnClickListener(onClickListener);

        View addLinear = holder.getView(R.id.addLinear);
        addLinear.setTag(position);
        addLinear.setOnClickListener(onClickListener);

        View reduceLinear = holder.getView(R.id.reduceLinear);
        reduceLinear.setTag(position);
        reduceLinear.setOnClickListener(onClickListener);

        View deletLinear = holder.getView(R.id.deletLinear);
        deletLinear.setTag(position);
        deletLinear.setOnClickListener(onClickListener);

    }

    /**
     * Rows bound before this call keep the older listener until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
