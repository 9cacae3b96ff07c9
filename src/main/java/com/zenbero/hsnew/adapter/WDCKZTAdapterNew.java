/*
 * Binds MyCKGroupEntity.DataBean rows into wdckzbitem_layout_new through CommonRecyclerAdapter's
 * convert. Each row shows name, phone, grade, user code and tdzs, and an avatar loaded by Glide. A
 * SpanTextView shows the fxrs count, and its underlined text opens SharePersonListActivity for
 * that row's member. Taps on the phone text go to one listener that the owner sets with
 * setOnClickListener. That listener reads the row index from the view's tag.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MyCKGroupEntity;
import com.zenbero.hsnew.interf.OnUnderlineTextClicked;
import com.zenbero.hsnew.ui.SharePersonListActivity;
import com.zenbero.hsnew.widget.SpanTextView;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

/**
 * 我的参考团队
 * */
public class WDCKZTAdapterNew extends CommonRecyclerAdapter<MyCKGroupEntity.DataBean> {

    /**
     * One listener is shared by every row's phone view. Rows bound before setOnClickListener is
     * called keep whatever was set then, and that stays in place until they are bound again.
     */
    private android.view.View.OnClickListener onClickListener;

    public WDCKZTAdapterNew(Context context, List<MyCKGroupEntity.DataBean> datas) {
        super(context, datas, R.layout.wdckzbitem_layout_new);
    }

    @Override
    public void convert(final Context mContext, ViewHolder holder, final MyCKGroupEntity.DataBean item, final int position, int payloadNumber) {
        // Grade sets both the grade text and whether the number block is visible.
        String grade = item.getGrade();

        SpanTextView spanTextView = holder.getView(R.id.ztText);
        // A null or empty fxrs counts as 0. A value that is not a whole number, such as "12a",
        // makes Integer.parseInt throw NumberFormatException while the row binds.
        spanTextView.setNumber(TextUtils.isEmpty(item.getFxrs()) ? 0 : Integer.parseInt(item.getFxrs()))
                .setListener(new OnUnderlineTextClicked() {
                    // The anonymous listener captures the final mContext and item, so each row
                    // opens the list for its own member's name and id. These go into the intent
                    // extras "name" and "uid".
                    @Override
                    public void onTextClicked() {
                        Intent intent=new Intent(mContext, SharePersonListActivity.class);
                        intent.putExtra("name",item.getName());
                        intent.putExtra("uid",item.getId());
                        mContext.startActivity(intent);
                    }
                })
                .setText(String.format("直推：%s",item.getFxrs()));

        if (grade != null && !grade.isEmpty()){
            if (grade.equals("0")) {

            } else {

            }
        }

        // Grade follows the same rule as the older adapter: null, empty or "0" hides
        // wdztXJNumRela, and any other value is shown there as text. The user code appears after
        // an ID prefix.
        holder.setText(R.id.wdztXJNameText, item.getName())
                .setText(R.id.wdztXJPhoneText, item.getPhone())
                .setText(R.id.wdztXJNumText, grade)
                .setText(R.id.usercode, String.format("ID：%s",item.getUser_code()))
                .setText(R.id.zsText, item.getTdzs())
                .setViewVisibility(R.id.wdztXJNumRela,
                        grade == null || grade.isEmpty() || grade.equals("0") ? View.GONE : View.VISIBLE);

        // The default avatar covers both loading and failure, and dontAnimate stops a fade when
        // recycled rows switch images.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .centerCrop()
                        .dontAnimate();
        ImageView wdztXJImg = holder.getView(R.id.wdztXJImg);

        Glide.with(mContext).load("http://img.shop.example/" + item.getSphone()).apply(options).into(wdztXJImg);

        // The tag is rewritten on each bind because holders are recycled. Without it, the shared
        // listener would read the position of whichever item last used this view.
        View wdztXJPhoneText = holder.getView(R.id.wdztXJPhoneText);
        wdztXJPhoneText.setTag(position);
        wdztXJPhoneText.setOnClickListener(onClickListener);
    }

    /**
     * Call this before the list binds so that every row gets the listener.
     */
    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
