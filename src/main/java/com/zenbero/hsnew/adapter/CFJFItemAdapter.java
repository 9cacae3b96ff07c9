/*
 * Lists points records in jfitem_layout rows. Each row shows the log text, an amount with a sign
 * and colour chosen by sz, and the time rewritten in a shorter format. Rows are held in JFHolder,
 * whose fields are bound by view id. The whole row carries its position as a tag and shares a
 * click listener supplied by the caller. The list given to the constructor is stored as is and
 * supplies the item count.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.JFEntity;
import com.zenbero.hsnew.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class CFJFItemAdapter extends RecyclerView.Adapter {
    private View.OnClickListener onClickListener;

    class JFHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jfItemTitleText)
        TextView jfItemTitleText;
        @BindView(R.id.jfItemTimeText)
        TextView jfItemTimeText;
        @BindView(R.id.jfItemNumText)
        TextView jfItemNumText;
        @BindView(R.id.jfItemWholeLinear)
        LinearLayout jfItemWholeLinear;

        public JFHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    private List<JFEntity.DataBean> jfEntities;
    private final LayoutInflater inflater;

    public CFJFItemAdapter(Context context, List<JFEntity.DataBean> jfEntities) {
        this.context = context;
        this.jfEntities = jfEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.jfitem_layout, parent, false);
        return new JFHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only JFHolder.
        JFHolder jfHolder = (JFHolder) holder;
        JFEntity.DataBean dataBean = jfEntities.get(position);
        if (dataBean != null) {
            String log = dataBean.getLog();
            String moneymy = dataBean.getMoneymy();
            String time = dataBean.getTime();
            String sz = dataBean.getSz();
            jfHolder.jfItemTitleText.setText(log);
            // sz must be non-null here. For example, sz "0" with moneymy "50" shows "+50" in
            // holoorangecolor, and any other sz such as "1" shows "-50" in blackgraycolor.
            if (sz.equals("0")) {
                jfHolder.jfItemNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
                jfHolder.jfItemNumText.setText("+" + moneymy);
            } else {
                jfHolder.jfItemNumText.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
                jfHolder.jfItemNumText.setText("-" + moneymy);
            }

            try {
                // Passes the stored text and its expected "yyyy-MM-dd HH:mm:ss" pattern to
                // TimeUtils.dateToStamp, then shows the result in the shorter MM月dd日 HH:mm
                // pattern, which drops the year and seconds. If parsing throws ParseException, the
                // raw time string is shown unchanged.
                long time1 = TimeUtils.dateToStamp(time, "yyyy-MM-dd HH:mm:ss");
                jfHolder.jfItemTimeText.setText(TimeUtils.stampToDateByLong(time1, "MM月dd日 HH:mm"));
            } catch (ParseException e) {
                jfHolder.jfItemTimeText.setText(time);
                e.printStackTrace();
            }

            // The tag is set again on each bind because rows are recycled; the listener reads it
            // to find the record.
            jfHolder.jfItemWholeLinear.setTag(position);
            jfHolder.jfItemWholeLinear.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // The list from the constructor is used without a null check, so it must be non-null.
        return jfEntities.size();
    }

}
