package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.ZJJLEntity;

import java.util.List;

/**
 * 中奖记录 list: one row per prize with its icon, title and amount. The adapter keeps the caller's
 * list, which the caller refills and then calls notifyDataSetChanged.
 */
public class ZJJLListAdapter extends RecyclerView.Adapter<ZJJLListAdapter.ZJJLHolder> {

    private final LayoutInflater inflater;
    private final List<ZJJLEntity.DataBean> zjjlEntities;

    public ZJJLListAdapter(Context context, List<ZJJLEntity.DataBean> zjjlEntities) {
        this.inflater = LayoutInflater.from(context);
        this.zjjlEntities = zjjlEntities;
    }

    @NonNull
    @Override
    public ZJJLHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZJJLHolder(inflater.inflate(R.layout.zjjlitem_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZJJLHolder holder, int position) {
        ZJJLEntity.DataBean dataBean = zjjlEntities.get(position);
        // As in HBZKQDialogAdapter: catid "54" is a coupon, every other prize a red packet.
        holder.zjjlQImg.setImageResource("54".equals(dataBean.getCatid()) ? R.drawable.youhuiquan : R.drawable.hongbao);
        holder.titleText.setText(dataBean.getTitle());
        holder.numText.setText(dataBean.getNum());
    }

    @Override
    public int getItemCount() {
        return zjjlEntities.size();
    }

    static class ZJJLHolder extends RecyclerView.ViewHolder {
        ImageView zjjlQImg;
        TextView titleText;
        TextView numText;

        ZJJLHolder(View itemView) {
            super(itemView);
            zjjlQImg = itemView.findViewById(R.id.zjjlQImg);
            titleText = itemView.findViewById(R.id.titleText);
            numText = itemView.findViewById(R.id.numText);
        }
    }
}
