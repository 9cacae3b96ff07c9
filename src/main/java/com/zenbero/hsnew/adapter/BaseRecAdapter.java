/*
 * A generic RecyclerView adapter base. Subclasses supply a layout for each view type and fill each
 * row in convert. The base owns the item list, the click wiring and VH, a holder that caches child
 * views by id. onCreateViewHolder inflates rows through VH.get and gives each row a click handler
 * that reports its current adapter position to mItemClickListener; onBindViewHolder passes the
 * item at that position to convert. The list starts as null and is created on the first setData or
 * addData, and every method that changes the list except clear calls notifyDataSetChanged.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleview 的适配器基类
 *
 */

public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecAdapter.VH> {
    /**
     * Created lazily. setData copies the caller's items into it, while getData returns this same
     * list, so edits made through getData change what the adapter shows.
     */
    private List<T> mData;

    /**
     * Read only when a click happens, so it can be set or replaced after rows already exist.
     */
    public OnItemClickListener mItemClickListener;
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);


    @Override
    public @NonNull
    VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final VH viewHolder = VH.get(parent, getLayoutId(viewType));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the position at click time, instead of capturing it when the row is
                // created, keeps it correct after items move. It can be RecyclerView.NO_POSITION
                // (-1) while the row is being removed.
                int position = viewHolder.getAdapterPosition();
                if (mItemClickListener != null) {
                    mItemClickListener.onRecItemClick(position, view);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 while mData is null, so
        // mData is set whenever this runs.
        convert(holder, mData.get(position), position);
    }

    public abstract void convert(VH holder, T t, int position);

    /**
     * 设置数据
     *
     * @param datas data
     */
    public void setData(List<T> datas) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        // A null or empty argument leaves the adapter empty rather than failing.
        if (datas != null && !datas.isEmpty()) {
            mData.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param datas data
     */
    public void addData(List<T> datas) {
        if (mData == null) {
            // With no list yet, setData creates it and copies the items in.
            setData(datas);
        } else {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一个数据
     *
     * @param data data
     */
    public void addData(T data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Duplicates are judged by equals. Adding an item that is already present changes nothing,
        // but the adapter still notifies.
        if (!mData.contains(data)) {
            mData.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除数据
     *
     * @param data data
     */
    public void remove(T data) {
        if (mData != null) {
            // Removes the first element that equals data; if none matches, nothing is removed.
            mData.remove(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除数据
     *
     * @param position position
     */
    public void remove(int position) {
        if (mData != null) {
            // position must lie in 0..size-1, or the list throws IndexOutOfBoundsException.
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取data
     *
     * @return datas
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * 清除
     */
    public void clear() {
        // This does not notify, so the caller has to call notifyDataSetChanged before the
        // RecyclerView shows the empty list.
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 通过position获取item
     *
     * @param position position
     * @return item
     */
    public T getItem(int position) {
        // Returns null only when no list exists yet; an index out of range still throws.
        return mData != null ? mData.get(position) : null;
    }

    public static class VH extends RecyclerView.ViewHolder {

        private View mConvertView;
        /**
         * Child views are keyed by view id and filled on first lookup, so later binds skip
         * findViewById.
         */
        private SparseArray<View> mViews;

        /**
         * Private, so holders are made only through get, which inflates the row first.
         */
        private VH(View convertView) {
            super(convertView);
            mConvertView = convertView;
            mViews = new SparseArray<>();
        }

        public static VH get(ViewGroup parent, int layoutId) {
            // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the
            // view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(itemView);
        }

        /**
         * The cast is unchecked, so asking for the wrong view type fails at the caller with
         * ClassCastException. An id missing from the layout gives null.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * 设置Text
         *
         * @param viewId  viewId
         * @param content text
         */
        public void setText(int viewId, String content) {
            ((TextView) getView(viewId)).setText(content);
        }

        /**
         * 设置TextColor
         *
         * @param viewId viewId
         * @param color  color
         */
        public void setTextColor(int viewId, @ColorInt int color) {
            ((TextView) getView(viewId)).setTextColor(color);
        }

        /**
         * 设置背景
         *
         * @param viewId   viewId
         * @param drawable drawable
         */
        public void setBackgroundResource(int viewId, @DrawableRes int drawable) {
            View view = getView(viewId);
            view.setBackgroundResource(drawable);
        }

        /**
         * 控制显隐
         *
         * @param viewId  viewId
         * @param isShow  show
         */
        public void setViewShow(int viewId, boolean isShow) {
            View view = getView(viewId);
            // GONE, not INVISIBLE, so a hidden view takes no space in the row.
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        public void setImageResid(int viewId, int pic){
            // Throws ClassCastException if the view with viewId is not an ImageView.
            ImageView imageView = getView(viewId);
            imageView.setImageResource(pic);
        }

    }

    public interface OnItemClickListener {
        void onRecItemClick(int position, View v);
    }
}
