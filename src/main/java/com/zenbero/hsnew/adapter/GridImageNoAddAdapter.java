package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * GridImageAdapter without the add tile: shows the picked pictures only. The screen opens the
 * picker itself and hands each new result to setList, which redraws.
 */
public class GridImageNoAddAdapter extends GridImageAdapter {

    public GridImageNoAddAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }

    @Override
    protected boolean showAddTile() {
        return false;
    }

    @Override
    public void setList(List<LocalMedia> list) {
        super.setList(list);
        notifyDataSetChanged();
    }
}
