/*
 * Shows the goods of an order, each with title, unit price, quantity, image, a status button and a
 * logistics button. Rows are bound through CommonRecyclerAdapter using the buycaroderdetail_layout
 * layout. The pay value fixed at construction picks the same category badge for every row.
 * waiStat, the order-level state, overrides everything: null, empty or "0" makes every row a
 * disabled "待支付" (awaiting payment). Otherwise each goods item's stat picks the status text and
 * which buttons receive the shared click listener, tagged with the row position.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.GlideImageLoader;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class OderDetailTopListAdapter extends CommonRecyclerAdapter<BuyCarListEntity.DataBean.GoodslistBean> {


    private View.OnClickListener onClickListener;
    /**
     * Set once in the constructor and applied to every row: "1" and "3" show an icon badge,
     * anything else the text badge.
     */
    private String pay;
    /**
     * Defaults to "0", so every row shows awaiting payment until setWaiStat supplies another
     * value; rows already bound keep their old text until they are bound again.
     */
    private String waiStat = "0";

    public String getWaiStat() {
        return waiStat;
    }

    public void setWaiStat(String waiStat) {
        this.waiStat = waiStat;
    }

    public OderDetailTopListAdapter(Context context, List<BuyCarListEntity.DataBean.GoodslistBean> list, String pay) {
        super(context, list, R.layout.buycaroderdetail_layout);
        this.pay = pay;
    }

    @Override
    public void convert(Context context, ViewHolder holder, BuyCarListEntity.DataBean.GoodslistBean entity, int position, int type) {

        //根据价格表是否显示自营标志
        String pfnum = entity.getPfnum();
        // pFImg is hidden when pfnum is null or "0" and shown for any other value.
        int pf = pfnum == null || pfnum.equals("0") ? View.GONE:View.VISIBLE;

        //分类的标志是否显示

        View qianText = holder.getView(R.id.qianText);
        View qianImg = holder.getView(R.id.qianImg);
        if(pay != null){
            if(pay.equals("1")){
                qianText.setVisibility(View.INVISIBLE);
                qianImg.setVisibility(View.VISIBLE);
                qianImg.setBackgroundResource(R.drawable.huodongtubiao);
            }else if(pay.equals("3")){
                qianText.setVisibility(View.INVISIBLE);
                qianImg.setVisibility(View.VISIBLE);
                qianImg.setBackgroundResource(R.drawable.jydtubiao);
            }else{
                qianText.setVisibility(View.VISIBLE);
                qianImg.setVisibility(View.INVISIBLE);
            }
        }else{
            qianText.setVisibility(View.VISIBLE);
            qianImg.setVisibility(View.INVISIBLE);
        }


        //根据状态来选择按钮显示。
        String stat = entity.getStat();
        String kdh = entity.getKdh();
        View ckwlText = holder.getView(R.id.ckwlText);
        View statusText = holder.getView(R.id.statusText);
        // Enabled state and listeners are reset first because a recycled holder may still carry a
        // previous row's clickable buttons.
        statusText.setEnabled(true);
        ckwlText.setOnClickListener(null);
        statusText.setOnClickListener(null);


        // These defaults stand unless a branch below changes them: logistics hidden, status "待支付",
        // logistics label "查看物流" (view logistics).
        int r_ckwl = View.GONE;
        String s_status = "待支付";
        String s_ckwl = "查看物流";

        // Example: with waiStat "1", stat "1" and an empty kdh, status reads "确认收货" (confirm
        // receipt) and is clickable. The logistics button shows "自提" (self pickup) but gets no
        // listener.
        if(getWaiStat() == null || getWaiStat().isEmpty()){
            statusText.setEnabled(false);
            s_status = "待支付";
        }else if(getWaiStat().equals("0")){
            statusText.setEnabled(false);
            s_status = "待支付";
        }else if(stat == null || stat.isEmpty()){
            s_status = "未发货";
        }else if(stat.equals("0")){
            statusText.setEnabled(false);
            s_status = "未发货";
        }else if(stat.equals("1")){
            r_ckwl = View.VISIBLE;
            s_status = "确认收货";
            //判断是否为自提
            if(kdh == null || kdh.isEmpty()){
                s_ckwl = "自提";
            }else{
                ckwlText.setTag(position);
                ckwlText.setOnClickListener(onClickListener);
            }
            statusText.setTag(position);
            statusText.setOnClickListener(onClickListener);

        }else if(stat.equals("2")){
            //判断是否显示评价和查看物流
            r_ckwl = View.VISIBLE;
            s_status = "去评价";

            ckwlText.setTag(position);
            ckwlText.setOnClickListener(onClickListener);
            statusText.setTag(position);
            statusText.setOnClickListener(onClickListener);
        }else if(!stat.equals("3")){
            s_status = "未发货";
        }else{
            r_ckwl = View.VISIBLE;
            s_status = "已评价";
            ckwlText.setTag(position);
            ckwlText.setOnClickListener(onClickListener);
        }

        // The computed values are applied in one chain. The logistics button's visibility and
        // label are set on every bind, so a recycled row never keeps an earlier row's values.
        holder.setText(R.id.goodsTitleText,entity.getTitle())
                .setText(R.id.goodsPriceText,entity.getDanjia())
                .setText(R.id.goodsNumText,"x"+entity.getNum())
                .setText(R.id.statusText,s_status)
                .setImageByUrl(R.id.goodsImg,new GlideImageLoader("http://img.shop.example/"+entity.getImg()))
                .setViewVisibility(R.id.ckwlText,r_ckwl)
                .setText(R.id.ckwlText,s_ckwl)
                .setViewVisibility(R.id.pFImg,pf);

    }


    /**
     * Shared by both buttons of every row and read during binding, so it should be set before rows
     * are bound; the row position comes from the view's tag.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
