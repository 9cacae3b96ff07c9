/*
 * Shows purchase orders in a RecyclerView, with one pjstorebuyitem_layout row for each entry of
 * the list passed to the constructor. Each bind fills the image, title, price and order number. It
 * also picks a tag icon or tag text from the pay code and sets a colored status label from the
 * stat code. Clicks on any whole row go to the single listener from setOnClickListener, with the
 * row position stored as the view tag. The list is kept by reference, so after changing it the
 * caller must call the adapter's notify methods.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;

import java.util.List;

public class PJStoreBuyItemAdapter extends RecyclerView.Adapter{
    private List<PJSCBuyItemEntity.DataBean>  pjscBuyItemEntities;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Shared by every row and read at bind time. Rows bound before setOnClickListener is called
     * keep the listener that was current when they were bound.
     */
    private View.OnClickListener onClickListener;

    public PJStoreBuyItemAdapter(Context context,List<PJSCBuyItemEntity.DataBean>  pjscBuyItemEntities) {
        this.context=context;
        this.pjscBuyItemEntities=pjscBuyItemEntities;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.pjstorebuyitem_layout, parent, false);
        return new PJStoreBuyItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        PJStoreBuyItemHolder itemHolder=(PJStoreBuyItemHolder) holder;
        PJSCBuyItemEntity.DataBean dataBean = pjscBuyItemEntities.get(position);
        // A null entry skips every update, so a recycled row keeps whatever it showed for its
        // previous entry.
        if(dataBean!=null){
            // The position is saved as the tag so the shared listener can tell rows apart. It is
            // the position at bind time.
            itemHolder.pjStoreWholeLinear.setTag(position);
            itemHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
            String pay = dataBean.getPay();
            // pay "1" and "3" swap the text tag for an icon, each with its own drawable. Null or
            // any other code, for example "2", shows the text and hides the icon. Each branch sets
            // both views, so a reused row never keeps the other state.
            if(pay!=null){
                if(pay.equals("1")){
                    itemHolder.qianText.setVisibility(View.INVISIBLE);
                    itemHolder.qianImg.setVisibility(View.VISIBLE);
                    itemHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                }else if(pay.equals("3")){
                    itemHolder.qianText.setVisibility(View.INVISIBLE);
                    itemHolder.qianImg.setVisibility(View.VISIBLE);
                    itemHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                }else{
                    itemHolder.qianText.setVisibility(View.VISIBLE);
                    itemHolder.qianImg.setVisibility(View.INVISIBLE);
                }
            }else{
                itemHolder.qianText.setVisibility(View.VISIBLE);
                itemHolder.qianImg.setVisibility(View.INVISIBLE);
            }
            String img = dataBean.getImg();
            String title = dataBean.getTitle();
            String money = dataBean.getMoney();
            String order_sn = dataBean.getOrder_sn();
            // The stored image name is appended to a fixed host prefix before Glide loads it into
            // the row image. Loading into the same ImageView replaces any earlier request for a
            // recycled row.
            Glide.with(context).load("http://img.shop.example/" + img).into(itemHolder.pjStoreImg);
            itemHolder.pjStoreTitle.setText(title);
            itemHolder.pjStorePriceText.setText(money);
            itemHolder.pjStoreOrderNumText.setText(order_sn);

            // Status code to label and color: "0" red, "1" purple, "2" blue, "3" green. Any other
            // code shows empty text in red. A null stat is treated like any other code.
            String stat = dataBean.getStat() == null ? "" : dataBean.getStat();
            if(stat!=null){
                String status = "";
                int color = Color.RED;
                if(stat.equals("0")){
                    status = "待支付";
                }else if (stat.equals("1")){
                    status = "待发货";
                    color = Color.argb(255, 97, 50, 155);
                }else if (stat.equals("2")){
                    status = "待收货";
                    color = Color.BLUE;
                }else if(stat.equals("3")){
                    status = "已收货";
                    color = Color.argb(255, 9, 99, 9);
                }
                // Color and text are set on every bind, so a recycled row cannot keep an earlier
                // status.
                itemHolder.pjStoreStatusText.setTextColor(color);
                itemHolder.pjStoreStatusText.setText(status);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return pjscBuyItemEntities.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields from
     * itemView, so they are ready before onBindViewHolder runs.
     */
    class PJStoreBuyItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        TextView pjStoreTitle;
        @BindView(R.id.qianText)
        TextView qianText;
        @BindView(R.id.qianImg)
        ImageView qianImg;
        @BindView(R.id.pjStorePriceText)
        TextView pjStorePriceText;
        @BindView(R.id.pjStoreStatusText)
        TextView pjStoreStatusText;
        @BindView(R.id.pjStoreOrderNumText)
        TextView pjStoreOrderNumText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;

        public PJStoreBuyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
