/*
 * RecyclerView adapter for a list of store goods entries. Each row shows an image, an
 * HTML-formatted title, a money text, a status icon chosen from the entry's stat, and marker icons
 * chosen from pfnum and catid. The whole-row container and the chexiao text share one click
 * listener and carry the row position as their tag. setHideCheXiao affects rows bound after the
 * call; rows already on screen change only when they are rebound.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.utils.ViewUtil;

import java.util.List;

public class DLSPStoreAdapter extends RecyclerView.Adapter {
    private View.OnClickListener onClickListener;

    /**
     * Read only in onBindViewHolder, so change it before notifying the adapter.
     */
    public void setHideCheXiao(boolean hideCheXiao) {
        isHideCheXiao = hideCheXiao;
    }

    private boolean isHideCheXiao;//是否隐藏撤销按钮与状态图标

    private final LayoutInflater inflater;
    private Context context;
    private List<PJSCFLItemEntity.DataBean> pjStoreEntities;

    public DLSPStoreAdapter(Context context, List<PJSCFLItemEntity.DataBean> pjStoreEntities) {
        this.context = context;
        this.pjStoreEntities = pjStoreEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used; inflating without attaching
        // leaves the adding of the view to RecyclerView.
        View rootView = inflater.inflate(R.layout.pjstoreitem_layout_new, parent, false);
        return new PJStoreHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        PJStoreHolder pjStoreHolder = (PJStoreHolder) viewHolder;
        // Made visible before the entry check so a recycled row starts visible; for a non-null
        // entry, the isHideCheXiao step at the end decides the final state.
        pjStoreHolder.chexiaoText.setVisibility(View.VISIBLE);
        PJSCFLItemEntity.DataBean pjStoreEntity = pjStoreEntities.get(position);
        if (pjStoreEntity != null) {
            String pfnum = pjStoreEntity.getPfnum();
            // pFImg shows only when pfnum is non-null and not "0"; for example "3" shows it, while
            // "0" or null hide it.
            if (pfnum != null) {
                if (!pfnum.equals("0")) {
                    pjStoreHolder.pFImg.setVisibility(View.VISIBLE);
                } else {
                    pjStoreHolder.pFImg.setVisibility(View.GONE);
                }
            } else {
                pjStoreHolder.pFImg.setVisibility(View.GONE);
            }
            String catid = pjStoreEntity.getCatid();
            // catid "1" or "2" replaces the qian text with one of two drawables, and any other
            // value or null shows the text. INVISIBLE rather than GONE keeps each view's space, so
            // the row layout does not shift.
            if (catid != null) {
                if (catid.equals("1")) {
                    pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                } else if (catid.equals("2")) {
                    pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                } else {
                    pjStoreHolder.qianText.setVisibility(View.VISIBLE);
                    pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
                }
            } else {
                pjStoreHolder.qianText.setVisibility(View.VISIBLE);
                pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
            }
            String stat = pjStoreEntity.getStat();
            // A missing or empty stat is treated the same as "0".
            if (stat == null || stat.isEmpty()) {
                stat = "0";
            }
            // The string is mapped to an int first; any other stat, such as "5", leaves statusId
            // at -1.
            int statusId = -1;
            switch (stat) {
                case "0":
                    statusId = 0;
                    break;
                case "1":
                    statusId = 1;
                    break;
                case "2":
                    statusId = 2;
                    break;
            }
            // gou is the default, so statusId -1 gets the same icon as "1"; "0" or an empty stat
            // gives shijian, and "2" gives cha.
            int resId = R.drawable.gou;
            switch (statusId) {
                case 0:
                    resId = R.drawable.shijian;
                    break;
                case 1:
                    resId = R.drawable.gou;
                    break;
                case 2:
                    resId = R.drawable.cha;
                    break;
            }
            // The container is always shown here, even when isHideCheXiao later hides the two
            // views inside it.
            pjStoreHolder.chexiaostatusLinear.setVisibility(View.VISIBLE);
            pjStoreHolder.statusImg.setBackgroundResource(resId);
            String img = pjStoreEntity.getImg();
            String title = pjStoreEntity.getTitle();
            String money = pjStoreEntity.getMoney();
            // The image path is appended to a fixed host prefix; by Java string concatenation, a
            // null img becomes the text "null" in the URL.
            Glide.with(context).load("http://hs.example/" + img).into(pjStoreHolder.pjStoreImg);
            // Html.fromHtml renders markup in the title, so tags and entities show as formatted
            // text.
            pjStoreHolder.pjStoreTitle.setText(Html.fromHtml(title));
            pjStoreHolder.pjStorePriceText.setText(money);
            // Both clickable views carry the Integer position and share one listener, which can
            // tell them apart by view ID.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
            pjStoreHolder.chexiaoText.setTag(position);
            pjStoreHolder.chexiaoText.setOnClickListener(onClickListener);
            // Applied last, so for chexiaoText it overrides the VISIBLE set at the start of this
            // method.
            if (isHideCheXiao) {
                ViewUtil.hideView(pjStoreHolder.chexiaoText);
                ViewUtil.hideView(pjStoreHolder.statusImg);
            } else {
                ViewUtil.showView(pjStoreHolder.chexiaoText);
                ViewUtil.showView(pjStoreHolder.statusImg);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so an adapter built with null shows nothing.
        return pjStoreEntities == null ? 0 : pjStoreEntities.size();
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class PJStoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.statusImg)
        ImageView statusImg;
        @BindView(R.id.pjStoreTitle)
        TextView pjStoreTitle;
        @BindView(R.id.pjStoreBQRecyc)
        RecyclerView pjStoreBQRecyc;
        @BindView(R.id.qianText)
        TextView qianText;
        @BindView(R.id.qianImg)
        ImageView qianImg;
        @BindView(R.id.pjStorePriceText)
        TextView pjStorePriceText;
        @BindView(R.id.chexiaoText)
        TextView chexiaoText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        @BindView(R.id.chexiaostatusLinear)
        LinearLayout chexiaostatusLinear;
        @BindView(R.id.pFImg)
        ImageView pFImg;

        public PJStoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
