/*
 * Shows YWSHEntity.DataBean records in rows inflated from ywshitem_layout and held by
 * YWSHItemHolder, whose views ButterKnife binds. onBindViewHolder writes username and name, then
 * picks one of two layouts by stat. A stat of "1" shows a status string, hides the action views
 * and makes the whole row clickable. Any other stat shows an amount taken from gid, with jihuo and
 * delete visible. Every clickable view carries its position as a tag and shares the one listener
 * from setOnClickListener, so the owner tells actions apart by view id and rows by tag.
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
import com.zenbero.hsnew.entity.YWSHEntity;

import java.util.List;

public class YWSHAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is kept by reference and its size is read on each getItemCount call. The owner must
     * call the adapter's notify methods after changing it.
     */
    private List<YWSHEntity.DataBean> ywshEntities;
    private final LayoutInflater inflater;
    /**
     * One listener is shared by the row, jihuo and delete views. It stays null until
     * setOnClickListener is called, and rows bound earlier keep null until they are bound again.
     */
    private View.OnClickListener onClickListener;


    public YWSHAdapter(Context context, List<YWSHEntity.DataBean> ywshEntities) {
        this.context = context;
        this.ywshEntities = ywshEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.ywshitem_layout, parent, false);
        return new YWSHItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YWSHItemHolder ywshItemHolder = (YWSHItemHolder) holder;
        // A null entry skips every write, so the holder keeps what the item it last showed left
        // there.
        YWSHEntity.DataBean dataBean = ywshEntities.get(position);
        if (dataBean != null) {
            String status = dataBean.getStat();

            String usrname = dataBean.getUsername();
            String name = dataBean.getName();

            ywshItemHolder.yhmValueText.setText(usrname);
            ywshItemHolder.nameValueText.setText(name);
            String gid = dataBean.getGid();
            // money starts at "0", and gid values "1" to "4" replace it. For example, gid "2"
            // gives "1950", which is shown as "¥1950". Any other or empty gid keeps "0".
            String money = "0";
            if (gid != null && !gid.isEmpty())
                switch (gid) {
                    case "1":
                        money = "2000";
                        break;
                    case "2":
                        money = "1950";
                        break;
                    case "3":
                        money = "1900";
                        break;
                    case "4":
                        money = "1";
                        break;
                }
            // Both branches set the visibility of all four optional views and the row's click
            // state. Without that, a recycled holder would carry over buttons or clickability from
            // its last item.
            if (status.equals("1")) {
                ywshItemHolder.statusText.setText(context.getString(R.string.yjhstr));
                ywshItemHolder.jhjeText.setText("¥0");

                ywshItemHolder.cktpText.setVisibility(View.GONE);
                ywshItemHolder.jihuoText.setVisibility(View.GONE);
                ywshItemHolder.deleteText.setVisibility(View.GONE);
                ywshItemHolder.jhjeText.setVisibility(View.GONE);

                ywshItemHolder.ywshWholeLinear.setTag(position);
                ywshItemHolder.ywshWholeLinear.setOnClickListener(onClickListener);
            } else {
                ywshItemHolder.statusText.setText(context.getString(R.string.jhjestr));
                ywshItemHolder.jhjeText.setText("¥" + money);

                // Removing the listener and clickability means a tap on a row whose stat is not
                // "1" reaches the listener only through jihuo or delete.
                ywshItemHolder.ywshWholeLinear.setOnClickListener(null);
                ywshItemHolder.ywshWholeLinear.setClickable(false);

                ywshItemHolder.cktpText.setVisibility(View.GONE);
                ywshItemHolder.jihuoText.setVisibility(View.VISIBLE);
                ywshItemHolder.deleteText.setVisibility(View.VISIBLE);
                ywshItemHolder.jhjeText.setVisibility(View.VISIBLE);
            }

            // jihuo and delete get a tag and listener in both branches, even when hidden, so the
            // listener must check the view id before acting.
            ywshItemHolder.jihuoText.setTag(position);
            ywshItemHolder.jihuoText.setOnClickListener(onClickListener);

            ywshItemHolder.deleteText.setTag(position);
            ywshItemHolder.deleteText.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return ywshEntities.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields once, when the holder is created. After that,
     * onBindViewHolder only writes values into them.
     */
    class YWSHItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.yhmValueText)
        TextView yhmValueText;
        @BindView(R.id.statusText)
        TextView statusText;
        @BindView(R.id.jhjeText)
        TextView jhjeText;
        @BindView(R.id.nameValueText)
        TextView nameValueText;
        @BindView(R.id.cktpText)
        TextView cktpText;
        @BindView(R.id.jihuoText)
        TextView jihuoText;
        @BindView(R.id.deleteText)
        TextView deleteText;
        @BindView(R.id.ywshWholeLinear)
        LinearLayout ywshWholeLinear;

        public YWSHItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
