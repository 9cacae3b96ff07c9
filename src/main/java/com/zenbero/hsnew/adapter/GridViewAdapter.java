/*
 * Shows up to six goods of one category as grid cells, each with a square image, a title, a ¥
 * price and a badge. getView inflates a cell only when no recycled view is offered. For a new cell
 * it sizes the image and title from the screen width and stores the looked-up views in a
 * ViewHolder tag. On every call it fills the badge, colours, text and image. waiPosition is fixed
 * at construction and picks one of two title colour schemes.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.twopai.baselibrary.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor argument, so this empty list exists only until construction
     * finishes.
     */
    private List<PJSCZYEntity.DataBean.GoodslistBean> list = new ArrayList<>();
    private int waiPosition ;

    public GridViewAdapter(Context context, List<PJSCZYEntity.DataBean.GoodslistBean> list, int waiPosition) {
        this.context = context;
        this.list = list;
        this.waiPosition = waiPosition ;
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells: 10 goods give 6 and 4 goods give 4, so items past index 5
        // are not shown.
        return list.size()<=6?list.size():6;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Lookups and sizing run only for a new view. A recycled view keeps the holder and
            // sizes set here, so a sizing change reaches only newly inflated cells.
            convertView = View.inflate(context, R.layout.indexfenleiitem_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.indexFragShuiGuoItemImg = convertView.findViewById(R.id.indexFragShuiGuoItemImg);
            viewHolder.indexFragShuiGuoNameText = convertView.findViewById(R.id.indexFragShuiGuoNameText);
            viewHolder.indexFragShuiGuoPriceText = convertView.findViewById(R.id.indexFragShuiGuoPriceText);
            viewHolder.indexFragShuiGuoWholeLinear = convertView.findViewById(R.id.indexFragShuiGuoWholeLinear);
            viewHolder.pFImg = convertView.findViewById(R.id.pFImg);
            //设置形状
            viewHolder.indexFragShuiGuoItemImg.setShapeType(2);
            viewHolder.indexFragShuiGuoItemImg.setRadius(0);
            viewHolder.indexFragShuiGuoItemImg.setScaleType(ImageView.ScaleType.FIT_XY);
            int screenW = DisplayUtils.getScreenW(context);
            ViewGroup.LayoutParams layoutParams = viewHolder.indexFragShuiGuoItemImg.getLayoutParams();
            // Three cells share the width left after 80dp, four 5dp gaps and 10dp, and integer
            // division truncates the result. On a 1080 px screen where 1dp is 3 px, (1080 - 240 -
            // 60 - 30) / 3 = 250 px for the image's width and height and for the title's width.
            int itemSize = (screenW - DisplayUtils.dp2px(context, 80) - 4 * DisplayUtils.dp2px(context, 5) - DisplayUtils.dp2px(context, 10)) / 3;
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            viewHolder.indexFragShuiGuoItemImg.setLayoutParams(layoutParams);
            viewHolder.indexFragShuiGuoItemImg.requestLayout();
            ViewGroup.LayoutParams layoutParams1 = viewHolder.indexFragShuiGuoNameText.getLayoutParams();
            layoutParams1.width = itemSize;
            viewHolder.indexFragShuiGuoNameText.setLayoutParams(layoutParams1);
            viewHolder.indexFragShuiGuoNameText.requestLayout();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PJSCZYEntity.DataBean.GoodslistBean goodslistBean = list.get(position);
        // A null item leaves the recycled view showing whatever it was last bound to.
        if (goodslistBean != null) {
            String pfnum = goodslistBean.getPfnum();
            // The badge shows only for a non-null pfnum other than "0": "3" shows it, while "0" or
            // null hide it. Both hiding branches are needed so a recycled cell does not keep a
            // visible badge.
            if (pfnum != null) {
                if (!pfnum.equals("0")){
                    viewHolder.pFImg.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.pFImg.setVisibility(View.GONE);
                }
            }else{
                viewHolder.pFImg.setVisibility(View.GONE);
            }

            // waiPosition 0 gives white text on the color69 background, and any other value gives
            // color30d text on white. Both branches set both colours so a recycled cell keeps no
            // stale scheme.
            if (waiPosition == 0){
                viewHolder.indexFragShuiGuoNameText.setTextColor(context.getResources().getColor(R.color.whitecolor));
                viewHolder.indexFragShuiGuoNameText.setBackgroundColor(context.getResources().getColor(R.color.color69));
            }else{
                viewHolder.indexFragShuiGuoNameText.setTextColor(context.getResources().getColor(R.color.color30d));
                viewHolder.indexFragShuiGuoNameText.setBackgroundColor(context.getResources().getColor(R.color.whitecolor));
            }

            viewHolder.indexFragShuiGuoNameText.setText(goodslistBean.getTitle());
            viewHolder.indexFragShuiGuoPriceText.setText("¥" + goodslistBean.getMoney());
            // The item's image path is appended to a fixed host prefix and loaded by Glide into
            // the shaped image view.
            Glide.with(context).load("http://img.example/" + goodslistBean.getImg()).into(viewHolder.indexFragShuiGuoItemImg);
        }
        return convertView;
    }

    class ViewHolder {
        EaseImageView indexFragShuiGuoItemImg;
        TextView indexFragShuiGuoNameText;
        TextView indexFragShuiGuoPriceText;
        LinearLayout indexFragShuiGuoWholeLinear;
        ImageView pFImg;
    }

}
