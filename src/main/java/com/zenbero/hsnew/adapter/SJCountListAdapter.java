/*
 * Fills one settlement row per item: order number, amount prefixed with ¥, payee account and a
 * settled or unsettled label. Each item's isItemClose flag drives both an expandable detail block
 * and its toggle icon, so the shown state follows the flag at bind time. The order-number row
 * carries its position as a tag for the shared click listener.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SJCountListEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class SJCountListAdapter extends CommonRecyclerAdapter<SJCountListEntity.DataBean.ListBean> {

    private View.OnClickListener onClickListener;//点击监听

    public SJCountListAdapter(Context mContext, List<SJCountListEntity.DataBean.ListBean> mDatas) {
        super(mContext, mDatas, R.layout.sjcountlistitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder viewHolder, SJCountListEntity.DataBean.ListBean dataBean, int position, int type) {
        //结算状态显示
        String orderStatus = "未结算";
        String tempSetStatus = dataBean.getStat();
        // Only stat "1" counts as settled. Null, empty or any other code keeps the unsettled
        // label.
        if (tempSetStatus != null && !tempSetStatus.isEmpty()) {
            if (tempSetStatus.equals("1")) {//结算
                orderStatus = "已结算";
            }
        }

        // If isItemClose is true, the detail block is VISIBLE with chachacha as the icon; if
        // false, it is GONE with jiajia. For example, money "12" shows as "¥12".
        viewHolder.setText(R.id.oderbhNumText, dataBean.getOrder_sn())//结算法订单编号
                .setText(R.id.orderJSJEText, "¥" + dataBean.getMoney())//结算法结算金额
                .setText(R.id.orderWDSKZHText, dataBean.getPayee_account())//收款账户
                .setText(R.id.orderJSZTText, orderStatus)//结算法结算状态
                .setViewVisibility(R.id.oderbhDetailLinear, dataBean.isItemClose() ? View.VISIBLE : View.GONE)//订单详情
                .setBackgroundResource(R.id.oderbhNumImg, dataBean.isItemClose() ? R.drawable.chachacha : R.drawable.jiajia);//展开状态

        // Only this header row is wired; the detail block itself gets no listener.
        View orderNumLinear = viewHolder.getView(R.id.oderbhLinear);//订单编号
        orderNumLinear.setTag(position);
        orderNumLinear.setOnClickListener(onClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
