/*
 * Lists saved addresses in selectaddressitem_layout, filling name, phone and the joined address
 * for each AddressListEntity.DataBean and showing or hiding two markers from its status fields.
 * Clicks on a row's modifyLinear go to the listener given through setOnClickListener.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.AddressListEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class SelectAddressAdapter extends CommonRecyclerAdapter<AddressListEntity.DataBean> {


    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SelectAddressAdapter(Context context, List<AddressListEntity.DataBean> mDatas) {
        super(context, mDatas, R.layout.selectaddressitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, AddressListEntity.DataBean dataBean, int position, int payloadsSize) {
        // Province, city, county and address are joined with no separator. getStat() and
        // getChange() must be non-null, and only the exact value "1" shows morenText or
        // selectLinear; any other value hides it.
        holder.setText(R.id.nameText,dataBean.getName())
                .setText(R.id.phoneText,dataBean.getPhone())
                .setText(R.id.wholeAddressText,dataBean.getProvince()+dataBean.getCity()+dataBean.getCounty()+dataBean.getAddress())
                .setViewVisibility(R.id.morenText,dataBean.getStat().equals("1") ? View.VISIBLE : View.GONE)
                .setViewVisibility(R.id.selectLinear, dataBean.getChange().equals("1") ? View.VISIBLE: View.GONE);

        View modifyLinear=holder.getView(R.id.modifyLinear);
        // The tag holds the adapter position as an Integer. The listener is read at bind time, so
        // it must be set before rows are bound.
        modifyLinear.setTag(position);
        modifyLinear.setOnClickListener(onClickListener);

    }
}
