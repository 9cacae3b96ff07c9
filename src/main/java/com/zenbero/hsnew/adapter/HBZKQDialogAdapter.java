/*
 * Binds red-packet or coupon rows in a dialog list and draws a tick on the one selected row.
 * convert chooses the icon and background from the item's catid and the check image from
 * selectedPosition. It then sets the title and images through chained holder calls.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.ZJJLEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class HBZKQDialogAdapter extends CommonRecyclerAdapter<ZJJLEntity.DataBean> {
    /**
     * -1 marks no selection, since row positions start at 0.
     */
    private   int selectedPosition = -1;

    public HBZKQDialogAdapter(Context context, List<ZJJLEntity.DataBean> data) {
        super(context, data, R.layout.hbyhqitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, ZJJLEntity.DataBean dataBean, int position, int itemType) {
        int selectImg;
        if (getSelectedPosition() == position){
            selectImg = R.drawable.gou;
        }else{
            selectImg = R.drawable.weixuanzhong;
        }
       int img  = R.drawable.hongbao ;
       int bg = R.drawable.hongbaobg60;
       String catid = dataBean.getCatid();
       // Only catid "54" switches to the coupon icon and background. "52", null and any other
       // value keep the red-packet defaults.
       if (catid != null){
           if (!catid.equals("52") ){
              if (catid.equals("54")) {
                  img = R.drawable.youhuiquan;
                  bg = R.drawable.youhuiquanbg60;
              }
           }
       }
       holder.setText(R.id.titleText,dataBean.getTitle())
             .setImageByUrl(R.id.zjjlQImg,img)
             .setImageByUrl(R.id.zjWholeLinearBg,bg)
             .setImageByUrl(R.id.selectImg,selectImg);


    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index, so rows already drawn keep their old check image until they are bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
