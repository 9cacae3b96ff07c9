/*
 * Lists friend posts in a RecyclerView, one ItemHolder row per DataBean. Each bind sets the row's
 * texts, avatar, like icon, image grid and delete control, and an optional shop reply line. The
 * delete control is shown and wired only when the post's userid equals the "hxid" value read at
 * construction. The whole row and the delete control share one click listener set through
 * setOnClickListener and read the position from their plain tags. Every view is set on every path
 * because holders are recycled.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.FriendDyItemEntity;
import com.twopai.baselibrary.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendDyItemAdapter extends   RecyclerView.Adapter {

    /**
     * The inflater is created once from the adapter's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private Context context;
    private List<FriendDyItemEntity.DataBean> friendDyItemEntities;
    private final String hxname;

    public FriendDyItemAdapter(Context context, List<FriendDyItemEntity.DataBean> friendDyItemEntities) {
        this.context = context;
        this.friendDyItemEntities = friendDyItemEntities;
        inflater = LayoutInflater.from(context);
        hxname = PreferenceUtils.getString(context, "hxid");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.frienddyitem_layout,parent,false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            FriendDyItemEntity.DataBean dataBean = friendDyItemEntities.get(position);
            if (dataBean != null) {
                ItemHolder viewHolder = (ItemHolder) holder;
                // A gz of 0 selects guanzhu_guanzhu and any other value selects guanzhu. The next
                // line hides the icon for every row.
                int gz = dataBean.getGz();
                if (gz == 0){
                    viewHolder.friendattImg.setBackgroundResource(R.drawable.guanzhu_guanzhu);
                }else {
                    viewHolder.friendattImg.setBackgroundResource(R.drawable.guanzhu);
                }
                viewHolder.friendattImg.setVisibility(View.GONE);
                String userid = dataBean.getUserid();
                // Each branch sets deletLinear's visibility explicitly, so a recycled row never
                // keeps another post's delete button.
                if (userid != null && !userid.isEmpty()) {
                    //如果是自己的，可以删除;
                    if (hxname.equals(userid)) {
                        viewHolder.deletLinear.setVisibility(View.VISIBLE);
                        viewHolder.friendattImg.setVisibility(View.GONE);
                        viewHolder.deletLinear.setTag(position);
                        viewHolder.deletLinear.setOnClickListener(onClickListener);
                    } else {
                        viewHolder.deletLinear.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.deletLinear.setVisibility(View.GONE);
                }
                String name = dataBean.getName();//  名称
                String cont = dataBean.getCont();//  内容
                String address = dataBean.getAddress();//   地址
                String add_time = dataBean.getAdd_time();//发布时间时间
                String stat = dataBean.getStat(); //    关注数量
                String zan = dataBean.getZan();//   点赞数量
                // Concatenating with "" turns the zanid value into a string before the comparison.
                // For example, 5 becomes "5" and gets the zan drawable, while "0" gets zan_zan.
                String zanid = "" + dataBean.getZanid();//是否已点赞    0:没有     其他:已赞
                if (zanid != null && !zanid.isEmpty()) {
                    if (zanid.equals("0")) {
                        viewHolder.friendZanImg.setBackgroundResource(R.drawable.zan_zan);
                    } else {
                        viewHolder.friendZanImg.setBackgroundResource(R.drawable.zan);
                    }
                } else {
                    viewHolder.friendZanImg.setBackgroundResource(R.drawable.zan_zan);
                }
                String headimg = dataBean.getHeadimg();
                //显示内容
                viewHolder.friendNameText.setText(name);
                viewHolder.firendContentText.setText(cont);
                viewHolder.firendAddress.setText(address);
                viewHolder.friendTimeText.setText(add_time);
                viewHolder.zanNumText.setText("" + zan);
                viewHolder.attNumText.setText(stat);
                //头像
                Glide.with(context).load("http://media.example/" + headimg).into(viewHolder.firendItemCircleView);

                List<String> imgs = dataBean.getImgs();

            //图片
                viewHolder.friendImgRec.setLayoutManager(new GridLayoutManager(context, 3));
                PhotoAdapter mInfTabMomentsImageAdapter = new PhotoAdapter(imgs, context, 10, 10);

                viewHolder.friendImgRec.setAdapter(mInfTabMomentsImageAdapter);

                // The like icon gets the position under its own id key, but no listener is
                // attached to it here.
                viewHolder.friendZanImg.setTag(R.id.firendZanImg, position);
                // The whole row and the delete control both carry the position as their plain tag
                // and both go to the same onClickListener.
                viewHolder.firendItemWholeLinear.setTag(position);
                viewHolder.firendItemWholeLinear.setOnClickListener(onClickListener);
                // The reply container is emptied first; otherwise a recycled row would add a reply
                // view on top of the previous post's.
                viewHolder.otherGroupLinear.removeAllViews();

                String huifu = dataBean.getHuifu();
                // The span 0 to 2 colours just "商家" orange. For huifu "ok" the text reads "商家 回复
                // ：ok".
                if (huifu != null && !huifu.isEmpty()) {
                    viewHolder.otherGroupWholeLinear.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    TextView  textView = new TextView(context);
                    textView.setPadding(0,0,0,0);
                    spannableStringBuilder.append("商家");
                    ForegroundColorSpan  foregroundColorSpan=new ForegroundColorSpan(Color.argb(255, 255, 165, 0));
                    spannableStringBuilder.setSpan(foregroundColorSpan,0,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" 回复 ");
                    spannableStringBuilder.append( " ："+huifu);

                    textView.setText(spannableStringBuilder);
                    textView.setBackgroundResource(R.drawable.btnpllongbgseletor);

                    // -1 and -2 are the LayoutParams values for match_parent width and
                    // wrap_content height.
                    viewHolder.otherGroupLinear.addView(textView,-1,-2 );
                }else{
                    viewHolder.otherGroupWholeLinear.setVisibility(View.GONE);
                }


            }


    }

    private View.OnLongClickListener onLongClickListener;
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener){
        this.onLongClickListener = onLongClickListener;

    }
    @Override
    public int getItemCount() {
        return friendDyItemEntities.size();
    }

    /**
     * Holds the header views, filled by FriendDyItemAdapter$HeadHolder_ViewBinding through
     * ButterKnife.bind; onCreateViewHolder here builds only ItemHolder.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meBgImg)
        ImageView meBgImg;
        @BindView(R.id.meCircleView)
        CircleImageView meCircleView;
        @BindView(R.id.meName)
        TextView meName;
        @BindView(R.id.meJJText)
        TextView meJJText;
        @BindView(R.id.problemView)
        RelativeLayout problemView;
        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Its fields are filled by ButterKnife.bind through
     * FriendDyItemAdapter$ItemHolder_ViewBinding. Field names and ids must stay in step with that
     * class.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friendNameText)
        TextView friendNameText;
        @BindView(R.id.firendContentText)
        TextView firendContentText;
        @BindView(R.id.friendImgRec)
        RecyclerView friendImgRec;
        @BindView(R.id.firendAddress)
        TextView firendAddress;
        @BindView(R.id.friendTimeText)
        TextView friendTimeText;
        @BindView(R.id.firendWriteImg)
        ImageView friendWriteImg;
        @BindView(R.id.firendZanImg)
        ImageView friendZanImg;
        @BindView(R.id.zanNumText)
        TextView zanNumText;
        @BindView(R.id.friendattImg)
        ImageView friendattImg;
        @BindView(R.id.attNumText)
        TextView attNumText;
        @BindView(R.id.firendItemCircleView)
        CircleImageView firendItemCircleView;
        @BindView(R.id.otherGroupLinear)
        LinearLayout otherGroupLinear;
        @BindView(R.id.firendItemWholeLinear)
        LinearLayout firendItemWholeLinear;
        @BindView(R.id.otherGroupWholeLinear)
        LinearLayout otherGroupWholeLinear;
        @BindView(R.id.deletLinear)
        LinearLayout deletLinear;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * The listener reaches only rows bound after it is set, so set it before the list is first
     * shown.
     */
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;

    }
}
