/*
 * Shows one referred user's details from a parcelable passed in by the launching screen, and lets
 * the viewer open that user's car information. onCreate binds the views and sets up the title bar.
 * getIntentData then picks the data source by the intent action: "ToShareDetails" reads an
 * HQZJShareitemEntity.DataBean and "YWSHActToShareDetails" reads a YWSHEntity.DataBean, and both
 * fill the same text views in the same way. Filling also sets hxid and isToCarInfo. onViewClicked
 * later reads these two fields to decide whether the car-info row opens CarInfoActivity, and with
 * which id.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.HQZJShareitemEntity;
import com.zenbero.hsnew.entity.YWSHEntity;
import com.zenbero.hsnew.widget.EaseTitleBar;

/**
 *推荐用户详情页
 */
public class ShareDetailActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.userNameHeadImg)
    ImageView userNameHeadImg;
    @BindView(R.id.usernameText)
    TextView usernameText;
    @BindView(R.id.currentstateText)
    TextView currentstateText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.sharepersonnumText)
    TextView sharepersonnumText;
    @BindView(R.id.sharepersonsumnumText)
    TextView sharepersonsumnumText;
    @BindView(R.id.registertimeText)
    TextView registertimeText;
    @BindView(R.id.lookPtLinear)
    LinearLayout lookPtLinear;
    @BindView(R.id.lookcarinfoLinear)
    LinearLayout lookcarinfoLinear;
    @BindView(R.id.lookcarinfoText)
    TextView lookcarinfoText;
    /**
     * Holds whichever bean arrived with the intent; only one of these two fields is set per
     * launch, matching the action.
     */
    private HQZJShareitemEntity.DataBean hQZJShareitemEntityDataBean;
    private YWSHEntity.DataBean yWSHEntity;



    /**
     * Id of the shown user, taken from the bean's getId and passed on as the "hxId" extra to
     * CarInfoActivity; it stays null when no bean arrived.
     */
    private String hxid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        // Must run before initTitle and getIntentData, because both write to the bound views.
        ButterKnife.bind(this);
        //初始化相关设置
        initTitle();
        //获取界面传递的数据
        getIntentData();

    }
    /**
     * False by default, so with no action, an unrecognised action or a missing extra, the car-info
     * row does nothing when tapped.
     */
    private boolean isToCarInfo=false;
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // An intent without an action leaves every view with its layout text.
        if(action==null||action.isEmpty())return;
        if(action.equals("ToShareDetails")){//获取合格直推
            hQZJShareitemEntityDataBean = intent.getParcelableExtra("hQZJShareitemEntityDataBean");
            if(hQZJShareitemEntityDataBean!=null){
                hxid=hQZJShareitemEntityDataBean.getId();
                String username = hQZJShareitemEntityDataBean.getUsername();
                String name = hQZJShareitemEntityDataBean.getName();
                String phone = hQZJShareitemEntityDataBean.getPhone();
                String fxnum = hQZJShareitemEntityDataBean.getFxnum();
                int all = hQZJShareitemEntityDataBean.getAll();
                String regtime = hQZJShareitemEntityDataBean.getRegtime();
                usernameText.setText(username);
                nameText.setText(name);
                phoneText.setText(phone);
                sharepersonnumText.setText(fxnum);
                // Concatenating with an empty string turns the int into text; passing the bare int
                // would make setText treat it as a string resource id.
                sharepersonsumnumText.setText(""+all);
                registertimeText.setText(regtime);
                String stat = hQZJShareitemEntityDataBean.getStat();
                String isfanli = hQZJShareitemEntityDataBean.getIsfanli();
                // stat "1" sets the state to yjhstr and turns the car-info text black to show it
                // can be tapped. Any other stat greys the row, and isfanli picks the text: null or
                // "0" gives wjhstr and "1" gives jherrorstr. For example, stat "0" with isfanli
                // "1" shows jherrorstr.
                if(stat.equals("1")){
                    currentstateText.setText(getString(R.string.yjhstr));
                    isToCarInfo=true;
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.blackcolor));
                }else {
                     isToCarInfo=false;
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.graycolor));
                    if(isfanli==null) {
                        currentstateText.setText(getString(R.string.wjhstr));
                    }else{
                        if(isfanli.equals("0")){
                            currentstateText.setText(getString(R.string.wjhstr));
                        }else if(isfanli.equals("1")){
                            currentstateText.setText(getString(R.string.jherrorstr));
                        }

                    }
                }
            }
        }else if(action.equals("YWSHActToShareDetails")){
            yWSHEntity = intent.getParcelableExtra("yWSHEntity");
            if(yWSHEntity!=null){
                hxid=yWSHEntity.getId();
                String username = yWSHEntity.getUsername();
                String name = yWSHEntity.getName();
                String phone = yWSHEntity.getPhone();
                String fxnum = yWSHEntity.getFxnum();
                int all = yWSHEntity.getAll();
                String regtime = yWSHEntity.getRegtime();
                usernameText.setText(username);
                nameText.setText(name);
                phoneText.setText(phone);
                sharepersonnumText.setText(fxnum);
                sharepersonsumnumText.setText(""+all);
                registertimeText.setText(regtime);
                String stat = yWSHEntity.getStat();
                String isfanli = yWSHEntity.getIsfanli();
                if(stat.equals("1")){//合格
                    currentstateText.setText(getString(R.string.yjhstr));
                    isToCarInfo=true;
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.blackcolor));
                }else  {//未合格或者未合格返利有问题
                    isToCarInfo=false;
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.graycolor));
                    if(isfanli==null) {
                        currentstateText.setText(getString(R.string.wjhstr));
                    }else{
                        if(isfanli.equals("0")){
                            currentstateText.setText(getString(R.string.wjhstr));
                        }else if(isfanli.equals("1")){
                            currentstateText.setText(getString(R.string.jherrorstr));
                        }

                    }
                }
            }
        }
    }

    /**
     * The left area of the title bar closes this screen.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.fxyhstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens CarInfoActivity with action "ToCarInfo" and the user's hxid only when isToCarInfo is
     * set, so a greyed car-info row ignores taps.
     */
    @OnClick({R.id.lookPtLinear, R.id.lookcarinfoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lookcarinfoLinear:
                if(isToCarInfo) {
                    Intent intent = new Intent(this, CarInfoActivity.class);
                    intent.setAction("ToCarInfo");
                    intent.putExtra("hxId", hxid);
                    startActivity(intent);
                }
                break;
        }
    }
}
