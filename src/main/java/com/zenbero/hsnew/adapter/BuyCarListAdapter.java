/*
 * Binds each order into buycarlist_layout: a badge that depends on pay, the order number, the
 * total amount, the total quantity of goods, a status button, and a nested list of the order's
 * goods. convert adds up the goods quantities and picks the button's text and style from stat. It
 * then builds a new inner adapter on every bind and passes it the order's pay value, so each goods
 * row repeats the same badge. The whole row, the status button and ckwlText each carry the order
 * position as a tag and share one listener supplied by the caller.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.GlideImageLoader;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class BuyCarListAdapter extends CommonRecyclerAdapter<BuyCarListEntity.DataBean> {
    private View.OnClickListener onClickListener;

    public BuyCarListAdapter(Context context, List<BuyCarListEntity.DataBean> datas) {
        super(context, datas, R.layout.buycarlist_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, BuyCarListEntity.DataBean dataBean, int position, int type) {
        View qianText = holder.getView(R.id.qianText);
        View qianImg = holder.getView(R.id.qianImg);
        // Each of pay "1" and "3" swaps the text for the image, with a different background; null
        // or any other value keeps the text and hides the image. INVISIBLE keeps the space of the
        // hidden view, so the row does not shift.
        String pay = dataBean.getPay();
        if (pay != null) {
            if (pay.equals("1")) {
                qianText.setVisibility(View.INVISIBLE);
                qianImg.setVisibility(View.VISIBLE);
                qianImg.setBackgroundResource(R.drawable.huodongtubiao);
            } else if (pay.equals("3")) {
                qianText.setVisibility(View.INVISIBLE);
                qianImg.setVisibility(View.VISIBLE);
                qianImg.setBackgroundResource(R.drawable.jydtubiao);
            } else {
                qianText.setVisibility(View.VISIBLE);
                qianImg.setVisibility(View.INVISIBLE);
            }
        } else {
            qianText.setVisibility(View.VISIBLE);
            qianImg.setVisibility(View.INVISIBLE);
        }


        // A null or empty goods list gives a count of 0 and is still handed to the inner adapter.
        List<BuyCarListEntity.DataBean.GoodslistBean> goodslist = dataBean.getGoodslist();
        int totalNum = 0;
        if (goodslist != null && goodslist.size() > 0) {
            for (BuyCarListEntity.DataBean.GoodslistBean goodslistBean : goodslist) {
                if (goodslistBean != null) {
                    // Null entries are skipped, and each num must parse as an int or binding
                    // throws NumberFormatException. For example, nums "2" and "3" give 5.
                    totalNum = totalNum + Integer.parseInt(goodslistBean.getNum());
                }
            }
        }

        String stat = dataBean.getStat();
        TextView qrshText = holder.getView(R.id.qrshText);
        // This default text stays for stat "0", empty, null or unknown values; only "1" replaces
        // it.
        String shztString = "去支付";
        View ckwlText = holder.getView(R.id.ckwlText);
        // Only "0" and "1" restyle the button and set ckwlText's visibility; other values keep
        // whatever background, colour and visibility the recycled row last had.
        if (stat != null && !stat.isEmpty()) {
            if (stat.equals("0")) {
                //去支付
                ckwlText.setVisibility(View.VISIBLE);
                qrshText.setBackgroundResource(R.drawable.hkhdshape);
                qrshText.setTextColor(ContextCompat.getColor(context,R.color.whitecolor));
            } else if (stat.equals("1")) {
                //查看订单
                shztString = "查看订单";
                ckwlText.setVisibility(View.GONE);
                qrshText.setBackgroundResource(R.drawable.hkbdshape);
                qrshText.setTextColor(ContextCompat.getColor(context,R.color.common__red));
            }

        }

        holder.setText(R.id.oderNumText, dataBean.getOrder_sn())
                .setText(R.id.oderGoodsSumPriceText, dataBean.getMoney())
                .setText(R.id.oderGoodsNumText, totalNum + "")
                .setText(R.id.qrshText, shztString);

        /**购物车里面的list*/
        RecyclerView recyclerView = holder.getView(R.id.oderRecyclerView);
        // A new layout manager and adapter are made on every bind, so the inner list shows this
        // order's goods and pay, not those of the row it was recycled from.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BuyCarInerListAdapter buyCarInerListAdapter = new BuyCarInerListAdapter(context, goodslist, pay);
        recyclerView.setAdapter(buyCarInerListAdapter);

        View wholeLinear = holder.getView(R.id.wholeLinear);
        wholeLinear.setTag(position);
        wholeLinear.setOnClickListener(onClickListener);
        // The listener gets the same position tag from three views and has to use the view id to
        // tell which one was tapped.
        qrshText.setTag(position);
        qrshText.setOnClickListener(onClickListener);
        ckwlText.setTag(position);
        ckwlText.setOnClickListener(onClickListener);

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inner adapter for one order's goods rows. It keeps the parent order's pay code so its badge
     * matches the outer row.
     */
    class BuyCarInerListAdapter extends CommonRecyclerAdapter<BuyCarListEntity.DataBean.GoodslistBean> {
        private String pay;

        public BuyCarInerListAdapter(Context context, List<BuyCarListEntity.DataBean.GoodslistBean> datas, String pay) {
            super(context, datas, R.layout.buycarlistitem_layout);
            this.pay = pay;
        }

        @Override
        public void convert(Context context, ViewHolder holders, BuyCarListEntity.DataBean.GoodslistBean dataBean, int position, int type) {
            String pfnum = dataBean.getPfnum();

            View qianText = holders.getView(R.id.qianText);
            View qianImg = holders.getView(R.id.qianImg);
            // Same badge rule as the outer row, applied to each goods row.
            if (pay != null) {
                if (pay.equals("1")) {
                    qianText.setVisibility(View.INVISIBLE);
                    qianImg.setVisibility(View.VISIBLE);
                    qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                } else if (pay.equals("3")) {
                    qianText.setVisibility(View.INVISIBLE);
                    qianImg.setVisibility(View.VISIBLE);
                    qianImg.setBackgroundResource(R.drawable.jydtubiao);
                } else {
                    qianText.setVisibility(View.VISIBLE);
                    qianImg.setVisibility(View.INVISIBLE);
                }
            } else {
                qianText.setVisibility(View.VISIBLE);
                qianImg.setVisibility(View.INVISIBLE);
            }

            //true 不显示  false 显示
            boolean hidePFImg = pfnum == null || pfnum.equals("0");
            // For example, pfnum "2" shows pFImg, null or "0" hides it, and an empty string still
            // shows it. The quantity gets an "x" prefix, so num "3" shows "x3".
            holders.setText(R.id.goodsTitleText, dataBean.getTitle())
                    .setText(R.id.goodsPriceText, dataBean.getDanjia())
                    .setText(R.id.goodsNumText, "x" + dataBean.getNum())
                    .setImageByUrl(R.id.goodsImg, new GlideImageLoader("http://img.example/" + dataBean.getImg()))
                    .setViewVisibility(R.id.pFImg, hidePFImg ? View.GONE : View.VISIBLE);
        }
    }
}
