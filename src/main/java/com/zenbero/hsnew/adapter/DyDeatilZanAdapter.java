/*
 * Shows a post's likers as a list of round avatars, one per ZanBean, each loaded from the media
 * host prefix plus the bean's headimg. Each bind tags the avatar with its position under its own
 * id and attaches the shared click listener set through setOnClickListener.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.DyDetailComEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DyDeatilZanAdapter extends RecyclerView.Adapter {

    private Context context;
   List<DyDetailComEntity.DataBean.ZanBean> zanBeanList;

    public DyDeatilZanAdapter(Context context, List<DyDetailComEntity.DataBean.ZanBean> zanBeanList) {
        this.context = context;
        this.zanBeanList = zanBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dydetailzanimgitem_layout,parent,false);
        return new DyDeZanHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DyDeZanHolder dyDeZanHolder = (DyDeZanHolder) holder;
        DyDetailComEntity.DataBean.ZanBean zanBean = zanBeanList.get(position);
        if (zanBean != null){
            String headimg = zanBean.getHeadimg();
            // An absent headimg still produces a request, because the prefix is always
            // concatenated.
            Glide.with(context).load("http://media.example/"+headimg).into(dyDeZanHolder.zanImgRec);//头像地址

            // The keyed tag lets the click listener map the avatar back to an index in
            // zanBeanList.
            dyDeZanHolder.zanImgRec.setTag(R.id.zanImgRec,position);
            // A listener set later reaches only avatars bound after that point.
            dyDeZanHolder.zanImgRec.setOnClickListener(onClickListener);

        }
    }

    @Override
    public int getItemCount() {
        return zanBeanList.size();
    }

    class DyDeZanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zanImgRec)
        CircleImageView zanImgRec;
        public DyDeZanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;

    }
}
