/*
 * A RecyclerView adapter that shows one row per SZMXEntity: a title and a count, where a missing
 * count shows as "0". Holders inflate szmxitem_layout and bind fields with ButterKnife. Each whole
 * row is wired to one shared listener, with the position as its plain tag.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SZMXEntity;

import java.util.List;

public class SZMXItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference, so size and contents come from the caller's list at each bind.
     */
    private List<SZMXEntity> szmxEntities;
    private View.OnClickListener onClickListener;

    public SZMXItemAdapter(Context context, List<SZMXEntity> szmxEntities) {
        this.context = context;
        this.szmxEntities = szmxEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.szmxitem_layout, parent, false);

        return new SZMXHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SZMXHolder szmxHolder = (SZMXHolder) holder;
        SZMXEntity entity = szmxEntities.get(position);
        // A null entity leaves the holder's views and listener untouched.
        if (entity != null) {
            String itemTitle = entity.getStmxTitle();
            String numStr = entity.getNumStr();
            // Null or empty numStr falls back to "0"; for example, "" shows "0" and "7" shows "7".
            String itemNum = "0";
            if (numStr != null && !numStr.isEmpty()) {
                itemNum = numStr;
            }

            szmxHolder.szmxItemTitle.setText(itemTitle);
            szmxHolder.szmxItemNum.setText(itemNum);

            // Stored with plain setTag, so the listener reads it with getTag(), not a keyed
            // lookup.
            szmxHolder.szmxWholeLinear.setTag(position);
            szmxHolder.szmxWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return szmxEntities.size();
    }

    /**
     * Read at bind time, so only rows bound after this call get the new listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class SZMXHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.szmxItemTitle)
        TextView szmxItemTitle;
        @BindView(R.id.szmxItemNum)
        TextView szmxItemNum;
        @BindView(R.id.szmxWholeLinear)
        LinearLayout szmxWholeLinear;
        public SZMXHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
