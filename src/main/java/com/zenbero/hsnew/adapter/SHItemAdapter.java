/*
 * Binds rows for SHEntity.DataBean items through CommonRecyclerAdapter, which calls convert with
 * each row's position and the list size. convert turns the row's stat (unreviewed, reviewed or
 * rejected) into visibility for the agree, jujue, ysh, yijujue and chexiao views. It then fills
 * the info text and loads the avatar. Clickable views share one listener and carry the row
 * position as their tag, so the listener can find the row.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.SHEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SHItemAdapter extends CommonRecyclerAdapter<SHEntity.DataBean> {
    private String mTag = "审核";
    private View.OnClickListener onClickListener;

    public SHItemAdapter(Context applicationContext, List<SHEntity.DataBean> datas, String tag) {
        super(applicationContext, datas, R.layout.shsjitem_layout_new);
        this.mTag = tag;
    }

    @Override
    public void convert(Context mContext, ViewHolder holder, SHEntity.DataBean data, int position, int size) {
        SHEntity.DataBean.InfoBean infoBean = data.getInfo();
        View agreeText = holder.getView(R.id.agreeText);
        View jujueText = holder.getView(R.id.jujueText);
        View chexiaoText = holder.getView(R.id.chexiaoText);
        View callPhone = holder.getView(R.id.callphone);
        // Every flag starts as GONE, so a null, empty or unknown stat (anything but 0, 1 or 2)
        // hides all action and status views.
        int agreeVisible = View.GONE;
        int jujueVisible = View.GONE;
        int yshVisible = View.GONE;
        int yijujueVisible = View.GONE;

        int chexiaoTextVisible = View.GONE;


        if (infoBean != null) {
            String stat=data.getStat();
            if (stat!=null&& !stat.isEmpty()){
                switch (stat){
                    // Only agree and jujue are shown here, and only they are wired to the
                    // listener, each tagged with the position.
                    case "0":
                        //未审核
                        agreeVisible = View.VISIBLE;
                        jujueVisible = View.VISIBLE;
                        yshVisible = View.GONE;
                        yijujueVisible = View.GONE;
                        chexiaoTextVisible = View.GONE;
                        agreeText.setTag(position);
                        agreeText.setOnClickListener(onClickListener);
                        jujueText.setTag(position);
                        jujueText.setOnClickListener(onClickListener);
                        break;
                    // chexiaoText is the only action these rows get.
                    case "1":
                        //已审核
                        agreeVisible = View.GONE;
                        jujueVisible = View.GONE;
                        yshVisible = View.VISIBLE;
                        yijujueVisible = View.GONE;
                        chexiaoTextVisible = View.VISIBLE;
                        chexiaoText.setTag(position);
                        chexiaoText.setOnClickListener(onClickListener);
                        break;
                    // These rows show only the yijujue status and wire no action.
                    case "2":
                        //已拒绝
                        agreeVisible = View.GONE;
                        jujueVisible = View.GONE;
                        yshVisible = View.GONE;
                        yijujueVisible = View.VISIBLE;
                        chexiaoTextVisible = View.GONE;
                        break;
                }
            }

            // buttonView appears only under the last row: with 5 rows, position 4 equals size - 1.
            holder.setText(R.id.dfIdText, infoBean.getUser_code())
                    .setText(R.id.nameText, infoBean.getName())
                    .setText(R.id.phoneNumText, infoBean.getPhone())
                    .setViewVisibility(R.id.agreeLinear, agreeVisible)
                    .setViewVisibility(R.id.jujueLinear, jujueVisible)
                    .setViewVisibility(R.id.yshLinear, yshVisible)
                    .setViewVisibility(R.id.yijujueLinear, yijujueVisible)
                    .setViewVisibility( R.id.chexiaoText,chexiaoTextVisible)
                    .setViewVisibility(R.id.buttonView, position == size - 1 ? View.VISIBLE : View.GONE);


                CircleImageView circleImageView = holder.getView(R.id.circleImageView);
                // The same default image is used as the placeholder and on load failure;
                // dontAnimate turns off Glide's transition.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.persondefautimg).error(R.drawable.persondefautimg).dontAnimate();
                Glide.with(mContext)
                        .load("http://img.example/" + infoBean.getSphone())
                        .apply(requestOptions)
                        .into(circleImageView);


                String phoneNum = infoBean.getPhone();
                TextView phoneNumText = holder.getView(R.id.phoneNumText);
                // With no phone number, the tag and listener are cleared. Otherwise a recycled
                // holder would keep the previous row's position and still react to taps.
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

                TextView lookGoodsInfoText = holder.getView(R.id.lookGoodsInfoText);
                lookGoodsInfoText.setTag(position);
                // This view is wired for every row that has info, whatever its stat.
                lookGoodsInfoText.setOnClickListener(onClickListener);
        }

    }


    /**
     * The listener is read during convert, so it must be set before rows bind; rows bound earlier
     * keep the listener they were given then.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
