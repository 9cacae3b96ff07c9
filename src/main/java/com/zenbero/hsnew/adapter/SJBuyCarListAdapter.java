/*
 * Fills one order row per bean. The pay code picks which money icon shows, pfnum decides the
 * badge, and the stat code maps to a status label and background. Text, image and badge visibility
 * go through one chained ViewHolder call, and the status background is applied afterwards on the
 * same TextView. The whole row and the status link share one click listener, each tagged with the
 * row position. Call setOnClickListener before rows bind, because convert reads the field at bind
 * time.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SJOderListItemEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.GlideImageLoader;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class SJBuyCarListAdapter extends CommonRecyclerAdapter<SJOderListItemEntity.DataBean> {
    /**
     * Shared by every row and read inside convert, so rows bound before it is set keep whatever
     * value it had then.
     */
    private View.OnClickListener onClickListener;//点击监听


    public SJBuyCarListAdapter(Context mContext, List<SJOderListItemEntity.DataBean> mDatas) {
        // The row layout id is handed to the base adapter, which this class relies on to supply
        // the ViewHolder passed to convert.
        super(mContext, mDatas, R.layout.sjoderitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder viewHolder, SJOderListItemEntity.DataBean dataBean, int position, int type) {
        //支付类型
        String payType = dataBean.getPay();
        // qianText and qianImg take turns: in every branch below exactly one is VISIBLE and the
        // other INVISIBLE, so the layout keeps room for both.
        View qian1TextView = viewHolder.getView(R.id.qianText);//钱图标1
        View qian2ImageView = viewHolder.getView(R.id.qianImg);//钱图标2

        // Only pay "1" and "3" swap in the image icon, each with its own drawable. Any other code,
        // and null, shows the text icon; for example, pay "2" takes the plain branch.
        if (payType != null){
            if (payType.equals("1")){//活动订单
                qian1TextView.setVisibility(View.INVISIBLE);
                qian2ImageView.setVisibility(View.VISIBLE);
                qian2ImageView.setBackgroundResource(R.drawable.huodongtubiao);
            }else if (payType.equals("3")){//交易订单
                qian1TextView.setVisibility(View.INVISIBLE);
                qian2ImageView.setVisibility(View.VISIBLE);
                qian2ImageView.setBackgroundResource(R.drawable.jydtubiao);
            }else{//普通订单
                qian1TextView.setVisibility(View.VISIBLE);
                qian2ImageView.setVisibility(View.INVISIBLE);
            }
        }else {
            qian1TextView.setVisibility(View.VISIBLE);
            qian2ImageView.setVisibility(View.INVISIBLE);
        }

        //批发图片显示
        int pfVisibility = View.GONE;
        String pfType = dataBean.getPfnum();
        // pfVisibility starts at View.GONE. The badge shows only when pfnum is non-null and not
        // "0": "2" shows it, while null or "0" keeps it hidden.
        if (pfType != null && !pfType.equals("0")){
            pfVisibility = View.VISIBLE;
        }

        //订单状态文字
        String finalStatus = "未发货";
        // These defaults stand when stat is null, empty or unknown. Only "0" switches the
        // background to wfhshape and keeps the not-shipped label. For example, stat "2" gives the
        // received label on yshshape, and stat "7" gives the default label on hkhdshape.
        int finalStatusBG = R.drawable.hkhdshape;
        String oderStatus = dataBean.getStat();
        View lookOderStatus = viewHolder.getView(R.id.ckddText);//查看订单状态
        if (oderStatus != null && !oderStatus.isEmpty()){
            if (oderStatus.equals("0")){//未发货状态
                finalStatusBG = R.drawable.wfhshape;
            }else if (oderStatus.equals("1")){//已发货状态
                finalStatus = "已发货";
                finalStatusBG = R.drawable.hkhdshape;
            }else if (oderStatus.equals("2")){//已经收货状态
                finalStatus = "已收货";
                finalStatusBG = R.drawable.yshshape;
            }else if (oderStatus.equals("3")){//确认收货状态
                finalStatus = "已完成";
                finalStatusBG = R.drawable.yshshape;
            }else {
                finalStatusBG = R.drawable.hkhdshape;
            }
        }else {
            finalStatusBG = R.drawable.hkhdshape;
        }

        // Each of these views is written on every bind, so a recycled row never shows the previous
        // item's values here. The image path is the bean's img value joined to a fixed host
        // prefix.
        viewHolder.setText(R.id.goodsTitleText, dataBean.getTitle())//商品名称
                .setText(R.id.goodsPriceText, dataBean.getDanjia())//商品价格
                .setText(R.id.goodsNumText, "x" + dataBean.getNum())//商品数量
                .setText(R.id.oderNumText, dataBean.getOrder_sn())//订单编号
                .setText(R.id.ddstatusText, finalStatus)
                .setImageByUrl(R.id.goodsImg, new GlideImageLoader("http://images.example/" + dataBean.getImg()))//商品图片
                .setViewVisibility(R.id.pFImg, pfVisibility);

        //改变订单状态背景图
        TextView ddstatusTextView = viewHolder.getView(R.id.ddstatusText);//订单状态文字
        // The background is set here, apart from the chain, with the drawable chosen by the stat
        // mapping above.
        ddstatusTextView.setBackgroundResource(finalStatusBG);


        // Both clickable views carry the adapter position as their tag, so one listener can tell
        // the row from the tag and the target from the view id.
        View goodsWholeLinearLayout = viewHolder.getView(R.id.wholeLinear);//商品整体布局
        goodsWholeLinearLayout.setTag(position);
        goodsWholeLinearLayout.setOnClickListener(onClickListener);

        lookOderStatus.setTag(position);
        lookOderStatus.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the listener for rows bound from now on; rows already on screen change only when
     * they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
