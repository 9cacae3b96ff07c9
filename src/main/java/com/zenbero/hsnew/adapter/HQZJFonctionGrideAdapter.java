/*
 * Shows a grid of function entries in a RecyclerView, each entry a fixed image resource and a
 * label. onCreateViewHolder inflates one item layout and wraps it in a holder whose fields
 * ButterKnife binds. onBindViewHolder fills the image and text and wires the item's outer layout
 * to one shared click listener. It tags that layout with the row position so the listener can tell
 * rows apart.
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

public class HQZJFonctionGrideAdapter extends RecyclerView.Adapter {
    private List<HQZJFonctionGrideEntity> hqzjFonctionGrideEntities  ;
    private Context context ;
    private LayoutInflater inflater ;
    /**
     * Shared by every row, and null until setClickListener is called.
     */
    private View.OnClickListener clickListener ;

    public HQZJFonctionGrideAdapter(Context context, List<HQZJFonctionGrideEntity> hqzjFonctionGrideEntities) {
        this.context = context;
        this.hqzjFonctionGrideEntities = hqzjFonctionGrideEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item its layout parameters from the
        // RecyclerView without adding it, since the RecyclerView adds the item itself.
        View inflate = inflater.inflate(R.layout.hqzjgrideitem_layout, parent,false);
        return new HQZJFonctionGrideHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HQZJFonctionGrideHolder hqzjFonctionGrideHolder = (HQZJFonctionGrideHolder) holder;
        HQZJFonctionGrideEntity hqzjFonctionGrideEntity = hqzjFonctionGrideEntities.get(position);
        // For a null entity the image and text keep what a recycled holder last showed, but the
        // tag and listener below are still refreshed.
        if (hqzjFonctionGrideEntity != null){
           int  itemImgSrc  = hqzjFonctionGrideEntity.getItemImgSrc() ;
           String  itemStr  = hqzjFonctionGrideEntity.getItemStr() ;
            hqzjFonctionGrideHolder.grideItemTxet.setText(itemStr);
            hqzjFonctionGrideHolder.grideItemImageView.setImageResource(itemImgSrc);
        }
        // The listener can read this Integer tag as the clicked position; for example, the third
        // item's layout carries 2.
        hqzjFonctionGrideHolder.grideItemLinear.setTag(position);
        hqzjFonctionGrideHolder.grideItemLinear.setOnClickListener(clickListener);

    }

    /**
     * Only rows bound after this call get the new listener, so set it before the grid is shown or
     * rebind the rows afterwards.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return hqzjFonctionGrideEntities.size();
    }

    class HQZJFonctionGrideHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.grideItemImageView)
        ImageView grideItemImageView;
        @BindView(R.id.grideItemTxet)
        TextView grideItemTxet;
        @BindView(R.id.grideItemLinear)
        LinearLayout grideItemLinear;
        public HQZJFonctionGrideHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

}
