/*
 * Fills one row per bean, driven by its nested userinfo and its stat code. Stat sets the status
 * text, the status icon, which of the top info, comment, reapply and reject-reason views receive
 * the shared click listener, and whether top info and comment are enabled. Phone and weixin decide
 * whether the call and copy views respond. Each wired view is tagged with the row position for the
 * single listener set through setOnClickListener. When userinfo is null, convert returns without
 * touching any view.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SJJLItemEntity;
import com.zenbero.hsnew.utils.ViewUtil;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;
import com.twopai.baselibrary.widget.EaseImageView;

import java.util.List;

public class SJJLItemAdapter extends CommonRecyclerAdapter<SJJLItemEntity.DataBean> {
    private View.OnClickListener onClickListener;


    public SJJLItemAdapter(Context mContext, List<SJJLItemEntity.DataBean> mDatas) {
        super(mContext, mDatas, R.layout.sjjlitem_layout);
    }

    @Override
    public void convert(Context mContext, ViewHolder viewHolder, SJJLItemEntity.DataBean dataBean, int position, int type) {
        SJJLItemEntity.DataBean.UserinfoBean userinfoBean =
                dataBean.getUserinfo();
        // Everything below reads userinfo, so a bean without it leaves the row's views exactly as
        // they were.
        if (userinfoBean != null) {
            View topInfoLinear = viewHolder.getView(R.id.topInfoLinear);
            View chongxinshenqiLinear = viewHolder.getView(R.id.chongxinshenqinLinear);
            View jujueReasonLinear = viewHolder.getView(R.id.jujueReasonLinear);
            View tipsView = viewHolder.getView(R.id.tips);
            View callLinear = viewHolder.getView(R.id.callphone);
            View copyLinear = viewHolder.getView(R.id.copy);
            View commentLinear = viewHolder.getView(R.id.comment);
            // statusImg and reapplyShow start as the approved icon and GONE; only the switch
            // branches change them.
            int statusImg = R.drawable.gou;//状态图标
            int reapplyShow = View.GONE;//申请状态显示
            String status = dataBean.getStat();

            EaseImageView imageView = viewHolder.getView(R.id.circleImageView);
            // The same default drawable shows while loading and on failure, and dontAnimate skips
            // the fade. The avatar path comes from getSphone, joined to a fixed host prefix.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.persondefautimg)//图片加载出来前，显示的图片
                    .error(R.drawable.persondefautimg)
                    .dontAnimate();//去掉动画过程
            String headImgUrlStr = userinfoBean.getSphone();//头像地址
            Glide.with(mContext)
                    .load("http://images.example/" + headImgUrlStr)
                    .apply(options)
                    .into(imageView);

            // A null or empty stat is treated as "0", so such a row shows as under review. A value
            // other than "0", "1" or "2" matches no case: it keeps the approved text and gou icon,
            // and no stat-dependent view is wired.
            if (status == null || status.isEmpty()) {
                status = "0";
            }
            String finalStatus = "已通过";
            switch (status) {
                // Under review: tips show, only the top info block gets the listener and is
                // enabled, and comment is hidden and disabled.
                case "0":
                    ViewUtil.showView(tipsView);
                    topInfoLinear.setTag(position);
                    topInfoLinear.setOnClickListener(onClickListener);
                    ViewUtil.hideView(commentLinear);
                    topInfoLinear.setEnabled(true);
                    commentLinear.setEnabled(false);
                    finalStatus = "审核中";
                    statusImg = R.drawable.shijian;
                    break;
                // Approved: top info is disabled and comment gets the listener. Comment is shown
                // and enabled only when ispj is "0". Calling equals on the "0" literal keeps a
                // null ispj from throwing and treats it as already rated.
                case "1":
                    ViewUtil.hideView(tipsView);
                    commentLinear.setTag(position);
                    commentLinear.setOnClickListener(onClickListener);
                    topInfoLinear.setEnabled(false);
                    finalStatus = "已通过";
                    statusImg = R.drawable.gou;
                    String isComment = dataBean.getIspj();
                    if ("0".equals(isComment)){//未评价
                        ViewUtil.showView(commentLinear);
                        commentLinear.setEnabled(true);
                    } else {//已评价
                        ViewUtil.hideView(commentLinear);
                    }

                    break;
                // Rejected: both the reapply and reject-reason views get the listener, reapplyShow
                // turns VISIBLE, and the status text becomes the see-reason label.
                case "2":
                    chongxinshenqiLinear.setTag(position);
                    chongxinshenqiLinear.setOnClickListener(onClickListener);
                    jujueReasonLinear.setTag(position);
                    jujueReasonLinear.setOnClickListener(onClickListener);
                    ViewUtil.hideView(tipsView);
                    ViewUtil.hideView(commentLinear);
                    finalStatus = "查看被拒理由";
                    reapplyShow = View.VISIBLE;
                    statusImg = R.drawable.cha;
                    topInfoLinear.setEnabled(false);
                    break;
            }

            TextView callTextView = viewHolder.getView(R.id.phoneNumText);
            String phoneStr = userinfoBean.getPhone();//手机号
            // With a number, both the number text and the call block respond. Otherwise both
            // listeners are removed.
            if (phoneStr != null && !phoneStr.isEmpty()) {
                callTextView.setTag(position);
                callTextView.setOnClickListener(onClickListener);

                callLinear.setTag(position);
                callLinear.setOnClickListener(onClickListener);
            } else {
                callTextView.setOnClickListener(null);
                callLinear.setOnClickListener(null);
            }

            //复制按钮显示
            String weixinNum = userinfoBean.getWeixin();//微信号
            // TextUtils.isEmpty treats null and "" alike, so either hides the copy block.
            if (!TextUtils.isEmpty(weixinNum)) {
                copyLinear.setTag(position);
                copyLinear.setOnClickListener(onClickListener);

                ViewUtil.showView(copyLinear);
            } else {
                ViewUtil.hideView(copyLinear);
            }

            String wdztXJNumStr = dataBean.getGrade();
            // Values chosen by the switch and the checks above are applied here in one chain,
            // together with the plain profile text.
            viewHolder.setText(R.id.idText, userinfoBean.getUser_code())//id
                    .setText(R.id.nameText, userinfoBean.getName())//名字
                    .setText(R.id.phoneNumText, phoneStr)//手机号
                    .setText(R.id.wxNumText, userinfoBean.getWeixin())//微信号
                    .setText(R.id.statusText, finalStatus)//状态文字
                    .setBackgroundResource(R.id.statusImg, statusImg)//状态图标
                    .setViewVisibility(R.id.chongxinshenqinLinear, reapplyShow)//重新申请显示
                    .setText(R.id.wdztXJNumText, wdztXJNumStr);//等级

            if (statusImg == 0) {
                viewHolder.setViewVisibility(R.id.statusImg, View.GONE);
            } else {
                viewHolder.setViewVisibility(R.id.statusImg, View.VISIBLE);
            }

        }
    }

    /**
     * Replaces the listener for rows bound from now on; rows already bound keep the one current
     * when convert ran.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
