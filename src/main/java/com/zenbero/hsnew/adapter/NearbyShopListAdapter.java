/*
 * Lists nearby shops, each row showing an image, a title, a category tag and a contact line built
 * from a format string. The tag's rounded background is recoloured per shop from a colour string.
 * Tapping a row's location icon reports the row position to an OnLocationClickedListener, if one
 * is set. View holders are bound through ButterKnife in NearbyShopViewHolder.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.NearbyShopEntity;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.widget.ShapeImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class NearbyShopListAdapter extends RecyclerView.Adapter<NearbyShopListAdapter.NearbyShopViewHolder> {

    /**
     * Kept by reference; a null list counts as empty.
     */
    private List<NearbyShopEntity.DataBean> datas;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May stay null, in which case location taps do nothing.
     */
    private OnLocationClickedListener onClickListener;

    public void setOnClickListener(OnLocationClickedListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NearbyShopListAdapter(Context mContext, List<NearbyShopEntity.DataBean> datas){
        this.datas = datas;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public NearbyShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root element's layout parameters from the XML are
        // not applied.
        return new NearbyShopViewHolder(inflater.inflate(R.layout.item_nearby_shop_list,null));
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyShopViewHolder holder, final int position) {
        // A fresh listener is set on each bind and captures the position of this bind, so recycled
        // rows report their current position.
        holder.location_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.onLocationClicked(position);
                }
            }
        });

        NearbyShopEntity.DataBean shop = datas.get(position);
        GlideHelper.loadingIMG(holder.img,"http://img.shop.example/"+shop.getImg());
        holder.title.setText(shop.getTitle());
        holder.tag.setText(shop.getCattitle());
        // The format resource receives the contact name followed by one space, then the phone
        // number.
        holder.contact_info.setText(String.format(mContext.getString(R.string.nearby_shop_contact_info_format)
                ,shop.getName()+" ",shop.getPhone()));

        // The tag's background must be a GradientDrawable or this cast throws ClassCastException.
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one without a leading '#' or a known colour name.
        GradientDrawable shape = (GradientDrawable) holder.tag.getBackground();
        Logger.d(shop.getColor());
        shape.setColor(Color.parseColor(shop.getColor()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0:datas.size();
    }


    public static class NearbyShopViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.img)
        ShapeImageView img;
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.contact_info)
        TextView contact_info;
        @BindView(R.id.location_icon)
        View location_icon;

        public NearbyShopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the adapter position captured when the row was last bound.
     */
    public interface OnLocationClickedListener{
        void onLocationClicked(int position);
    }
}
