/*
 * Fills one row per bean from fields held directly on it: name, phone, weixin, user code and
 * grade, plus an avatar loaded with Glide. The copy block shows only when weixin is non-empty. The
 * call views respond only when a phone number exists. Comment and copy are wired on every bind,
 * each tagged with the row position for the shared listener.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SJXXItemEntity;
import com.zenbero.hsnew.utils.ViewUtil;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;
import com.twopai.baselibrary.widget.EaseImageView;

import java.util.List;

public class SJXXItemAdapter extends CommonRecyclerAdapter<SJXXItemEntity.DataBean> {

    private View.OnClickListener onClickListener;//点击监听

    public SJXXItemAdapter(Context mContext, List<SJXXItemEntity.DataBean> mDatas) {
        super(mContext, mDatas, R.layout.sjxxitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder viewHolder, SJXXItemEntity.DataBean dataBean, int position, int type) {
        String wdztXJNumStr = dataBean.getGrade();
        View copyLinear = viewHolder.getView(R.id.copy);
        View callLinear = viewHolder.getView(R.id.callphone);
        viewHolder.setText(R.id.nameText, dataBean.getName())//名字
                .setText(R.id.phoneNumText, dataBean.getPhone())//手机号
                .setText(R.id.wxNumText, dataBean.getWeixin())//微信号
                .setText(R.id.idText, dataBean.getUser_code())//id
                .setText(R.id.wdztXJNumText, wdztXJNumStr);//等级
        // TextUtils.isEmpty treats null and "" alike. A hidden copy block still gets the tag and
        // listener at the end of convert.
        if (!TextUtils.isEmpty(dataBean.getWeixin())) {
            //微信号不为空拿显示复制图标
            ViewUtil.showView(copyLinear);
        } else {
            ViewUtil.hideView(copyLinear);
        }

        View commentLinear = viewHolder.getView(R.id.check_comment);

        EaseImageView imageView = viewHolder.getView(R.id.circleImageView);
        // The same default drawable shows while loading and on failure, and dontAnimate skips the
        // fade.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.persondefautimg)//图片加载出来前，显示的图片
                .error(R.drawable.persondefautimg)
                .dontAnimate();//去掉动画过程
        String headImgUrlStr = dataBean.getSphone();//头像地址
        Glide.with(mContext)
                .load("http://images.example/" + headImgUrlStr)
                .apply(options)
                .into(imageView);

        TextView callTextView = viewHolder.getView(R.id.phoneNumText);
        String phoneStr = dataBean.getPhone();//手机号
        // setClickable(false) must follow setOnClickListener(null), because Android marks a view
        // clickable whenever a listener is set, even a null one.
        if (phoneStr != null && !phoneStr.isEmpty()) {
            callTextView.setTag(position);
            callTextView.setOnClickListener(onClickListener);

            callLinear.setTag(position);
            callLinear.setOnClickListener(onClickListener);
        } else {
            callTextView.setOnClickListener(null);
            callTextView.setClickable(false);

            callLinear.setOnClickListener(null);
            callLinear.setClickable(false);
        }

        // These two views are wired whatever the data holds, so the listener must handle a copy
        // click even when weixin is empty.
        commentLinear.setTag(position);
        commentLinear.setOnClickListener(onClickListener);

        copyLinear.setTag(position);
        copyLinear.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the listener for rows bound from now on; rows already bound keep the one current
     * when convert ran.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
