/*
 * Shows a list of icon-and-label entries as grid cells. onCreateViewHolder inflates the cell
 * layout and ButterKnife fills the holder's fields, then onBindViewHolder copies the entry at the
 * same position into them. Each cell's outer layout carries its position as a tag and sends clicks
 * to the listener from setClickListener, which should be set before cells bind.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.HQZJFonctionGrideEntity;

import java.util.List;

public class CKGrideAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Kept as passed in, not copied; getItemCount reads its size on every call, so a null list
     * throws there.
     */
    private List<HQZJFonctionGrideEntity> hqzjFonctionGrideEntities;// grid数据

    private final LayoutInflater inflater;

    private View.OnClickListener clickListener;

    public CKGrideAdapter(Context context, List<HQZJFonctionGrideEntity> grideEntities) {
        this.context = context;
        this.hqzjFonctionGrideEntities = grideEntities;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.ckgrideitem_layout, parent, false);
        return new HQZJFonctionGrideHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HQZJFonctionGrideHolder grideHolder = (HQZJFonctionGrideHolder) holder;
        HQZJFonctionGrideEntity hqzjFonctionGrideEntity = hqzjFonctionGrideEntities.get(position);
        // A null entry leaves the recycled cell's old text and image in place, but its tag and
        // listener are still updated below.
        if (hqzjFonctionGrideEntity != null) {
            int imgResource = hqzjFonctionGrideEntity.getItemImgSrc();
            String gridTxet = hqzjFonctionGrideEntity.getItemStr();

            grideHolder.grideItemTxet.setText(gridTxet);
            grideHolder.grideItemImageView.setBackgroundResource(imgResource);

            ViewGroup.LayoutParams layoutParams = grideHolder.grideItemImageView.getLayoutParams();
            // Copies the width into the height so the image is square, e.g. a width of 120 px
            // gives 120 x 120; if the width is MATCH_PARENT or WRAP_CONTENT, the height gets the
            // same constant.
            layoutParams.height = layoutParams.width;
            grideHolder.grideItemImageView.setLayoutParams(layoutParams);
            grideHolder.grideItemImageView.setLayoutParams(layoutParams);
        }
        // Set outside the null check, so even a cell with a null entry reports its own position
        // when clicked.
        grideHolder.grideItemLinear.setTag(position);
        grideHolder.grideItemLinear.setOnClickListener(clickListener);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return hqzjFonctionGrideEntities.size();
    }

    /**
     * ButterKnife.bind fills the three annotated fields from the cell view, so these fields must
     * not be private.
     */
    class HQZJFonctionGrideHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grideItemImageView)
        ImageView grideItemImageView;
        @BindView(R.id.grideItemTxet)
        TextView grideItemTxet;
        @BindView(R.id.grideItemLinear)
        LinearLayout grideItemLinear;

        public HQZJFonctionGrideHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
