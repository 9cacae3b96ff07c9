/*
 * Binds message rows showing a date, title and image, and routes clicks on each row to one
 * listener. convert tags the row layout with its position before attaching the listener, so the
 * listener can find the clicked message.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MessageEntity;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.widget.ShapeImageView;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonRecyclerAdapter<MessageEntity.DataBean> {
    private View.OnClickListener onClickListener ;
    public MessageAdapter(Context context, List<MessageEntity.DataBean> data) {
        super(context, data, R.layout.item_message_list);
    }

    @Override
    public void convert(Context context, ViewHolder holder, MessageEntity.DataBean dataBean, int position, int itemType) {
        ShapeImageView img = holder.getView(R.id.img);
        // The tag is the Integer position, for example 0 for the first message.
        holder.getView(R.id.ItemLayout).setTag(position);
        holder.getView(R.id.ItemLayout).setOnClickListener(onClickListener);
        holder.setText(R.id.date,dataBean.getTime())
                .setText(R.id.title,dataBean.getTitle());
        // The item's image path is appended to a fixed host prefix and loaded through GlideHelper
        // into the shaped image view.
        GlideHelper.loadingIMG(img, "http://img.example/"+dataBean.getImage());
    }

    /**
     * Rows bound before this call keep the listener they had, so set it before data is shown.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
