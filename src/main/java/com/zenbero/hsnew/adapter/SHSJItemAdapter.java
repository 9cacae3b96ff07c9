/*
 * Binds rows for SHSJItemEntity.DataBean items through CommonRecyclerAdapter, which calls convert
 * with each row's position and the list size. convert turns stat, and for stat 1 also ispj, into
 * visibility for the agree, jujue, ysh, yijujue and comment views. It maps the user's grade to a
 * member label and fills the user info. Clickable views share one listener and carry the row
 * position as their tag, so setOnClickListener must be called before rows bind.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SHSJItemEntity;
import com.zenbero.hsnew.utils.ViewUtil;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SHSJItemAdapter extends CommonRecyclerAdapter<SHSJItemEntity.DataBean> {
    private String mTag="审核";
    private View.OnClickListener onClickListener;

    public SHSJItemAdapter(Context applicationContext, List<SHSJItemEntity.DataBean> datas,String type) {
        super(applicationContext, datas, R.layout.shsjitem_layout);
        this.mTag=type;
    }

    @Override
    public void convert(Context mContext, ViewHolder holder, SHSJItemEntity.DataBean data, int position, int size) {
        SHSJItemEntity.DataBean.UserinfoBean userinfoBean = data.getUserinfo();
        View agreeText = holder.getView(R.id.agreeText);
        View jujueText = holder.getView(R.id.jujueText);
        View commentText = holder.getView(R.id.commentText);
        View callPhone = holder.getView(R.id.callphone);
        View copy = holder.getView(R.id.copy);
        // All flags default to GONE, so a null, empty or unknown stat hides every action and
        // status view.
        int agreeVisible = View.GONE;
        int jujueVisible = View.GONE;
        int yshVisible = View.GONE;
        int yijujueVisible = View.GONE;
        int commentLayoutVisible=View.GONE;


        if (userinfoBean != null) {
            String stat=data.getStat();
            if (stat!=null&& !stat.isEmpty()){
                    switch (stat){
                        // Agree and jujue are offered here, each tagged with the position so the
                        // shared listener acts on the right row.
                        case "0":
                            //未审核
                            agreeVisible = View.VISIBLE;
                            jujueVisible = View.VISIBLE;
                            yshVisible = View.GONE;
                            yijujueVisible = View.GONE;
                            commentLayoutVisible=View.GONE;
                            agreeText.setTag(position);
                            agreeText.setOnClickListener(onClickListener);
                            jujueText.setTag(position);
                            jujueText.setOnClickListener(onClickListener);
                            break;
                        case "1":
                            //已审核
                            //评论
                            String isPj=data.getIspj();
                            // Only an ispj of "0" opens the comment layout and wires commentText.
                            // A null or any other ispj shows the row as reviewed with no comment
                            // action.
                            if ("0".equals(isPj)){
                                agreeVisible = View.GONE;
                                jujueVisible = View.GONE;
                                yshVisible = View.VISIBLE;
                                yijujueVisible = View.GONE;
                                commentLayoutVisible=View.VISIBLE;
                                commentText.setTag(position);
                                commentText.setOnClickListener(onClickListener);
                            }else {
                                agreeVisible = View.GONE;
                                jujueVisible = View.GONE;
                                yshVisible = View.VISIBLE;
                                yijujueVisible = View.GONE;
                                commentLayoutVisible=View.GONE;
                            }
                            break;
                        // These rows show only the yijujue status and get no action listeners.
                        case "2":
                            //已拒绝
                            agreeVisible = View.GONE;
                            jujueVisible = View.GONE;
                            yshVisible = View.GONE;
                            yijujueVisible = View.VISIBLE;
                            commentLayoutVisible=View.GONE;
                            break;
                    }
            }

                String zdj=userinfoBean.getGrade();

                String zdjStr="普通会员";
                // A null grade is switched on as an empty string, because a switch on a null
                // String throws. Null, "0" and any value outside 1 to 9 keep the 普通会员 label; for
                // example, "3" gives 三星会员.
                switch (zdj == null ? "" : zdj){
                    case "1":
                        zdjStr="一星会员";
                        break;
                    case "2":
                        zdjStr="二星会员";
                        break;
                    case "3":
                        zdjStr="三星会员";
                        break;
                    case "4":
                        zdjStr="四星会员";
                        break;
                    case "5":
                        zdjStr="五星会员";
                        break;
                    case "6":
                        zdjStr="六星会员";
                        break;
                    case "7":
                        zdjStr="七星会员";
                        break;
                    case "8":
                        zdjStr="八星会员";
                        break;
                    case "9":
                        zdjStr="九星会员";
                        break;
                    case "0":
                        break;
                }

            // The copy button shows only when weixin is non-empty. Hiding it otherwise stops a
            // recycled row from offering a copy action for a user without a value.
            if (!TextUtils.isEmpty(userinfoBean.getWeixin())){
                copy.setTag(position);
                copy.setOnClickListener(onClickListener);
                ViewUtil.showView(copy);
            }else {
                ViewUtil.hideView(copy);
            }

            // buttonView shows only under the last row: with 3 rows, it appears at position 2.
            holder.setText(R.id.dfIdText, userinfoBean.getUser_code())
                    .setText(R.id.nameText, userinfoBean.getName())
                    .setText(R.id.zdjText, zdjStr)
                    .setText(R.id.phoneNumText, userinfoBean.getPhone())
                    .setText(R.id.wxNumText, userinfoBean.getWeixin())
                    .setViewVisibility(R.id.agreeLinear, agreeVisible)
                    .setViewVisibility(R.id.jujueLinear, jujueVisible)
                    .setViewVisibility(R.id.yshLinear, yshVisible)
                    .setViewVisibility(R.id.yijujueLinear, yijujueVisible)
                    .setViewVisibility(R.id.buttonView, position == size - 1 ? View.VISIBLE : View.GONE)
                    .setViewVisibility(R.id.comment_layout,commentLayoutVisible);


                CircleImageView circleImageView = holder.getView(R.id.circleImageView);
                // The default person image shows while loading and when the load fails;
                // dontAnimate skips Glide's transition.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.persondefautimg).error(R.drawable.persondefautimg).dontAnimate();
                Glide.with(mContext)
                        .load("http://img.example/" + userinfoBean.getSphone())
                        .apply(requestOptions)
                        .into(circleImageView);


                String phoneNum = userinfoBean.getPhone();
                TextView phoneNumText = holder.getView(R.id.phoneNumText);
                // Without a phone number, both the text and the call view lose their tag and
                // listener, so a recycled holder does not react with an earlier row's position.
                if (phoneNum != null && !phoneNum.isEmpty()) {
                    phoneNumText.setTag(position);
                    phoneNumText.setOnClickListener(onClickListener);
                    callPhone.setTag(position);
                    callPhone.setOnClickListener(onClickListener);
                } else {
                    phoneNumText.setTag(null);
                    phoneNumText.setOnClickListener(null);
                    callPhone.setTag(null);
                    callPhone.setOnClickListener(null);
                }
        }

    }


    /**
     * The listener is captured during convert. Rows already bound keep the listener they were
     * given, so a later call only reaches rows bound afterwards.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
