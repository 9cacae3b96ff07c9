/*
 * Draws the left-hand category list: one row per PJSCZYEntity.DataBean, showing its title and a
 * side bar. The selected row is not stored here. getView compares each position with the static
 * ChildZYFLActivity.POSITION, so changing that value and redrawing the list moves the highlight.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.ui.ChildZYFLActivity;

import java.util.ArrayList;
import java.util.List;

public class ListtitleAdapter extends BaseAdapter {
    private Context context ;
    /**
     * The empty list is replaced in the constructor by the caller's list, which getCount, getItem
     * and getView read directly.
     */
    private List<PJSCZYEntity.DataBean> list  = new ArrayList<>();
    private final LayoutInflater inflater ;
    public static int selectedNum ;

    public ListtitleAdapter(Context context, List<PJSCZYEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZYFLHolder zyflHolder ;
        // A new view gets its text, bar and layout looked up once and stored in the tag, and a
        // recycled view reuses that holder.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.zyflleftlitem_layout,null);
            zyflHolder = new ZYFLHolder();
            zyflHolder.zyflleftlitemText = convertView.findViewById(R.id.zyflleftlitemText);
            zyflHolder.zyflleftlitemBar = convertView.findViewById(R.id.zyflleftlitemBar);
            zyflHolder.zyflleftlitemLinear = convertView.findViewById(R.id.zyflleftlitemLinear);
            convertView.setTag(zyflHolder);
        }else{
            zyflHolder = (ZYFLHolder) convertView.getTag();
        }
        PJSCZYEntity.DataBean dataBean = list.get(position);
        zyflHolder.zyflleftlitemText.setText(dataBean.getTitle());
        // The selected row gets indexbuttonselectcolor on both text and bar, and the others get
        // color69 text and a transparent bar. Setting both branches clears a highlight a recycled
        // row had for another position. With POSITION 1, only the second row is highlighted.
        if (position == ChildZYFLActivity.POSITION ){
            zyflHolder.zyflleftlitemText.setTextColor(context.getResources().getColor(R.color.indexbuttonselectcolor));
            zyflHolder.zyflleftlitemBar.setBackgroundColor(context.getResources().getColor(R.color.indexbuttonselectcolor));
        }else{
            zyflHolder.zyflleftlitemText.setTextColor(context.getResources().getColor(R.color.color69));
            zyflHolder.zyflleftlitemBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }
    class ZYFLHolder{
        TextView zyflleftlitemText;
        /**
         * Held as a TextView, but getView only sets its background colour, which serves as the
         * selection marker.
         */
        TextView zyflleftlitemBar;
        LinearLayout zyflleftlitemLinear;
    }
}
