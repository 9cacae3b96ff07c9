/*
 * Binds first-level category entries into a list with one row layout; each item's checked flag
 * both shows the divide view and switches the root background between color_f4 and white.
 */
package com.zenbero.hsnew.adapter;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CategoryEntity;

public class CategoryLeftAdapter extends AbsRecycleAdapter<CategoryEntity.DataBean> {


    @Override
    public int getLayoutId(int position) {
        return R.layout.item_category_first;
    }

    @Override
    public void convert(VH helper, CategoryEntity.DataBean item, int position) {
        helper.setText(R.id.title, item.getTitle());
        helper.setViewShow(R.id.divide, item.isChecked());
        helper.setBackgroundResource(R.id.root, item.isChecked() ? R.color.color_f4 : R.color.white);
    }
}
