/*
 * Binds each PageListEntity to a row of pagelistitem_layout through CommonRecyclerAdapter. convert
 * fills a name, an optional number text and an optional trailing image from one entry.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PageListEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class PageListAdapter extends CommonRecyclerAdapter<PageListEntity> {

    public PageListAdapter(Context context, List<PageListEntity> datas) {
        super(context, datas, R.layout.pagelistitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, PageListEntity data, int position, int viewType) {
        String value = data.getValue();
        TextView listNumText = holder.getView(R.id.listNumText);
        // A null or empty value leaves listNumText blank, so a reused row does not keep its previous
        // number.
        listNumText.setText("");
        if(value!=null){
            if(!value.isEmpty()){
                listNumText.setText(value);
            }
        }
        // The two flags set visibility independently of value, so a visible number view can still
        // be blank. GONE also frees each view's space in the row.
        holder.setText(R.id.listText,data.getName())
                .setViewVisibility(R.id.listNumText,data.isShowlistNumText()?View.VISIBLE:View.GONE)
                .setViewVisibility(R.id.listToImg,data.isShowlistToImg()?View.VISIBLE:View.GONE);
    }
}
