/*
 * Binds each goods entry into a row of the item layout, showing title, price, a selection tick and
 * a quantity, and loads the product picture with Glide from a fixed host plus the entry's image
 * path. Clicks on the title, picture, select area and the minus and plus areas all go to the one
 * listener given to setOnClickListener, which reads the row position from the view's tag. Each
 * bind copies the current listener into the views, so setOnClickListener must be called before
 * rows bind.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class CKCSStoreAdapter extends CommonRecyclerAdapter<PJSCFLItemEntity.DataBean> {

    /**
     * Shared by every clickable view in every row; while it is null the views are bound with no
     * click handling.
     */
    private View.OnClickListener onClickListener;

    public CKCSStoreAdapter(Context context, List<PJSCFLItemEntity.DataBean> datas) {
        super(context, datas, R.layout.ckbuygoodsitem_layout);
    }

    @Override
    public void convert(Context context, ViewHolder holder, PJSCFLItemEntity.DataBean pjscflItemEntity, int position, int itemType) {
        // The tick drawable follows the entry's own selected flag, so several rows can show a tick
        // at once.
        int imgResource = pjscflItemEntity.isSelected() ? R.drawable.gou : R.drawable.weixuanzhong;
        // A stored quantity of 0 is shown as 1, so an entry whose count was never changed displays
        // 1; any other value is shown as stored.
        int num = pjscflItemEntity.getSelectGoodNum() == 0 ? 1 : pjscflItemEntity.getSelectGoodNum();
        holder.setText(R.id.goodsTitleText, pjscflItemEntity.getTitle())
                .setText(R.id.goodsPriceText, pjscflItemEntity.getMoney())
                .setText(R.id.numText, num+"");

        TextView goodsTitleText = holder.getView(R.id.goodsTitleText);
        goodsTitleText.setOnClickListener(onClickListener);
        // The title and picture store the position under the goodsTitleText key, while the select,
        // minus and plus areas use the plain tag, so the listener must read
        // getTag(R.id.goodsTitleText) for the first two and getTag() for the rest.
        goodsTitleText.setTag(R.id.goodsTitleText,position);

        ImageView goodsImg = holder.getView(R.id.goodsImg);
        goodsImg.setOnClickListener(onClickListener);
        goodsImg.setTag(R.id.goodsTitleText,position);
        Glide.with(context).load("http://hs.example/" + pjscflItemEntity.getImg()).into(goodsImg);

        ((ImageView)holder.getView(R.id.ckSelectImg)).setBackgroundResource(imgResource);
        LinearLayout selectLinear = holder.getView(R.id.selectLinear);
        selectLinear.setOnClickListener(onClickListener);
        selectLinear.setTag(position);
        LinearLayout reduceLinear = holder.getView(R.id.reduceLinear);
        LinearLayout addLinear = holder.getView(R.id.addLinear);
        reduceLinear.setTag(position);
        reduceLinear.setOnClickListener(onClickListener);
        addLinear.setTag(position);
        addLinear.setOnClickListener(onClickListener);
    }


    /**
     * Only rows bound after this call get the new listener; rows already on screen keep the old
     * one until they bind again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
