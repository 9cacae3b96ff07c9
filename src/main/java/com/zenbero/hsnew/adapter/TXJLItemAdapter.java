/*
 * Shows cash-withdrawal records, one TXJLEntity.DataBean per row in txjlitem_layout. Each row has
 * a fixed title, the time, the amount after a fixed minus sign, and a status text chosen from the
 * record's stat code. onBindViewHolder fills the row and tags its whole area with the position for
 * the shared click listener. It also switches the row's divider between an inset bar and a
 * full-width bar, using the full-width bar only on the last row. setStatus maps the same codes to
 * the same strings for any TextView passed in.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.TXJLEntity;

import java.util.List;

/**
 * @Describe 取现记录列表的适配器
 */

public class TXJLItemAdapter extends RecyclerView.Adapter{


    private final LayoutInflater inflater;

    private Context context;
    private List<TXJLEntity.DataBean> txjlEntities;

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TXJLItemAdapter(Context context, List<TXJLEntity.DataBean> txjlEntities){

        this.context = context;
        this.txjlEntities = txjlEntities;
        inflater=LayoutInflater.from(context);


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=inflater.inflate(R.layout.txjlitem_layout,parent,false);
        return new TXJLHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TXJLHolder recHolder=(TXJLHolder) holder;

        // The list is read at the given position on each bind, so it must still hold that many
        // entries. A null entry skips the text and click setup, but the divider below is still
        // set.
        TXJLEntity.DataBean txjlEntity=txjlEntities.get(position);

        if(txjlEntity!=null){

            String time=txjlEntity.getTime();
            String moneyapp=txjlEntity.getMoneyapp();
            String stat=txjlEntity.getStat();

            // stat must be non-null. Values "0" to "4" each map to a status string, and any other
            // value clears the status text.
            if(stat.equals("0")){

                recHolder.txsSatusText.setText(context.getString(R.string.wclstr));
            }else if(stat.equals("1")){

                recHolder.txsSatusText.setText(context.getString(R.string.yclwfkstr));
            }else if(stat.equals("2")){
                recHolder.txsSatusText.setText(context.getString(R.string.yclyfkstr));
            }else if(stat.equals("3")){
                recHolder.txsSatusText.setText(context.getString(R.string.yhcxstr));
            }else if(stat.equals("4")){
                recHolder.txsSatusText.setText(context.getString(R.string.glycxstr));
            }else {
                recHolder.txsSatusText.setText("");
            }

            recHolder.titleText.setText(context.getString(R.string.xssrtxstr));
            recHolder.timeText.setText(time);
            recHolder.moneyNumText.setText(moneyapp);
            // The sign is always a minus, and the amount is the raw moneyapp string with no number
            // formatting.
            recHolder.moneyStatusText.setText("-");

            // The position is stored under the key R.id.itemWholeLinear rather than as the plain
            // tag, so the listener must read it with getTag(R.id.itemWholeLinear).
            recHolder.itemWholeLinear.setTag(R.id.itemWholeLinear,position);
            recHolder.itemWholeLinear.setOnClickListener(onClickListener);
        }


        // Both bars are set on every bind because holders are recycled; a holder once used for the
        // last row would otherwise keep its full-width bar. With 3 records, only position 2 gets
        // wholeHirBar, while positions 0 and 1 get left15HirBar.
        if(position== txjlEntities.size()-1){

            recHolder.left15HirBar.setVisibility(View.GONE);
            recHolder.wholeHirBar.setVisibility(View.VISIBLE);


        }else{

            recHolder.left15HirBar.setVisibility(View.VISIBLE);
            recHolder.wholeHirBar.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return txjlEntities.size();
    }

    class TXJLHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.moneyStatusText)
        TextView moneyStatusText;
        @BindView(R.id.moneyNumText)
        TextView moneyNumText;
        @BindView(R.id.txsSatusText)
        TextView txsSatusText;
        @BindView(R.id.left15HirBar)
        View left15HirBar;
        @BindView(R.id.wholeHirBar)
        View wholeHirBar;
        @BindView(R.id.itemWholeLinear)
        LinearLayout itemWholeLinear;

        public TXJLHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps a stat code to its status string and writes it to statusText. Codes other than "0" to
     * "4" give an empty string, and a null statusText gets nothing written. A null status throws
     * NullPointerException from the string switch.
     */
    public void setStatus(TextView statusText,String status){
        String statusStr="";
        switch (status){
            case "0":
                statusStr=context.getString(R.string.wclstr);
                break;

            case "1":
                statusStr=context.getString(R.string.yclwfkstr);

                break;
            case "2":
                statusStr=context.getString(R.string.yclyfkstr);

                break;

            case "3":
                statusStr=context.getString(R.string.yhcxstr);

                break;

            case "4":
                statusStr=context.getString(R.string.glycxstr);

                break;

            default:

                break;
        }



        if(statusText!=null){

            statusText.setText(statusStr);
        }
    }

}
