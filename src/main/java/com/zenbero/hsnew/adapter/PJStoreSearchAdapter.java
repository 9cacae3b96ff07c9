/*
 * Lists search results in a RecyclerView, using the pjstoreitem_layout row for every entry.
 * Binding shows a marker image when pfnum is present and not "0". It switches between the tag text
 * and one of two tag icons according to catid. It also loads the product image from a fixed host
 * and renders the title as HTML. The whole row is wired to one shared click listener with the
 * position as its tag, so the listener can find the entry in the same list the adapter reads.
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
import com.zenbero.hsnew.entity.PJSCSearchEntity;

import java.util.List;

public class PJStoreSearchAdapter  extends RecyclerView.Adapter {
    private Context context;
    private List<PJSCSearchEntity.DataBean>  pjStoreEntities;
    private final LayoutInflater inflater;
    /**
     * Read at bind time, so it must be set before rows are bound for those rows to use it.
     */
    private View.OnClickListener onClickListener;

    public PJStoreSearchAdapter(Context context, List<PJSCSearchEntity.DataBean>  pjStoreEntities) {
        this.context=context;
        this.pjStoreEntities=pjStoreEntities;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.pjstoreitem_layout, parent, false);
        return new PJStoreHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJSCSearchEntity.DataBean dataBean = pjStoreEntities.get(position);
        PJStoreHolder pjStoreHolder=(PJStoreHolder) holder;
        // A null entry skips every update, so the recycled row keeps its previous content.
        if(dataBean!=null){
            String pfnum = dataBean.getPfnum();
            // pfnum "0" or null hides the marker with GONE, which also frees its space. Any other
            // value, for example "5" or an empty string, shows the marker.
            if(pfnum!=null){
                if(!pfnum.equals("0")){
                    pjStoreHolder.pFImg.setVisibility(View.VISIBLE);
                }else {
                    pjStoreHolder.pFImg.setVisibility(View.GONE);
                }
            }else{
                pjStoreHolder.pFImg.setVisibility(View.GONE);
            }
            String img = dataBean.getImg();
            String title = dataBean.getTitle();
            String money = dataBean.getMoney();
            String catid = dataBean.getCatid();
          // catid "1" and "2" map to the two icons, and null or any other value shows the text tag
          // instead. Both views are set in every branch, and INVISIBLE keeps the hidden view's
          // space, so the row layout does not shift between cases.
          if(catid!=null){
              if(catid.equals("1")){
                  pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                  pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                  pjStoreHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
              }else if(catid.equals("2")){
                  pjStoreHolder.qianText.setVisibility(View.INVISIBLE);
                  pjStoreHolder.qianImg.setVisibility(View.VISIBLE);
                  pjStoreHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
              }else {
                  pjStoreHolder.qianText.setVisibility(View.VISIBLE);
                  pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
              }
          }else{
              pjStoreHolder.qianText.setVisibility(View.VISIBLE);
              pjStoreHolder.qianImg.setVisibility(View.INVISIBLE);
          }
            // The image name is appended to a fixed host prefix. Loading into the same ImageView
            // replaces any earlier load for a recycled row.
            Glide.with(context).load("http://img.shop.example/" + img).into(pjStoreHolder.pjStoreImg);
            // The title is parsed as HTML, so markup in it is rendered rather than shown as
            // literal text.
            pjStoreHolder.pjStoreTitle.setText(Html.fromHtml(title));
            pjStoreHolder.pjStorePriceText.setText(money);
            // The tag is the position at bind time, which lets the shared listener look the entry
            // up in pjStoreEntities.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return pjStoreEntities.size();
    }

    class PJStoreHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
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
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        @BindView(R.id.pFImg)
        ImageView pFImg;
        public PJStoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
