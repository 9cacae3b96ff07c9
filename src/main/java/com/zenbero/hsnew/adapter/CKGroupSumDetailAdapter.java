/*
 * Shows a list of text entries in pairs: even positions get a visible left bar and the color30d
 * text color, odd positions hide the bar and use the other color. Only the first two positions
 * show the top bar.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class CKGroupSumDetailAdapter extends CommonRecyclerAdapter<String> {

    public CKGroupSumDetailAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.ckgroupsumdetail_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, String string, int position, int itemType) {
        holder.setText(R.id.dataText, string);
        View leftBar = holder.getView(R.id.leftBar);
        TextView dataText = holder.getView(R.id.dataText);
        // Example: position 4 shows the left bar in color30d, position 5 hides it and uses
        // mrsxljqgbgredcolor.
        if( position%2 ==0){
            leftBar.setVisibility(View.VISIBLE);
            dataText.setTextColor(ContextCompat.getColor(context,R.color.color30d));
        }else{
            leftBar.setVisibility(View.GONE);
            dataText.setTextColor(ContextCompat.getColor(context,R.color.mrsxljqgbgredcolor));
        }
        View topBar = holder.getView(R.id.topBar);
        // The else branch is needed because a recycled view may still have the top bar visible
        // from position 0 or 1.
        if(position == 0 || position==1){
            topBar.setVisibility(View.VISIBLE);
        }else{
            topBar.setVisibility(View.GONE);
        }

    }

}
