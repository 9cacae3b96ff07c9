/*
 * Shows second-level message groups, each row holding its own nested list of messages driven by a
 * MessageThirdAdapter. The nested adapter for each row position is created once and cached, then
 * reused and refreshed with new data and coordinates whenever that position is bound again. A
 * per-position flag, open by default, decides whether the nested list and its divider are shown,
 * and tapping the row flips that flag and toggles the views. setPosition1 should be called before
 * binding because its value is handed to every nested adapter, and clearAdapters drops both caches
 * and rebinds everything.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MessageCenterEntity;
import com.zenbero.hsnew.utils.ViewUtil;

public class MessageSecondAdapter extends BaseRecAdapter<MessageCenterEntity.DataBean.ChildBean> {


    /**
     * Nested adapters keyed by row position, so a recycled row view is given the adapter that
     * belongs to its current position, not to the row it last showed.
     */
    private SparseArray<MessageThirdAdapter> adapters = new SparseArray<>();
    /**
     * Expand state per row position; a position with no entry counts as open because every read
     * passes true as the default.
     */
    private SparseBooleanArray expanded = new SparseBooleanArray();
    private MessageThirdAdapter.OnMessageCenterClick onMessageCenterClick;

    public void setOnMessageCenterClick(MessageThirdAdapter.OnMessageCenterClick onMessageCenterClick) {
        this.onMessageCenterClick = onMessageCenterClick;
    }

    /**
     * Index of the parent group this list belongs to; it becomes the first coordinate reported by
     * every nested adapter's click callback.
     */
    private int position1;
    private Context context;

    public MessageSecondAdapter(Context context){
        this.context = context;
    }

    public void setPosition1(int position1) {
        this.position1 = position1;
    }


    @Override
    public void convert(final VH holder, MessageCenterEntity.DataBean.ChildBean data, final int position) {


        final RecyclerView rec = holder.getView(R.id.rec);
        final View expand = holder.getView(R.id.expand);
        final View divide = holder.getView(R.id.divide);
        final View rootlayout = holder.getView(R.id.rootlayout);
        holder.setText(R.id.title,data.getRemarks());

        // First bind of this position builds the nested adapter with both coordinates and caches
        // it; later binds take the else branch.
        if(adapters.get(position) == null){

            MessageThirdAdapter adapter = new MessageThirdAdapter(position1,position);
            rec.setLayoutManager(new LinearLayoutManager(context));
            rec.setAdapter(adapter);
            adapter.setData(data.getList());

            adapters.put(position,adapter);
            adapter.setOnCategoryItemClick(onMessageCenterClick);

        }else{
            MessageThirdAdapter adapter = adapters.get(position);
            adapter.setData(data.getList());
            // Coordinates are refreshed here because setPosition1 may have changed since the
            // cached adapter was created.
            adapter.setPosition(position1,position);
            if(rec.getLayoutManager() == null){
                rec.setLayoutManager(new LinearLayoutManager(context));
            }
            rec.setAdapter(adapter);
            adapter.setOnCategoryItemClick(onMessageCenterClick);
        }
        // The nested list and the arrow follow this row's expand state (open until its title is
        // tapped): rotated 45 when shown, 0 when hidden.
        final boolean open = expanded.get(position, true);
        // Visibility is changed only when the stored state and the current visibility disagree, so
        // rebinding an unchanged row does nothing to its views.
        if(open != (rec.getVisibility() == View.VISIBLE)){
            if(open){
                ViewUtil.showView(rec);
                ViewUtil.showView(divide);
            }else{
                ViewUtil.hideView(rec);
                ViewUtil.hideView(divide);
            }
        }
        if(open){
            expand.setRotation(45);
        }else{
            expand.setRotation(0);
        }

        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag is flipped before the views are toggled so that a later rebind
                // after scrolling restores the same state; doAnimation itself decides from the
                // list's current visibility, not from this flag.
                expanded.put(position, !expanded.get(position, true));
                doAnimation(rec,expand,divide);
            }
        });
    }

    private void doAnimation(RecyclerView recyclerView, View expandView, View divideView) {
        if(recyclerView.isShown()){
            expandView.setRotation(0);
            ViewUtil.hideView(recyclerView);
            ViewUtil.hideView(divideView);
        }else{
            expandView.setRotation(45);
            ViewUtil.showView(recyclerView);
            ViewUtil.showView(divideView);
        }
    }

    /**
     * After clearing, each row gets a fresh nested adapter on its next bind and is open again,
     * since the expand flags are gone.
     */
    public void clearAdapters(){
        adapters.clear();
        expanded.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_message_second;
    }

}
