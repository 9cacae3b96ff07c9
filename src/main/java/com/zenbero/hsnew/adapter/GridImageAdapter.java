package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbero.hsnew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的网格: the picked pictures, each with a delete button, and after them an add tile while
 * fewer than selectMax are picked. The adapter keeps the caller's list itself, so the caller edits
 * that list and calls notifyDataSetChanged. The delete button goes to the listener from
 * setOnClickListener with its position as the tag; the caller removes the picture.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private View.OnClickListener onClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Whether the add tile follows the pictures.
     */
    protected boolean showAddTile() {
        return list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAddTile() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gridimageitem_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.gridImg.setImageResource(R.drawable.adapters_add_pic);
            holder.llDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        // Without a listener the delete button would do nothing, so it is not shown.
        holder.llDel.setVisibility(onClickListener != null ? View.VISIBLE : View.GONE);
        holder.llDel.setTag(position);
        holder.llDel.setOnClickListener(onClickListener);
        LocalMedia media = list.get(position);
        // The smallest copy the picker made: compressed, else cropped, else the original.
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        Glide.with(context).load(path).into(holder.gridImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gridImg;
        LinearLayout llDel;

        ViewHolder(View itemView) {
            super(itemView);
            gridImg = itemView.findViewById(R.id.gridImg);
            llDel = itemView.findViewById(R.id.ll_del);
        }
    }
}
