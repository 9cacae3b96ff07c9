/*
 * Shows a list of user comments, one UserCommentListEntity.DataBean per row in item_user_comment.
 * Each row has a name, content, time, a circular avatar loaded by Glide, and a nested three-column
 * grid built from the comment's img string. onCreateViewHolder ignores viewType and always builds
 * an ItemHolder, so every row has the same shape and onBindViewHolder can cast without checking.
 * The constructor also reads the stored "hxid" preference once into hxname.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.zenbero.hsnew.entity.UserCommentListEntity;
import com.twopai.baselibrary.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserCommentAdapter extends RecyclerView.Adapter {

    /**
     * Read once in the constructor from the "hxid" preference, so a later change to that
     * preference is not seen by this adapter.
     */
    private final String hxname;
    private final LayoutInflater inflater;
    private Context context;

    private List<UserCommentListEntity.DataBean> friendDyItemEntities;

    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public UserCommentAdapter(Context context, List<UserCommentListEntity.DataBean> friendDyItemEntities){

        this.context = context;
        this.friendDyItemEntities = friendDyItemEntities;

        inflater=LayoutInflater.from(context);

        hxname=PreferenceUtils.getString(context,"hxid");

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, so every row is inflated from item_user_comment as an
        // ItemHolder; the cast in onBindViewHolder depends on this.
        View itemView=inflater.inflate(R.layout.item_user_comment,parent,false);
        ItemHolder itemHolder=new ItemHolder(itemView);

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UserCommentListEntity.DataBean friendDyItemEntity=friendDyItemEntities.get(position);

        if(friendDyItemEntity!=null){
            ItemHolder recHolder=(ItemHolder) holder;
            // friendattImg is hidden on every bound row, which also resets it on recycled holders.
            recHolder.friendattImg.setVisibility(View.GONE);

            friendDyItemEntity.getUserid();
            String name=friendDyItemEntity.getName();
            String cont=friendDyItemEntity.getCont();
            String add_time=friendDyItemEntity.getAdd_time();

            String headImg=friendDyItemEntity.getHeadimg();

            recHolder.friendNameText.setText(name);
            recHolder.firendContentText.setText(cont);
            recHolder.friendTimeText.setText(add_time);

            // The avatar URL is a fixed host prefix followed by getHeadimg(), so headimg must hold
            // a path relative to that host.
            Glide.with(context).load("http://img.example/"+headImg).into(recHolder.firendItemCircleView);

            String imgs=friendDyItemEntity.getImg();

            // Each bind gives the nested RecyclerView a new three-column FullyGridLayoutManager
            // and a new PhotoAdapter built from the raw img string, replacing whatever a recycled
            // holder had. The two 10 arguments are passed through as given.
            recHolder.friendImgRec.setLayoutManager(new FullyGridLayoutManager(context,3));
            recHolder.friendImgRec.setAdapter(new PhotoAdapter(imgs,context,10,10));
        }
    }



    @Override
    public int getItemCount() {
        // The count comes from the caller's own list, so items added to it appear only after the
        // caller notifies the adapter.
        return friendDyItemEntities.size();
    }

    class ItemHolder extends  RecyclerView.ViewHolder{



        @BindView(R.id.firendItemCircleView)
        CircleImageView firendItemCircleView;
        @BindView(R.id.friendNameText)
        TextView friendNameText;
        @BindView(R.id.firendContentText)
        TextView firendContentText;
        @BindView(R.id.friendImgRec)
        RecyclerView friendImgRec;
        @BindView(R.id.friendTimeText)
        TextView friendTimeText;
        @BindView(R.id.firendWriteImg)
        ImageView friendWriteImg;
        @BindView(R.id.friendattImg)
        ImageView friendattImg;
        @BindView(R.id.attNumText)
        TextView attNumText;
        @BindView(R.id.firendItemWholeLinear)
        LinearLayout firendItemWholeLinear;
        @BindView(R.id.deletLinear)
        LinearLayout deletLinear;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a header row with a background image, a circular avatar, a name, a second text
     * and a RelativeLayout, all bound by annotation from the given view.
     */
    class HeadHolder extends  RecyclerView.ViewHolder{




        @BindView(R.id.meName)
        TextView meName;
        @BindView(R.id.meJJText)
        TextView meJJText;
        @BindView(R.id.problemView)
        RelativeLayout problemView;
        @BindView(R.id.meBgImg)
        ImageView meBgImg;
        @BindView(R.id.meCircleView)
        CircleImageView meCircleView;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
