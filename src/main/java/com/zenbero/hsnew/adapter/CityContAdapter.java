/*
 * ListView adapter that shows the city names of one city list using the holder pattern. A row view
 * is inflated once, its child views are cached in a CityHodeView stored as the view's tag, and
 * recycled views reuse that holder instead of calling findViewById again. A null list is replaced
 * by an empty one, so getCount returns zero instead of failing.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.ui.CityGoodsSelectEntity;

import java.util.ArrayList;
import java.util.List;

public class CityContAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Context context;
    private List<CityGoodsSelectEntity.DataBean.CitylistBean> list;

    public CityContAdapter(Context context, List<CityGoodsSelectEntity.DataBean.CitylistBean> list) {
        this.context = context;
        this.list = list;
        if (this.list==null){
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
        // Returns the position as a boxed Integer, not the city entry; callers that need the entry
        // must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHodeView hodeView = null;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving the adding of the view to the ListView.
            convertView = inflater.inflate(R.layout.citycontitem_layout, parent,false);
            hodeView = new CityHodeView();
            hodeView.cityMoreImg = convertView.findViewById(R.id.cityMoreImg);
            hodeView.cityWholeLinear = convertView.findViewById(R.id.cityWholeLinear);
            hodeView.cityTitleText = convertView.findViewById(R.id.cityTitleText);
            convertView.setTag(hodeView);
        } else {
            hodeView = (CityHodeView) convertView.getTag();
        }
        CityGoodsSelectEntity.DataBean.CitylistBean itemBean = list.get(position);
        // For a null entry only the more icon is hidden; the title is set only for non-null
        // entries.
        if (itemBean != null) {
            hodeView.cityTitleText.setText(itemBean.getCityname());
            hodeView.cityMoreImg.setVisibility(View.VISIBLE);
        } else {
            hodeView.cityMoreImg.setVisibility(View.GONE);
        }
        return convertView;
    }

   /**
    * Caches a row's child views so lookups by ID happen once per inflated row.
    */
   class CityHodeView {
        public LinearLayout cityWholeLinear;
        TextView cityTitleText;
        public ImageView cityMoreImg;
    }

}
