/*
 * Shows the order menu as a two-row list, reusing the activity_money_manage layout with its
 * xianjintopLinear section hidden. Row 0 opens PJSCBuyItemActivity and row 1 opens
 * BaoDanItemActivity.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PageListAdapter;
import com.zenbero.hsnew.entity.PageListEntity;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.xianjintopLinear)
    LinearLayout xianjintopLinear;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with another screen, so parts that do not belong to this screen are
        // hidden in initSetView.
        setContentView(R.layout.activity_money_manage);
        ButterKnife.bind(this);
        initTitle();
        initSetView();

    }
    private void initSetView() {
        // GONE also drops the section from the layout, so the list moves up into its space.
        xianjintopLinear.setVisibility(View.GONE);
        List<PageListEntity> pageListEntities = new ArrayList<>();
        pageListEntities.add(new PageListEntity(getString(R.string.scddstr), 0));
        pageListEntities.add(new PageListEntity(getString(R.string.bdddstr), 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only a local variable holds the adapter; the RecyclerView keeps it alive after this
        // method returns.
        PageListAdapter pageListAdapter = new PageListAdapter(this, pageListEntities);
        recyclerView.setAdapter(pageListAdapter);

        pageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The positions match the order in which the rows were added above: 0 for the
                // first row, 1 for the second.
                if (position == 0) {
                    goActivity(PJSCBuyItemActivity.class);

                } else if (position == 1) {
                    goActivity(BaoDanItemActivity.class);

                }

            }
        });

    }
    private void initTitle() {
        titleBar.setTitle(getString(R.string.wdddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
