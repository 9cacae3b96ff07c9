/*
 * Sets up a screen whose title bar shows a fixed title, a back button that closes the activity and
 * a right-hand image button, after reading the stored token and user id from preferences. A
 * broadcast receiver is listened on for one action string from onCreate until onDestroy, and the
 * launching intent's action is checked during onCreate. View fields are filled by
 * ButterKnife.bind, so that call has to come before initTitle touches titleBar.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

/***
 * 评价列表界面
 * ***/
public class EvaluateListActivity extends BaseActivity{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    private String token, hxname;
    /**
     * The filter built in initRegisterBroad admits only the one action string, so any intent
     * reaching this receiver carries that action.
     */
    private BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            switch (actionStr) {
                case "UPDATEFRIENDDYITEMACTION"://更新朋友的吖说 的item
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initRegisterBroad();
        initTitle();
        initGetIntentData();
    }
    private void initGetIntentData() {
        Intent intent = getIntent();
        String actionStr = intent.getAction();
        // A switch on a null String throws NullPointerException, so an intent started without an
        // action must be filtered out before the switch.
        if (actionStr != null && !actionStr.isEmpty()) {
            switch (actionStr) {
                case "ToFriendsDynamicsAct"://去个人朋友圈的吖说界面

                    break;
            }
        }
    }
    /***
     * 注册广播
     ***/
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEFRIENDDYITEMACTION");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(reciver);
    }
    private void initTitle() {
        titleBar.setTitle(getString(R.string.sppjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.btn_fabiao);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
