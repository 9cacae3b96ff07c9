/*
 * Binds third-level category cells, each showing a title and an image loaded at 200 by 200 from a
 * fixed host prefix plus the item's img path. A click on a cell's rootthird view reports both the
 * owning second-level row and the cell's own position to OnCategoryItemClick.
 */
package com.zenbero.hsnew.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CategoryEntity;
import com.zenbero.hsnew.utils.GlideHelper;

public class CategoryThirdAdapter extends BaseRecAdapter<CategoryEntity.DataBean.ChildBean> {

    public interface OnCategoryItemClick {
        /**
         * 此方法仅仅响应三级itemView的点击事件
         *
         * @param position1 所在右侧列表position
         * @param position2 所在三级列表position
         * @param view 被点击的view
         */
        void onCIClick(int position1, int position2, View view);
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    /**
     * Position of the owning row in the second-level list; CategoryRightAdapter sets it on every
     * bind, before setData.
     */
    private int position2;
    private OnCategoryItemClick onCategoryItemClick;

    public void setOnCategoryItemClick(OnCategoryItemClick onCategoryItemClick) {
        this.onCategoryItemClick = onCategoryItemClick;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_category_third;
    }

    @Override
    public void convert(VH helper, CategoryEntity.DataBean.ChildBean item, final int position) {
        final View rootthird = helper.getView(R.id.rootthird);
        // position2 is read from the field when the click happens, so it reflects the latest
        // setPosition2 call; position is the value captured when the cell was bound.
        rootthird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCategoryItemClick != null) {
                    onCategoryItemClick.onCIClick(position2, position, rootthird);
                }
            }
        });
        ImageView imageView = helper.getView(R.id.img);
        helper.setText(R.id.title, item.getTitle());
        GlideHelper.loadingIMG(imageView, "http://hs.example/" + item.getImg(), 200, 200);
    }

}
