/*
 * Shows a list of bank entries in a RecyclerView, one text row per entry holding the bank name.
 * Rows are inflated from banckitem_layout and wrapped in BankHolder. Every bound name view carries
 * its list position as a tag and shares one click listener supplied by the caller, which reads
 * that tag to learn which bank was tapped. The list given to the constructor is stored as is and
 * also supplies the item count.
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
import com.zenbero.hsnew.entity.SQTXInfoEntity;

import java.util.List;

public class BanckAdapter extends RecyclerView.Adapter {
    private View.OnClickListener onClickListener;

    class BankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banckItemText)
        TextView banckItemText;
        public BankHolder(View itemView) {
            super(itemView);
            // Fills banckItemText from the row view by its id, through the matching binding class.
            ButterKnife.bind(this,itemView);
        }
    }

    private Context context;
    private List<SQTXInfoEntity.DataBean.BankBean> bankBeans;
    private final LayoutInflater inflater;

    public BanckAdapter(Context context, List<SQTXInfoEntity.DataBean.BankBean> bankBeans) {
        this.context = context;
        this.bankBeans = bankBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.banckitem_layout, parent, false);
        return new BankHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BankHolder.
        BankHolder bankHolder = (BankHolder) holder;
        SQTXInfoEntity.DataBean.BankBean bankBean = bankBeans.get(position);
        // A null entry leaves the recycled row with whatever text, tag and listener it showed
        // before.
        if (bankBean != null) {
            String bankname = bankBean.getBankname();
            bankHolder.banckItemText.setText(bankname);
            bankHolder.banckItemText.setTag(position);
            // Rows bound before setOnClickListener keep the older listener until they are bound
            // again.
            bankHolder.banckItemText.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return bankBeans.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
