/*
 * Binds each record into cjlblistitem_layout: unit price, quantity and their computed total, plus
 * two names and a time shown as given.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CSLBEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CJLBAdapter extends CommonRecyclerAdapter<CSLBEntity.DataBean> {

    public CJLBAdapter(Context context, List<CSLBEntity.DataBean> datas) {
        super(context, datas, R.layout.cjlblistitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, CSLBEntity.DataBean dataBean, int position, int type) {
        // Only money is trimmed before parsing, so a num with surrounding spaces fails
        // Integer.parseInt.
        String money = dataBean.getMoney();
        // The total passes through doubleValue and string concatenation, so it shows Java's double
        // text: a total of ten shows "10.0", and totals of ten million or more appear in exponent
        // form such as "1.0E7".
        String num = dataBean.getNum();

        // zongJiaYuan is money × num, e.g. "2.5" and "4" give "10.0". money must parse as a decimal number
        // and num as an integer, or binding throws.
        holder.setText(R.id.danJiaText,money)
        .setText(R.id.shuLiangText,num)
        .setText(R.id.zongJiaYuanText,new BigDecimal(money.trim()).multiply(BigDecimal.valueOf(Integer.parseInt(num))).doubleValue()+"")
        .setText(R.id.csrText,dataBean.getName())
        .setText(R.id.gmrText,dataBean.getBuyname())
        .setText(R.id.timeText,dataBean.getAdd_time());
    }
}
