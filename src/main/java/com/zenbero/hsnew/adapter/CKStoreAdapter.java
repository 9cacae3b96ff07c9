/*
 * Lists goods entries in rows where at most one row is ticked, as recorded in selectPosition.
 * onBindViewHolder fills each row from the entry at the same position: a badge picked from the
 * category id, a marker from the pfnum value, the tick, price, sales figure, an HTML-rendered
 * title and an image loaded with Glide. setSelectPosition only stores the value and does not
 * redraw anything, so the caller must notify the adapter after changing it. The whole row and its
 * select area both send clicks to the shared listener, with the row position as the plain tag.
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

public class CKStoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private List<PJSCFLItemEntity.DataBean> pjStoreEntities;

    /**
     * -1 means no row is ticked, since no adapter position equals -1.
     */
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public CKStoreAdapter(Context context, List<PJSCFLItemEntity.DataBean> pjStoreEntities) {
        this.context = context;
        this.pjStoreEntities = pjStoreEntities;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.ckstoreitem_layout, parent, false);

        return new PJStoreHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreHolder storeHolder = (PJStoreHolder) holder;
        PJSCFLItemEntity.DataBean pjStoreEntity = pjStoreEntities.get(position);

        // A null entry skips all updates, so a recycled row keeps the data and click tag it had
        // before, and a click on it reports that earlier position.
        if (pjStoreEntity != null) {
            String pfnum = pjStoreEntity.getPfnum();
            // The marker is shown for any non-null value other than "0", e.g. "3"; null and "0"
            // both hide it.
            if(pfnum!=null){
                if(!pfnum.equals("0")){
                    storeHolder.pFImg.setVisibility(View.VISIBLE);
                }else{
                    storeHolder.pFImg.setVisibility(View.GONE);
                }
            }else{
                storeHolder.pFImg.setVisibility(View.GONE);
            }

            String catId = pjStoreEntity.getCatid();

            // Category "1" and "2" each show their own badge image; any other id, or null, shows
            // the text label instead. INVISIBLE rather than GONE keeps the space so the row layout
            // does not shift.
            if(catId != null){
                if(catId.equals("1")){
                    storeHolder.qianText.setVisibility(View.INVISIBLE);
                    storeHolder.qianImg.setVisibility(View.VISIBLE);
                    storeHolder.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                }else if(catId.equals("2")){
                    storeHolder.qianText.setVisibility(View.INVISIBLE);
                    storeHolder.qianImg.setVisibility(View.VISIBLE);
                    storeHolder.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                }else{
                    storeHolder.qianText.setVisibility(View.VISIBLE);
                    storeHolder.qianImg.setVisibility(View.INVISIBLE);
                }
            }else{
                storeHolder.qianText.setVisibility(View.VISIBLE);
                storeHolder.qianImg.setVisibility(View.INVISIBLE);
            }

            // Only the row whose position equals selectPosition gets the tick; every other row is
            // reset to the empty box, which also clears ticks left on recycled rows.
            if (getSelectPosition() == position) {
                storeHolder.selectImg.setBackgroundResource(R.drawable.gou);
            } else {
                storeHolder.selectImg.setBackgroundResource(R.drawable.weixuanzhong);
            }

            String img = pjStoreEntity.getImg();
            String title = pjStoreEntity.getTitle();
            String price = pjStoreEntity.getMoney();
            String saleNum = pjStoreEntity.getCksr();
            storeHolder.xstxPriceNumText.setText(saleNum);
            // The image path is appended to a fixed host; a null path becomes the text "null" in
            // the URL.
            Glide.with(context).load("http://hs.example/" + img).into(storeHolder.pjStoreImg);
            storeHolder.pjStoreTitle.setText(Html.fromHtml(title));
            storeHolder.pjStorePriceText.setText(price);

            storeHolder.pjStoreWholeLinear.setTag(position);
            storeHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);

            storeHolder.selectLinear.setTag(position);
            storeHolder.selectLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which calls get on the list, is never
        // reached in that case.
        if (pjStoreEntities == null) {
            return 0;
        } else {
            return pjStoreEntities.size();
        }
    }

    /**
     * Shared by the whole-row and select views of every row; the listener tells them apart by view
     * and reads the position from getTag().
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * ButterKnife.bind fills these annotated fields from the row view, so they must not be
     * private.
     */
    class PJStoreHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.selectLinear)
        LinearLayout selectLinear;
        @BindView(R.id.selectImg)
        ImageView selectImg;
        @BindView(R.id.xstxPriceNumText)
        TextView xstxPriceNumText;

        public PJStoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
