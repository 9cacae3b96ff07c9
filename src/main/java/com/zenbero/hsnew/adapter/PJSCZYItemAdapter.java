/*
 * Shows a vertical list of titled sections, each holding a four-column grid of up to eight goods.
 * The outer adapter binds a section's title and builds a fresh IndexFragTCAdapter over that
 * section's goods list for the nested RecyclerView. The inner adapter is a non-static inner class,
 * so it reads the outer adapter's onClickListener field when it binds each cell, and one listener
 * serves both section titles and goods cells. Clicks are told apart by view tags: a title row
 * carries its section position, while a goods cell carries its own index plus the section position
 * under a keyed tag.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.GlideHelper;

import java.util.List;

public class PJSCZYItemAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Stored as passed in, so getItemCount and binding always read the caller's current list.
     */
    private List<PJSCZYEntity.DataBean> pJSCZYEntities;

    /**
     * The listener is read at bind time by both adapters, so setOnClickListener must run before
     * rows are bound; rows bound earlier keep whatever listener was set then, which is null if
     * none was set, until they are rebound.
     */
    private View.OnClickListener onClickListener;

    public PJSCZYItemAdapter(Context context, List<PJSCZYEntity.DataBean> pJSCZYEntities) {
        this.context = context;
        this.pJSCZYEntities = pJSCZYEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // adds the view itself.
        View inflate = inflater.inflate(R.layout.pjsczyitem_layout, parent, false);

        return new PJSCZYItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJSCZYItemHolder pjsczyItemHolder = (PJSCZYItemHolder) holder;
        PJSCZYEntity.DataBean dataBean = pJSCZYEntities.get(position);
        if(dataBean != null){
            String title = dataBean.getTitle();
            pjsczyItemHolder.itemTitleText.setText(title);
            List<PJSCZYEntity.DataBean.GoodslistBean> goodslist = dataBean.getGoodslist();
            // Each bind creates a new GridLayoutManager and a new inner adapter tied to this
            // position; with four columns and the inner cap of eight items, a section shows at
            // most two rows.
            if(goodslist != null){
                //1.设置布局管理器
                pjsczyItemHolder.itemRecycle.setLayoutManager(new GridLayoutManager(context, 4));
                //2.设置适配器
                pjsczyItemHolder.itemRecycle.setAdapter(new IndexFragTCAdapter(context,goodslist,position));
            }else{
                // Clearing the adapter stops a recycled row from showing the previous section's
                // goods when this section has no list.
                pjsczyItemHolder.itemRecycle.setAdapter(null);
            }
            //设置点击事件
            pjsczyItemHolder.itemTitleLinear.setTag(position);
            // The tag carries the adapter position at bind time, which the shared listener reads
            // back to know which section title was tapped.
            pjsczyItemHolder.itemTitleLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return pJSCZYEntities.size();
    }

    class PJSCZYItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.itemTitleText)
        TextView itemTitleText;
        @BindView(R.id.itemRecycle)
        RecyclerView itemRecycle;
        @BindView(R.id.itemTitleLinear)
        LinearLayout itemTitleLinear;

        public PJSCZYItemHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three fields from itemView; the holder is unusable if any
            // id is missing from pjsczyitem_layout.
            ButterKnife.bind(this,itemView);
        }
    }

    //设置内部RecyclerView的适配器
    public class IndexFragTCAdapter extends RecyclerView.Adapter{
        private final LayoutInflater inflater;
        private int waiPosition;
        private Context context;
        private List<PJSCZYEntity.DataBean.GoodslistBean> goodslistBeans;

        /**
         * waiPosition is the outer section's position, kept so every cell in this grid can report
         * which section it belongs to.
         */
        public IndexFragTCAdapter(Context context, List<PJSCZYEntity.DataBean.GoodslistBean> goodslistBeans,int waiPosition) {
            this.context = context;
            this.goodslistBeans = goodslistBeans;
            this.waiPosition = waiPosition;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = inflater.inflate(R.layout.indextcitem_layout, parent, false);

            return new IndexFragTCHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IndexFragTCHolder itemHolder = (IndexFragTCHolder) holder;
            PJSCZYEntity.DataBean.GoodslistBean goodslistBean = goodslistBeans.get(position);
            // If the bean is null, the cell keeps whatever a recycled holder last showed, but the
            // click tags below are still set.
            if(goodslistBean != null){
                String catid = goodslistBean.getCatid();
                // Badge rule: catid "1" or "2" hides the text badge with INVISIBLE, so it still
                // takes space, and shows the image badge with a drawable per value. Any other
                // value, such as "3", or a null catid shows the text badge and hides the image.
                // Every path sets both views, so a recycled cell never keeps a stale badge.
                if(catid != null) {
                    if (catid.equals("1")) {
                        itemHolder.qianText.setVisibility(View.INVISIBLE);
                        itemHolder.qianImg.setVisibility(View.VISIBLE);
                        itemHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);//活动图标
                    } else if (catid.equals("2")) {
                        itemHolder.qianText.setVisibility(View.INVISIBLE);
                        itemHolder.qianImg.setVisibility(View.VISIBLE);
                        itemHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    } else {
                        itemHolder.qianText.setVisibility(View.VISIBLE);
                        itemHolder.qianImg.setVisibility(View.INVISIBLE);
                    }
                }else{
                    itemHolder.qianText.setVisibility(View.VISIBLE);
                    itemHolder.qianImg.setVisibility(View.INVISIBLE);
                }

                String name = goodslistBean.getTitle();
                String img = goodslistBean.getImg();
                String money = goodslistBean.getMoney();
                // Name and price are shown as given; just below, the bean's image path is appended
                // to a fixed URL prefix and passed to GlideHelper with a 500 by 500 size.
                itemHolder.indexFragShuiGuoNameText.setText(name);
                itemHolder.indexFragShuiGuoPriceText.setText(money);
                //图片加载
                GlideHelper.loadingIMG(itemHolder.indexFragShuiGuoItemImg, "http://shop.example/" + img, 500, 500);

                String pfnum = goodslistBean.getPfnum();
                // Any non-null pfnum other than "0" shows the PF marker, so "3" shows it; "0" or
                // null removes it with GONE, which takes no space.
                if(pfnum != null) {
                    if (!pfnum.equals("0")) {
                        itemHolder.indexFragShuiGuoItemPFImg.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.indexFragShuiGuoItemPFImg.setVisibility(View.GONE);
                    }
                }else{
                    itemHolder.indexFragShuiGuoItemPFImg.setVisibility(View.GONE);
                }
            }
            // The plain tag holds the cell's index inside this grid, and the keyed tag holds the
            // section position; for example, the third goods of section 1 carries 2 and 1, and the
            // listener needs both to find the bean.
            itemHolder.indexFragShuiGuoWholeLinear.setTag(position);
            //waiPosition   当前item在外部RecyclerView中的位置
            itemHolder.indexFragShuiGuoWholeLinear.setTag(R.id.indexFragShuiGuoWholeLinear,waiPosition);
            itemHolder.indexFragShuiGuoWholeLinear.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            // Caps the grid at eight cells: 12 goods show 8 and 5 goods show 5, so positions past
            // 7 are never bound.
            return goodslistBeans.size() <= 8 ? goodslistBeans.size() : 8;
        }

        class IndexFragTCHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.indexFragShuiGuoItemImg)
            ImageView indexFragShuiGuoItemImg;
            @BindView(R.id.indexFragShuiGuoNameText)
            TextView indexFragShuiGuoNameText;
            @BindView(R.id.qianText)
            TextView qianText;
            @BindView(R.id.qianImg)
            ImageView qianImg;
            @BindView(R.id.indexFragShuiGuoPriceText)
            TextView indexFragShuiGuoPriceText;
            @BindView(R.id.indexFragShuiGuoWholeLinear)
            LinearLayout indexFragShuiGuoWholeLinear;
            @BindView(R.id.indexFragShuiGuoItemPFImg)
            ImageView indexFragShuiGuoItemPFImg;
            @BindView(R.id.indexFragShuiGuoItemRela)
            RelativeLayout indexFragShuiGuoItemRela;

            public IndexFragTCHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                //动态设置图片及其父布局的宽高
                //拿到屏幕宽度
                int screenW = DisplayUtils.getScreenW(context);
                // The image and its parent RelativeLayout get the same square side: screen width
                // minus five 10dp gaps, split four ways. For example, with a 1080 px screen and
                // dp2px(10) returning 30, (1080 - 150) / 4 = 232 px, and integer division drops
                // any remainder.
                ViewGroup.LayoutParams layoutParams = indexFragShuiGuoItemImg.getLayoutParams();
                layoutParams.width = layoutParams.height = (screenW - DisplayUtils.dp2px(context,10)*5) / 4;
                indexFragShuiGuoItemImg.setLayoutParams(layoutParams);
                indexFragShuiGuoItemImg.requestLayout();

                ViewGroup.LayoutParams relaLayoutParams = indexFragShuiGuoItemRela.getLayoutParams();
                relaLayoutParams.width = relaLayoutParams.height = (screenW - DisplayUtils.dp2px(context,10)*5) / 4;
                indexFragShuiGuoItemRela.setLayoutParams(relaLayoutParams);
                indexFragShuiGuoItemRela.requestLayout();
            }
        }
    }

    /**
     * Only stores the listener; it reaches rows when they are next bound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
