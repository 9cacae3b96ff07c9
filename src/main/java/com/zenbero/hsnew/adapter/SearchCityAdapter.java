/*
 * Shows search results as rows of searchzgitem_layout, one ZGSearchEntity.DataBean per row, each
 * with an icon loaded by URL, a title and a description text.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.ZGSearchEntity;
import com.twopai.baselibrary.recyclerview.CommonRecyclerAdapter;
import com.twopai.baselibrary.recyclerview.GlideImageLoader;
import com.twopai.baselibrary.recyclerview.ViewHolder;

import java.util.List;

/**
 * @Describe 搜索中的城市item的适配器
 */

public class SearchCityAdapter extends CommonRecyclerAdapter<ZGSearchEntity.DataBean> {


    public SearchCityAdapter(Context context,List<ZGSearchEntity.DataBean> mDatas) {
        super(context,mDatas, R.layout.searchzgitem_layout);
    }


    @Override
    public void convert(Context context, ViewHolder holder, ZGSearchEntity.DataBean dataBean, int position, int payloadsSize) {
        // The icon URL is a fixed host prefix followed by getIco(), so getIco() must hold a path
        // relative to that host. Each holder setter returns the holder, which is what lets the
        // three bindings chain.
        GlideImageLoader imageLoader=new GlideImageLoader("http://img.example/"+dataBean.getIco());
        holder.setImageByUrl(R.id.zgHeadView,imageLoader)
                .setText(R.id.zgTitleText,dataBean.getTitle())
                .setText(R.id.zgjsText,dataBean.getCont());
    }


}
