/*
 * ListView adapter in which each row is a titled section with an embedded GridView of that
 * section's goods. The row position is stored as a tag on both the title container and the grid,
 * so the single click listener and item listener set from outside can tell which section a click
 * came from. getView attaches whatever listeners are held at bind time, so both setters must be
 * called before rows are bound.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCZYEntity;

import java.util.ArrayList;
import java.util.List;

public class ContAdapter extends BaseAdapter {

    private View.OnClickListener onClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * The constructor overwrites this empty list with its argument, null included, so the list
     * passed in must not be null.
     */
    private List<PJSCZYEntity.DataBean> list = new ArrayList<>();
    private Context context;

    public ContAdapter(Context context, List<PJSCZYEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HodeView hodeView = null;
        View view = convertView;
        if (convertView == null) {
            hodeView = new HodeView();
            view = View.inflate(context, R.layout.contlist, null);
            hodeView.gridView = view.findViewById(R.id.gridView);
            hodeView.titleWholeLinear = view.findViewById(R.id.titleWholeLinear);
            hodeView.zyflrightzitemTitleText = view.findViewById(R.id.zyflrightzitemTitleText);
            view.setTag(hodeView);
        } else {
            hodeView = (HodeView) convertView.getTag();
        }
        PJSCZYEntity.DataBean dataBean = list.get(position);
        if (dataBean != null) {
            hodeView.zyflrightzitemTitleText.setText(dataBean.getTitle());
            // A new GridViewAdapter is built on every bind from the section's goods and the row
            // position, so a recycled grid always shows the current section.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(context, dataBean.getGoodslist(), position);
            hodeView.gridView.setAdapter(gridViewAdapter);
        }
        // Tagging and listener assignment run even when dataBean is null, so clicks on such a row
        // still report its position.
        hodeView.titleWholeLinear.setTag(position);
        hodeView.titleWholeLinear.setOnClickListener(onClickListener);
        hodeView.gridView.setTag(position);
        // The item listener receives this GridView as its parent, so the parent's tag gives the
        // section while the callback's position gives the cell within the grid.
        hodeView.gridView.setOnItemClickListener(onItemClickListener);
        return view;
    }

    class HodeView {
        public LinearLayout titleWholeLinear;
        TextView zyflrightzitemTitleText;
        public GridView gridView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
