/*
 * Shows the individual messages of one group, each with a date, a title and an image loaded from a
 * fixed image host. A tap on a row reports three coordinates to the OnMessageCenterClick listener:
 * parent group, child group and row. The first two come from the constructor or setPosition.
 */
package com.zenbero.hsnew.adapter;

import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MessageCenterEntity;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.widget.ShapeImageView;

public class MessageThirdAdapter extends BaseRecAdapter<MessageCenterEntity.DataBean.ChildBean.ListBean> {

    /**
     * When null, row taps are ignored.
     */
    private OnMessageCenterClick onCategoryItemClick;
    private int position1,position2;

    public void setOnCategoryItemClick(OnMessageCenterClick onCategoryItemClick) {
        this.onCategoryItemClick = onCategoryItemClick;
    }

    public void setPosition(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    public MessageThirdAdapter(int position1,int position2){
        this.position1 = position1;
        this.position2 = position2;
    }

    @Override
    public void convert(VH holder, MessageCenterEntity.DataBean.ChildBean.ListBean data, final int position) {

        ShapeImageView img = holder.getView(R.id.img);
        View ItemLayout = holder.getView(R.id.ItemLayout);
        // The row position is stored as the view's tag in addition to being passed to the
        // callback.
        ItemLayout.setTag(position);
        ItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onCategoryItemClick != null){
                    onCategoryItemClick.onMessageClick(position1,position2,position,view);
                }
            }
        });

        holder.setText(R.id.date,data.getTime());
        holder.setText(R.id.title,data.getTitle());

        // The entity holds only an image path, which is appended to the fixed host URL.
        GlideHelper.loadingIMG(img,"http://img.shop.example/"+data.getImage());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_message_list;
    }


    /**
     * position1 is the parent group, position2 the child group, position3 the tapped message row
     * and v the tapped row view.
     */
    public interface OnMessageCenterClick{
        void onMessageClick(int position1,int position2,int position3, View v);
    }

}
