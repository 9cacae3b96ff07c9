package com.zenbero.hsnew.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;

import java.util.List;

/**
 * recycleview 的适配器基类 with item choice: BaseRecAdapter whose row clicks also check rows.
 * The checked flag lives on the items themselves (Checkable), so convert reads it from the item.
 * Choice modes are those of AbsListView: CHOICE_MODE_SINGLE (1) keeps at most one row checked,
 * CHOICE_MODE_MULTIPLE (2) checks rows independently, CHOICE_MODE_NONE (0, the default) checks
 * nothing on click.
 */
public abstract class AbsRecycleAdapter<T extends Checkable> extends BaseRecAdapter<T> {

    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    /**
     * Whether a click on a checked row unchecks it.
     */
    private boolean cancel = true;
    private OnItemClickListener onItemClickListener;

    public AbsRecycleAdapter() {
        // Row clicks come through BaseRecAdapter's holder listener. The choice is applied first, so
        // the listener already sees the new checked state.
        setmItemClickListener(new BaseRecAdapter.OnItemClickListener() {
            @Override
            public void onRecItemClick(int position, View v) {
                if (position == -1) {
                    // RecyclerView.NO_POSITION: the row left the adapter before the click ran.
                    return;
                }
                if (choiceMode != AbsListView.CHOICE_MODE_NONE) {
                    setItemChecked(position, !cancel || !getItem(position).isChecked());
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets one row's checked flag and redraws. In single choice mode checking a row unchecks all
     * the others.
     */
    public void setItemChecked(int position, boolean checked) {
        List<T> data = getData();
        if (checked && choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            for (T item : data) {
                item.setChecked(false);
            }
        }
        data.get(position).setChecked(checked);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
