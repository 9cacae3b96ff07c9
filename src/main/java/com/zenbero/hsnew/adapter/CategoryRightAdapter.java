/*
 * Binds second-level category rows, each with a title, a clickable hottext view and a nested
 * three-column grid of third-level entries taken from the row's children. One CategoryThirdAdapter
 * is cached per row position and reused on later binds. The third-level click callback is copied
 * onto that adapter on every bind, so a callback set later takes effect at the next bind. Clicks
 * on hottext go to the base adapter's mItemClickListener with the row position.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.CategoryEntity;
import com.orhanobut.logger.Logger;

public class CategoryRightAdapter extends BaseRecAdapter<CategoryEntity.DataBean.ChildBean>  {


    /**
     * Held here and handed to each third-level adapter in convert, since those adapters are
     * created lazily.
     */
    private CategoryThirdAdapter.OnCategoryItemClick onCategoryItemClick;
    private SparseArray<CategoryThirdAdapter> adapters = new SparseArray<>();//保存已初始化的三级列表adapter

    public void setOnCategoryItemClick(CategoryThirdAdapter.OnCategoryItemClick onCategoryItemClick) {
        this.onCategoryItemClick = onCategoryItemClick;
    }

    private Context mContext;

    public CategoryRightAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_category_second;
    }

    @Override
    public void convert(VH helper, CategoryEntity.DataBean.ChildBean item, final int position) {
        final RecyclerView recyclerView = helper.getView(R.id.rec);
        // The cache key is the adapter position, so after the data changes a cached adapter can
        // serve a different row; setPosition2 and setData refresh it in both branches, and
        // clearAdapters forces new ones.
        if (adapters.get(position) == null) {
            CategoryThirdAdapter thirdAdapter = new CategoryThirdAdapter();
            // A three-column grid layout manager is set here; the reuse branch below sets one
            // only when the row view has none yet.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            thirdAdapter.setPosition2(position);
            thirdAdapter.setData(item.getChild());
            recyclerView.setAdapter(thirdAdapter);
            adapters.put(position, thirdAdapter);
            thirdAdapter.setOnCategoryItemClick(onCategoryItemClick);
            Logger.d("新建");
        } else {
            Logger.d("取出" + position);
            CategoryThirdAdapter thirdAdapter = adapters.get(position);
            thirdAdapter.setOnCategoryItemClick(onCategoryItemClick);
            thirdAdapter.setPosition2(position);
            thirdAdapter.setData(item.getChild());
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            recyclerView.setAdapter(thirdAdapter);
        }
        final View hottext = helper.getView(R.id.hottext);
        helper.setText(R.id.title, item.getTitle());
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows, not the one it was first bound to.
        hottext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onRecItemClick(position, hottext);
                }
            }
        });
    }

    /**
     * 清空已经创建的三级列表adapter并刷新
     */
    public void clearAdapters(){
        // With the cache empty, every following convert takes the creation branch, which builds
        // fresh third-level adapters and sets a new grid layout manager on each row.
        adapters.clear();
        notifyDataSetChanged();
    }

}
