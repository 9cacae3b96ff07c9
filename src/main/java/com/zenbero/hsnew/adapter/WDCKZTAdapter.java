/*
 * Binds each MyCKGroupEntity.DataBean to a row from wdckzbitem_layout. The CommonRecyclerAdapter
 * base calls convert once per position. Name, username and type fill three text views, and the
 * type also decides whether the number block is shown. The avatar is loaded by Glide from the
 * image host prefix followed by the item's sphone value.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MyCKGroupEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class WDCKZTAdapter extends CommonRecyclerAdapter<MyCKGroupEntity.DataBean> {

    public WDCKZTAdapter(Context context, List<MyCKGroupEntity.DataBean> datas) {
        super(context, datas, R.layout.wdckzbitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder holder, MyCKGroupEntity.DataBean item, int position, int payloadNumber) {
        // The type is read once and serves both as the shown number text and as the test that
        // decides visibility.
        String grade = item.getType();



        if (grade != null && !grade.isEmpty()){
            if (grade.equals("0")) {

            } else {

            }
        }

        // A null, empty or "0" type hides wdztXJNumRela, and any other value, such as "3", shows
        // it with "3" as its text. Visibility is set on every bind, so a recycled row never keeps
        // the state of its last item.
        holder.setText(R.id.wdztXJNameText, item.getName())
                .setText(R.id.wdztXJPhoneText, item.getUsername())
                .setText(R.id.wdztXJNumText, item.getType())
                .setViewVisibility(R.id.wdztXJNumRela,
                        grade == null || grade.isEmpty() || grade.equals("0") ? View.GONE : View.VISIBLE);

        // Placeholder and error both use the default avatar, so a row shows it while loading and
        // when the load fails. dontAnimate skips the fade when a recycled view switches images.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .centerCrop()
                        .dontAnimate();
        ImageView wdztXJImg = holder.getView(R.id.wdztXJImg);

        // Glide ties the request to mContext's lifecycle and to this ImageView, so rebinding a
        // recycled row replaces the request left from its previous item.
        Glide.with(mContext).load("http://img.shop.example/" + item.getSphone()).apply(options).into(wdztXJImg);
    }
}
