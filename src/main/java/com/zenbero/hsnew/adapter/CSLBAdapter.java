/*
 * Binds trade entries into list rows showing price, quantity, total, time and a name. An entry
 * whose stat is "0" is open and gets an action button: "撤销" (cancel) if its userid equals the
 * "hxid" preference read at construction, "购买" (buy) otherwise. The button keeps that choice under
 * its cheXiaoText tag key, 1 for the user's own entry and 0 for another's, and its position in the
 * plain tag, and sends clicks to the listener from setOnClickListener.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CSLBEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;
import com.twopai.baselibrary.utils.PreferenceUtils;

import java.math.BigDecimal;
import java.util.List;

public class CSLBAdapter extends CommonRecyclerAdapter<CSLBEntity.DataBean> {

    private final String hxname;
    private View.OnClickListener onClickListener;
    public CSLBAdapter(Context context, List<CSLBEntity.DataBean> datas) {
        super(context, datas, R.layout.cslblistitem_layout);
        // Read once here, so a later change to the stored "hxid" is only seen by a newly created
        // adapter.
        hxname = PreferenceUtils.getString(context, "hxid");
    }

    @Override
    public void convert(Context context, ViewHolder holder, CSLBEntity.DataBean dataBean, int position, int itemType) {
        String money = dataBean.getMoney();
        String num = dataBean.getNum();
        String userid = dataBean.getUserid();
        String stat = dataBean.getStat();
        View cheXiaoView = holder.getView(R.id.cheXiaoText);

        // stat must not be null or this throws; any value other than "0" counts as completed and
        // hides the button.
        if(stat.equals("0")){
            cheXiaoView.setVisibility(View.VISIBLE);
            // The status text is set here, but convert hides statusText at the end of every bind.
            holder.setText(R.id.statusText,"未成交");
            // When userid is null the label, background and keyed tag are left as the recycled
            // view had them; only the position tag and listener are updated.
            if(userid != null){
                if(userid.equals(hxname)){
                    holder.setText(R.id.cheXiaoText,"撤销");
                    cheXiaoView.setTag(R.id.cheXiaoText,1);
                    cheXiaoView.setBackgroundResource(R.drawable.chexiaoshape);
                }else{
                    holder.setText(R.id.cheXiaoText,"购买");
                    cheXiaoView.setTag(R.id.cheXiaoText,0);
                    cheXiaoView.setBackgroundResource(R.drawable.goumaishape);
                }
            }
            // The plain tag and the keyed tag are stored separately, so the listener can read both
            // the position and the 1 or 0 flag.
            cheXiaoView.setTag(position);
            cheXiaoView.setOnClickListener(onClickListener);
        }else{
            cheXiaoView.setVisibility(View.GONE);
            holder.setText(R.id.statusText,"已完成");
        }

        // Total is unit price times quantity, e.g. "2.5" and "4" give "10.0". Both strings must
        // parse, or NumberFormatException is thrown. The total is exact and always prints
        // with a decimal part.
        holder.setText(R.id.danJiaText, money)
                .setText(R.id.shuLiangText, num)
                .setText(R.id.zongJiaYuanText,new BigDecimal(money.trim()).multiply(new BigDecimal(Integer.parseInt(num))).doubleValue()+"")
                .setText(R.id.timeText,dataBean.getAdd_time())
                .setText(R.id.csrText, dataBean.getName())
                .setViewVisibility(R.id.statusText,View.GONE);//隐藏状态
    }

    /**
     * Rows bound before this call keep the listener they were given, so it should be set before
     * the list is shown.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
