/*
 * Shows message groups, each row holding a nested RecyclerView of the group's children. The
 * adapter for each nested list is cached by row position in adapters, so a row bound again reuses
 * its MessageSecondAdapter instead of building a new one. Either way, the nested adapter is handed
 * the current child data, row position and click callback. clearAdapters drops the cache, so the
 * next binding builds fresh adapters.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MessageCenterEntity;

public class MessageFirstAdapter extends BaseRecAdapter<MessageCenterEntity.DataBean> {
    /**
     * Keyed by outer row position, with entries kept until clearAdapters is called.
     */
    private SparseArray<MessageSecondAdapter> adapters = new SparseArray<>();
    private Context context;

    /**
     * Passed down to the nested adapter on every bind, so set it before binding or rebind the rows
     * for nested lists to receive it.
     */
    private MessageThirdAdapter.OnMessageCenterClick onMessageCenterClick;

    public void setOnMessageCenterClick(MessageThirdAdapter.OnMessageCenterClick onMessageCenterClick) {
        this.onMessageCenterClick = onMessageCenterClick;
    }

    public MessageFirstAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void convert(VH holder, MessageCenterEntity.DataBean dataBean, int position) {
        RecyclerView rec = holder.getView(R.id.rec);
        MessageSecondAdapter messageSecondAdapter = adapters.get(position);
        // The first bind of a position creates the adapter and a vertical LinearLayoutManager for
        // the nested list.
        if (messageSecondAdapter == null) {
            messageSecondAdapter = new MessageSecondAdapter(context);
            rec.setLayoutManager(new LinearLayoutManager(context));
            rec.setAdapter(messageSecondAdapter);
            messageSecondAdapter.setData(dataBean.getChild());
            messageSecondAdapter.setPosition1(position);
            adapters.put(position, messageSecondAdapter);
            messageSecondAdapter.setOnMessageCenterClick(onMessageCenterClick);
        } else {
            // A cached adapter may be bound into a different recycled RecyclerView. So the layout
            // manager is added only if that view lacks one, and the adapter is set again.
            if (rec.getLayoutManager() == null) rec.setLayoutManager(new LinearLayoutManager(context));
            rec.setAdapter(messageSecondAdapter);
            messageSecondAdapter.setData(dataBean.getChild());
            messageSecondAdapter.setPosition1(position);
            messageSecondAdapter.setOnMessageCenterClick(onMessageCenterClick);
        }



        holder.setText(R.id.title, dataBean.getRemarks());
        // Uses the first character of the remarks as the head text, or an empty head text when
        // there are no remarks.
        String remarks = dataBean.getRemarks();
        holder.setText(R.id.titlehead, remarks == null || remarks.isEmpty() ? "" : remarks.substring(0, 1));


    }

    public void clearAdapters() {
        // notifyDataSetChanged rebinds the rows, and with the cache empty each row builds a new
        // nested adapter.
        adapters.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_message_first;
    }
}
