/*
 * Binds each record into a baodanitem_layout row: a reward text picked from the gid code, plus the
 * address, phone and status text as given.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.BaoDanEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class BaoDanItemAdapter extends CommonRecyclerAdapter<BaoDanEntity.DataBean> {

    public BaoDanItemAdapter(Context context, List<BaoDanEntity.DataBean> datas) {
        super(context, datas, R.layout.baodanitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, BaoDanEntity.DataBean dataBean, int position, int type) {
        String gid = dataBean.getGid();
        String rewardStr = "";
        // Exactly four gid codes, "1" to "4", pick a reward text. A null or any other gid leaves
        // rewardStr empty, so for example gid "5" shows a blank moneyText.
        if (gid != null) {
            if (gid.equals("1")) {
                rewardStr = "2000元商城购物积分";
            } else if (gid.equals("2")) {
                rewardStr = "1000元面值油卡+1000元商城购物积分";
            } else if (gid.equals("3")) {
                rewardStr = "2000元面值油卡";
            } else if (gid.equals("4")) {
                rewardStr = "1元钱账户激活礼包";
            }
        }
        // Each setText returns the holder, so all four fields are set in one chain.
        holder.setText(R.id.moneyText,rewardStr)
                .setText(R.id.shdzText,dataBean.getAddresss())
                .setText(R.id.lxfsText,dataBean.getPhone())
                .setText(R.id.statusText,dataBean.getStatus());

    }
}
