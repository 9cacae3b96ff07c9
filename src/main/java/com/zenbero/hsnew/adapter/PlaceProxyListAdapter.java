/*
 * Lists DataBean entries in a RecyclerView, one row each. Rows are inflated without a parent and
 * bound through Butter Knife in the holder. onBindViewHolder copies the name, address, daili,
 * phone and user code into the row's text views. It then loads the avatar from a path built with
 * getSphone.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.PlaceProxyApplyListEntity;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.widget.CircleImageView;
import com.zenbero.hsnew.widget.RTextView;

import java.util.List;

public class PlaceProxyListAdapter extends RecyclerView.Adapter<PlaceProxyListAdapter.PlaceProxyListViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<PlaceProxyApplyListEntity.DataBean> data;

    public PlaceProxyListAdapter(Context mContext, List<PlaceProxyApplyListEntity.DataBean> data) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public PlaceProxyListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlaceProxyListViewHolder(inflater.inflate(R.layout.item_place_proxy_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceProxyListViewHolder placeProxyListViewHolder, int position) {
        PlaceProxyApplyListEntity.DataBean dataBean = data.get(position);
        placeProxyListViewHolder.name.setText(dataBean.getName());
        placeProxyListViewHolder.address.setText(dataBean.getAddress());
        placeProxyListViewHolder.level.setText(dataBean.getDaili());
        placeProxyListViewHolder.phone.setText(dataBean.getPhone());
        // The user code is prefixed for display, so a code of 1024 shows as id:1024 and a null
        // code shows as id:null.
        placeProxyListViewHolder.proxy_id.setText(String.format("id:%s", dataBean.getUser_code()));
        // The image path is getSphone appended to the fixed prefix. It is not checked, so a null
        // value becomes the text null inside the path.
        GlideHelper.loadingIMG(placeProxyListViewHolder.awatar, "http://img.example/" + dataBean.getSphone());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public static class PlaceProxyListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.awatar)
        CircleImageView awatar;
        @BindView(R.id.proxy_id)
        TextView proxy_id;
        @BindView(R.id.name)
        RTextView name;
        @BindView(R.id.phone)
        RTextView phone;
        @BindView(R.id.level)
        RTextView level;
        @BindView(R.id.address)
        RTextView address;

        public PlaceProxyListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
