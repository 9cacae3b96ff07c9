/*
 * A RecyclerView adapter that shows one row per DataBean: a title and a colored, optionally signed
 * amount chosen from the type code, plus the add time. Holders inflate stmxitem_layout and bind
 * their fields with ButterKnife in STMXHolder's constructor. The last row shows the full-width
 * divider and every other row the inset one. Whole-row clicks go to one shared listener, with the
 * position stored under a keyed tag.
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
import com.zenbero.hsnew.entity.STMXEntity;

import java.util.List;

public class STMXItemAdapter extends RecyclerView.Adapter {
    /**
     * Used by initSetType to resolve the title strings and amount colors.
     */
    private Context context;
    /**
     * Built once from the constructor's context and reused for every holder.
     */
    private final LayoutInflater inflater;
    /**
     * Held by reference, so getItemCount and onBindViewHolder read the caller's list directly;
     * changes to it appear only after a RecyclerView notify call.
     */
    private List<STMXEntity.DataBean> stmxEntities;
    private View.OnClickListener onClickListener;

    public STMXItemAdapter(Context context, List<STMXEntity.DataBean> stmxEntities) {
        this.context = context;
        this.stmxEntities = stmxEntities;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies the layout params while the RecyclerView
        // attaches the view itself.
        View itemView = inflater.inflate(R.layout.stmxitem_layout, parent, false);

        return new STMXHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        STMXHolder stmxHolder = (STMXHolder) holder;
        STMXEntity.DataBean entity = stmxEntities.get(position);
        // A null bean skips the texts and the listener; only the divider logic below runs for it.
        if (entity != null){
            //添加时间
            String addTimeStr = entity.getAdd_time();
            String moneyStr = entity.getMoney();
            String typeStr = entity.getType();
            //类型赋值操作
            initSetType(stmxHolder.titleText,typeStr,stmxHolder.moneyNumText,moneyStr);
            stmxHolder.timeText.setText(addTimeStr);
            // The tag is stored under the key R.id.itemWholeLinear, so the listener must read it
            // with getTag(R.id.itemWholeLinear), not plain getTag().
            stmxHolder.itemWholeLinear.setTag(R.id.itemWholeLinear,position);//整项点击
            stmxHolder.itemWholeLinear.setOnClickListener(onClickListener);

        }

        // With 5 items, position 4 hides left15HirBar and shows wholeHirBar, and positions 0 to 3
        // do the reverse. Both views are set on each bind, so a recycled holder never keeps the
        // other state.
        if (position == stmxEntities.size() -1){//最后一项
            stmxHolder.left15HirBar.setVisibility(View.GONE);
            stmxHolder.wholeHirBar.setVisibility(View.VISIBLE);
        } else {
            stmxHolder.left15HirBar.setVisibility(View.VISIBLE);
            stmxHolder.wholeHirBar.setVisibility(View.GONE);
        }
    }

    //按类型设置标题、金额颜色和正负号
    private void initSetType(TextView typeTextView,String typeStr,TextView numTextView,String moneyStr){
        // The raw money string always gets ".00元" appended: "25" becomes "25.00元", and a null or
        // empty money gives "0.00元".
        String finalMoneyStr = "0.00元";
        if (moneyStr != null && !moneyStr.isEmpty()){
            finalMoneyStr = moneyStr +".00元";
        }
        // typeStr must be non-null because equals is called on it. Codes 1, 2, 3, 5, 6 and 11 show
        // orange with "+", and 4 and 10 show black-gray with no sign. Any other code clears both
        // views.
        if (typeStr.equals("1")){
            typeTextView.setText(context.getString(R.string.yhtchqlr1str));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        } else if (typeStr.equals("2")){
            typeTextView.setText(context.getString(R.string.yhtchqlr2str));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        } else  if (typeStr.equals("5")){
            typeTextView.setText(context.getString(R.string.yhtchqfxjfzjstr));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        }  else  if (typeStr.equals("3")){
            typeTextView.setText(context.getString(R.string.yhtchqlr3str));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        }  else  if (typeStr.equals("4")){
            typeTextView.setText(context.getString(R.string.jfqlstr));

            numTextView.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
            numTextView.setText(finalMoneyStr);
        }  else  if (typeStr.equals("6")){
            typeTextView.setText(context.getString(R.string.tjdyhqjfstr));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        }  else  if (typeStr.equals("10")){
            typeTextView.setText(context.getString(R.string.yhtixianstr));

            numTextView.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
            numTextView.setText(finalMoneyStr);
        } else  if (typeStr.equals("11")){
            typeTextView.setText(context.getString(R.string.yhcxtxstr));

            numTextView.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            numTextView.setText("+" + finalMoneyStr);
        } else {
            // For unknown codes only the text is cleared; the amount color keeps whatever the
            // recycled holder had.
            typeTextView.setText("");
            numTextView.setText("");
        }
    }

    /**
     * Read at bind time, so rows already bound keep the earlier listener until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    @Override
    public int getItemCount() {
        // Follows the live size of the shared list, which is also what the last-row divider check
        // compares against.
        return stmxEntities.size();
    }

    class STMXHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.moneyStatusText)
        TextView moneyStatusText;
        @BindView(R.id.moneyNumText)
        TextView moneyNumText;
        @BindView(R.id.left15HirBar)
        View left15HirBar;
        @BindView(R.id.wholeHirBar)
        View wholeHirBar;
        @BindView(R.id.itemWholeLinear)
        LinearLayout itemWholeLinear;

        public STMXHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
