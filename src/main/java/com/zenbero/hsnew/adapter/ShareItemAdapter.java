/*
 * Shows a list of share members, one HQZJShareitemEntity.DataBean per row, with name, phone and
 * registration time. onCreateViewHolder inflates shareineritem_layout and lets ShareItemHolder
 * bind its views by annotation. onBindViewHolder then fills those views from the list entry at
 * that position. The list field points at the caller's own list, so the item count follows
 * whatever that list holds when the RecyclerView asks.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.HQZJShareitemEntity;

import java.util.List;

/**
 * @Describe 分享成员列表的适配器
 */

public class ShareItemAdapter extends RecyclerView.Adapter {


    private final LayoutInflater inflater;

    private Context context;

    private View.OnClickListener onClickListener;

    private List<HQZJShareitemEntity.DataBean> shareitemEntities;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShareItemAdapter(Context context, List<HQZJShareitemEntity.DataBean> shareitemEntities) {
        this.context=context;
        this.shareitemEntities=shareitemEntities;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=inflater.inflate(R.layout.shareineritem_layout,parent,false);
        ShareItemHolder holder=new ShareItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ShareItemHolder recHolder=(ShareItemHolder) holder;
        // A null entry leaves the row's views as they were bound before.
        HQZJShareitemEntity.DataBean   dateBean=shareitemEntities.get(position);

        if(dateBean!=null){

            String username=dateBean.getName();
            String tell=dateBean.getPhone();
            String regtime=dateBean.getRegtime();




            recHolder.shareInerNameText.setText(username);
            recHolder.shareInerPhoneText.setText(tell);
            recHolder.shareInerTimeText.setText(regtime);


            // The plain tag carries the position as an Integer for the shared listener. The
            // listener is read when the row binds, so one set later reaches only rows bound after
            // that.
            recHolder.shareInerItemLinear.setTag(position);
            recHolder.shareInerItemLinear.setOnClickListener(onClickListener);

        }

    }

    @Override
    public int getItemCount() {
        return shareitemEntities.size();
    }


    class ShareItemHolder extends  RecyclerView.ViewHolder{


        @BindView(R.id.shareInerNameText)
        TextView shareInerNameText;
        @BindView(R.id.shareInerTimeText)
        TextView shareInerTimeText;
        @BindView(R.id.shareInerPhoneText)
        TextView shareInerPhoneText;
        @BindView(R.id.shareInerItemLinear)
        LinearLayout shareInerItemLinear;

        public ShareItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so shareineritem_layout must contain each
            // id with a matching view type.
            ButterKnife.bind(this,itemView);
        }
    }

}
