/*
 * Fills each wlitem_layout row from a WLEntity.DataBean, putting its time and context strings into
 * two text views. CommonRecyclerAdapter inflates the layout and calls convert for each position.
 * Nothing else is bound, and no click handling is attached.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.WLEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class WLItemAdapter extends CommonRecyclerAdapter<WLEntity.DataBean> {

    public WLItemAdapter(Context context, List<WLEntity.DataBean> datas) {
        super(context, datas, R.layout.wlitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder holder, WLEntity.DataBean item, int position, int payloadNumber) {

        holder.setText(R.id.wlTimeText, item.getTime())
                .setText(R.id.wlContText, item.getContext());

    }
}
