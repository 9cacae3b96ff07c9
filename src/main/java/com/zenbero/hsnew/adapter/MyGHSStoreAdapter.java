/*
 * Lists store products from a list of PJSCFLItemEntity.DataBean in a RecyclerView.
 * onCreateViewHolder inflates one item layout and PJStoreHolder binds its views through
 * ButterKnife. onBindViewHolder then fills in price, category badge, image, HTML title and price
 * text for the row at that position. The whole-row layout of every item shares one click listener
 * and carries its position as a tag, so the listener set through setOnClickListener can tell which
 * entry was tapped.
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

import java.util.List;

public class MyGHSStoreAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list appear on the next rebind; a null list
     * counts as empty.
     */
    private List<PJSCFLItemEntity.DataBean> pjStoreEntities;
    /**
     * One listener shared by all rows; it is read during binding, so it should be set before rows
     * are bound.
     */
    private View.OnClickListener onClickListener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the layout's own size parameters apply, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.pjstoreitem_layout_new,viewGroup,false);
        return new PJStoreHolder(view);
    }

    public MyGHSStoreAdapter(Context context,List<PJSCFLItemEntity.DataBean> pjStoreEntities) {
        this.context = context;
        this.pjStoreEntities = pjStoreEntities;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PJStoreHolder pjHolder = (PJStoreHolder) viewHolder;

        // Reset on every bind because recycled holders may carry an earlier state.
        pjHolder.jsjLinear.setVisibility(View.VISIBLE);
        PJSCFLItemEntity.DataBean pjStoreEntity = pjStoreEntities.get(position);
        // A null entry returns after only the reset above, so the other views keep whatever the
        // recycled holder last showed.
        if(pjStoreEntity == null){
            return;
        }



        String jxsmoney = pjStoreEntity.getJxsmoney();
        // A missing or empty price is shown as "0.00".
        if(jxsmoney == null || jxsmoney.isEmpty()){
            jxsmoney = "0.00";
        }
        pjHolder.jsjText.setText(jxsmoney);

        //是否显示自营图片
        String pfnum = pjStoreEntity.getPfnum();
        // All three branches set GONE, so pFImg stays hidden whatever pfnum holds.
        if(pfnum != null){
            if(!pfnum.equals("0")){
                pjHolder.pFImg.setVisibility(View.GONE);
            }else{
                pjHolder.pFImg.setVisibility(View.GONE);
            }
        }else{
            pjHolder.pFImg.setVisibility(View.GONE);
        }

        //根据分类显示标志
        String catid = pjStoreEntity.getCatid();
        // catid "1" and "2" replace the text badge with a specific icon. Every other value,
        // including null, shows the text badge. INVISIBLE rather than GONE keeps the hidden
        // badge's space, so the row layout does not shift between rows.
        if(catid != null){
            if(catid.equals("1")){
                pjHolder.qianText.setVisibility(View.INVISIBLE);
                pjHolder.qianImg.setVisibility(View.VISIBLE);
                pjHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
            }else if(catid.equals("2")){
                pjHolder.qianText.setVisibility(View.INVISIBLE);
                pjHolder.qianImg.setVisibility(View.VISIBLE);
                pjHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
            }else{
                pjHolder.qianText.setVisibility(View.VISIBLE);
                pjHolder.qianImg.setVisibility(View.INVISIBLE);
            }
        }else{
            pjHolder.qianText.setVisibility(View.VISIBLE);
            pjHolder.qianImg.setVisibility(View.INVISIBLE);
        }


        String img = pjStoreEntity.getImg();
        String title = pjStoreEntity.getTitle();
        String money = pjStoreEntity.getMoney();

        Glide.with(context).load("http://img.shop.example/"+img).into(pjHolder.pjStoreImg);
        // The title is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown literally.
        pjHolder.pjStoreTitle.setText(Html.fromHtml(title));
        pjHolder.pjStorePriceText.setText(money);


        // The tag is rewritten on every bind so a recycled row reports its current position to the
        // shared listener.
        pjHolder.pjStoreWholeLinear.setTag(position);
        pjHolder.pjStoreWholeLinear.setOnClickListener(this.onClickListener);

    }

    @Override
    public int getItemCount() {
        return pjStoreEntities == null ? 0:pjStoreEntities.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching view-binding
     * class.
     */
    class PJStoreHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        TextView pjStoreTitle;
        @BindView(R.id.jsjText)
        TextView jsjText;
        @BindView(R.id.pjStoreBQRecyc)
        RecyclerView pjStoreBQRecyc;
        @BindView(R.id.qianText)
        TextView qianText;
        @BindView(R.id.qianImg)
        ImageView qianImg;
        @BindView(R.id.pjStorePriceText)
        TextView pjStorePriceText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        @BindView(R.id.jsjLinear)
        LinearLayout jsjLinear;
        @BindView(R.id.pFImg)
        ImageView pFImg;

        public PJStoreHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
