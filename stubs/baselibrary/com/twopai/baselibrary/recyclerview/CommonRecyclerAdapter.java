// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A RecyclerView adapter over a list: every row inflates one layout and is filled by the
// subclass's convert(); row clicks and long presses go to the listeners with the data position.
package com.twopai.baselibrary.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context context;
    private final List<T> datas;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnLongClickListener onLongClickListener;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onLongClickListener != null && onLongClickListener.onLongClick(position);
            }
        });
        // After the row listeners, so a listener the subclass puts on the row's root view wins.
        convert(context, holder, datas.get(position), position, datas.size());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Fills one row. itemCount is the number of items in the list (so the last row is
     * position == itemCount - 1).
     */
    public abstract void convert(Context context, ViewHolder holder, T item, int position, int itemCount);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
