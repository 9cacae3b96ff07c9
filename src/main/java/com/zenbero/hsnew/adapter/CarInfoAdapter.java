/*
 * Shows car records one per row. onCreateViewHolder inflates the row layout and ButterKnife binds
 * the holder's text views, then onBindViewHolder copies the user name, brand, model, color,
 * pick-up date and monthly figure from the entry at the same position. There is no click handling.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CarInfoEntity;

import java.util.List;

public class CarInfoAdapter extends RecyclerView.Adapter {
    /**
     * Kept as passed in, not copied; getItemCount calls size on it, so it must not be null.
     */
    private List<CarInfoEntity.DataBean> carInfos;
    private final LayoutInflater inflater;
    private Context context;

    public CarInfoAdapter(Context context, List<CarInfoEntity.DataBean> carInfos) {
        this.context = context;
        this.carInfos = carInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.carinfoitem_layout, parent, false);
        return new CarInfoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarInfoHolder holderBinding = (CarInfoHolder) holder;

        CarInfoEntity.DataBean dataBean = carInfos.get(position);
        // A null entry leaves the recycled row showing the texts of whatever record it held
        // before.
        if(dataBean != null){
            holderBinding.usernameText.setText(dataBean.getUsername());
            holderBinding.pingpaiText.setText(dataBean.getBrand());
            holderBinding.cattypeText.setText(dataBean.getModel());
            holderBinding.carcolorText.setText(dataBean.getColor());
            holderBinding.getcarstampText.setText(dataBean.getDateoflift());
            holderBinding.monthgiveText.setText(dataBean.getForthemonth());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so changes to the list show up once the adapter is
        // notified.
        return carInfos.size();
    }

    /**
     * ButterKnife.bind fills these annotated fields from the row view, so they must not be
     * private.
     */
    class CarInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.usernameText)
        TextView usernameText;
        @BindView(R.id.currentstateText)
        TextView currentstateText;
        @BindView(R.id.pingpaiText)
        TextView pingpaiText;
        @BindView(R.id.cattypeText)
        TextView cattypeText;
        @BindView(R.id.carcolorText)
        TextView carcolorText;
        @BindView(R.id.getcarstampText)
        TextView getcarstampText;
        @BindView(R.id.monthgiveText)
        TextView monthgiveText;

        public CarInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
