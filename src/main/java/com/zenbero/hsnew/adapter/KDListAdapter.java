/*
 * Lists the titles of KDItemEntity.DataBean items as single-choice rows with a check image.
 * getView inflates a row only when no recycled view is offered and keeps its views in a tagged
 * ViewHolder. It then marks the row whose position equals selectedPosition, writes the item title
 * and sets text gravity from the constructor flag. setSelectedPosition only records the index, so
 * the list has to be redrawn for the mark to move.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.KDItemEntity;

import java.util.List;

public class KDListAdapter extends BaseAdapter {
    private Context context;
    private List<KDItemEntity.DataBean> kdEntities;
    /**
     * Starts at -1, which matches no row, so nothing is ticked until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;
    private  boolean isGravityCENTER ;

    public KDListAdapter(Context context, List<KDItemEntity.DataBean> kdEntities, boolean isGravityCENTER) {
        this.context = context;
        this.kdEntities = kdEntities;
        this.isGravityCENTER = isGravityCENTER ;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return kdEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return kdEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selectitemlist_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.listText = convertView.findViewById(R.id.listText);
            viewHolder.selectImg = convertView.findViewById(R.id.selectImg);
            convertView.setTag(viewHolder);
        } else {

            // A recycled row already carries the ViewHolder stored in its tag when it was
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row equal to selectedPosition gets the tick and the others get the unticked image;
        // for example, selectedPosition 0 ticks only the first row.
        if (getSelectedPosition() == position) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            viewHolder.selectImg.setBackgroundResource(R.drawable.gou);
        } else {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            viewHolder.selectImg.setBackgroundResource(R.drawable.weixuanzhong);
        }
        KDItemEntity.DataBean dataBean = kdEntities.get(position);
        // A null item skips the title, so a recycled row keeps its previous text.
        if (dataBean != null){
            viewHolder.listText.setText(dataBean.getTitle());
        }

        // Set on each bind, and every row of one adapter gets the same gravity because the flag is
        // fixed at construction.
        if (isGravityCENTER){
            viewHolder.listText.setGravity(Gravity.CENTER);
        }else{
            viewHolder.listText.setGravity(Gravity.START);
        }

        return convertView;
    }

    class ViewHolder {
        TextView listText;
        ImageView selectImg;

    }

}
