/*
 * Shows SpflBean entries as RecyclerView grid cells, each with an image and a title; the last cell
 * shows a fixed drawable in place of its remote image. onCreateViewHolder inflates a cell, and the
 * holder sizes the cell's image box from the screen width. onBindViewHolder fills the text and
 * image and tags the clickable row with its position. One listener, set through
 * setOnClickListener, receives every cell's clicks and can read the position back from the tag.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.TJGoodsListEntity;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.GlideHelper;

import java.util.List;

public class PjscsyGriItemAdapter extends RecyclerView.Adapter {
    private List<TJGoodsListEntity.DataBean.SpflBean> pjscsyGriItemEntities;
    private final LayoutInflater inflater;
    private Context context;
    private View.OnClickListener onClickListener;

    public PjscsyGriItemAdapter(Context context, List<TJGoodsListEntity.DataBean.SpflBean> pjscsyGriItemEntities) {
        this.context = context;
        this.pjscsyGriItemEntities = pjscsyGriItemEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pjscsygrideitem_layout, parent, false);
        return new PjscsyGriItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PjscsyGriItemHolder pjscsyHolder = (PjscsyGriItemHolder) holder;
        TJGoodsListEntity.DataBean.SpflBean pjscsyGriItemEntity = pjscsyGriItemEntities.get(position);


        if (pjscsyGriItemEntity != null) {

            String img=pjscsyGriItemEntity.getImg();
            String title=pjscsyGriItemEntity.getTitle();
            pjscsyHolder.pjscsyItemTextView.setText(title);

            // the last cell is the "more" entry
            if (position==pjscsyGriItemEntities.size()-1){
                // With 8 entries, position 7 gets this drawable; its remote image is not loaded,
                // while its title is still shown.
                Glide.with(context).load(R.drawable.ic_more).into(pjscsyHolder.pjscsyItemImg);
            }else {
            GlideHelper.loadingIMG(pjscsyHolder.pjscsyItemImg, "http://img.example/"+img);
            }
            // The position tag lets the shared listener tell cells apart. The listener is read at
            // bind time, so setOnClickListener must be called before cells bind; cells bound
            // earlier keep whatever listener they got.
            pjscsyHolder.pjscsyItemLinear.setTag(position);
            pjscsyHolder.pjscsyItemLinear.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return pjscsyGriItemEntities.size();
    }

    /**
     * Non-static, so the constructor can read the adapter's context field for the size
     * calculation.
     */
    class PjscsyGriItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pjscsyItemImg)
        ImageView pjscsyItemImg;
        @BindView(R.id.pjscsyItemTextView)
        TextView pjscsyItemTextView;
        @BindView(R.id.pjscsyItemLinear)
        LinearLayout pjscsyItemLinear;
        @BindView(R.id.pjscsyItemImgLinear)
        LinearLayout pjscsyItemImgLinear;

        public PjscsyGriItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // square cell: five per row with 20dp gaps
            ViewGroup.LayoutParams layoutParams=pjscsyItemImgLinear.getLayoutParams();
            // The chained assignment makes the box square. For example, if getScreenW returns 1080
            // and dp2px(context,20) returns 60, the side is (1080 - 360) / 5 = 144 px; integer
            // division drops any remainder.
            layoutParams.width=layoutParams.height=(DisplayUtils.getScreenW(context) - DisplayUtils.dp2px(context,20)*6) / 5;
            pjscsyItemImgLinear.setLayoutParams(layoutParams);
            pjscsyItemImgLinear.requestLayout();
            pjscsyItemImgLinear.setPadding(DisplayUtils.dp2px(context,5), DisplayUtils.dp2px(context,5), DisplayUtils.dp2px(context,5), DisplayUtils.dp2px(context,5));
        }
    }
}
