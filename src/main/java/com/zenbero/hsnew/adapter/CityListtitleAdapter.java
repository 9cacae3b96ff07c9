/*
 * Left-hand province list for a city picker. Each row shows a province name, and the row whose
 * position equals selectedNum is highlighted with red text, a red side bar and a white background;
 * every other row gets color69 text, a transparent bar and the bgcolor background. Changing
 * selectedNum does not redraw anything by itself: the owner must call notifyDataSetChanged so that
 * getView runs again. Rows reuse their cached child views through a ZYFLHolder tag.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.ui.CityGoodsSelectEntity;

import java.util.ArrayList;
import java.util.List;

public class CityListtitleAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Context context;
    private List<CityGoodsSelectEntity.DataBean> list;

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    /**
     * Starts at 0, so the first province is highlighted until it is set otherwise; a value outside
     * 0 to getCount()-1 leaves no row highlighted.
     */
    public  int selectedNum = 0;

    public CityListtitleAdapter(Context context, List<CityGoodsSelectEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, which returns the position, this returns the province entry itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZYFLHolder zyflHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zyflleftlitem_layout, null);
            zyflHolder = new ZYFLHolder();
            zyflHolder.zyflleftlitemText = convertView.findViewById(R.id.zyflleftlitemText);
            zyflHolder.zyflleftlitemBar = convertView.findViewById(R.id.zyflleftlitemBar);
            zyflHolder.zyflleftlitemLinear = convertView.findViewById(R.id.zyflleftlitemLinear);
            convertView.setTag(zyflHolder);
        } else {
            zyflHolder = (ZYFLHolder) convertView.getTag();
        }
        CityGoodsSelectEntity.DataBean itemBean = list.get(position);
        zyflHolder.zyflleftlitemText.setText(itemBean.getProvincename());
        // Both branches set all three colors because a recycled view may come from the highlighted
        // row. For example, with selectedNum 2, row 2 turns red, and a view recycled from row 2
        // into row 5 is reset to the plain colors.
        if (position==getSelectedNum()){
            zyflHolder.zyflleftlitemText.setTextColor(context.getResources().getColor(R.color.common__red));
            zyflHolder.zyflleftlitemBar.setBackgroundColor(context.getResources().getColor(R.color.common__red));
            zyflHolder.zyflleftlitemLinear.setBackgroundColor(ContextCompat.getColor(context,R.color.whitecolor));
        }else {
            zyflHolder.zyflleftlitemText.setTextColor(context.getResources().getColor(R.color.color69));
            zyflHolder.zyflleftlitemBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            zyflHolder.zyflleftlitemLinear.setBackgroundColor(ContextCompat.getColor(context,R.color.bgcolor));
        }
        return convertView;
    }

    class ZYFLHolder {
        TextView zyflleftlitemText;
        LinearLayout zyflleftlitemLinear;
        TextView zyflleftlitemBar;
    }

}
