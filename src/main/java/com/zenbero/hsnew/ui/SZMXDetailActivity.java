/*
 * Displays a single income or expense record received through an intent, without any network call.
 * The title string passed in picks the label used for the amount fields. The parcelable record
 * fills the amount, direction, time, balance and note views. The title bar is set up last, using
 * whatever title arrived.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.JFEntity;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class SZMXDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rzjfNumText)
    TextView rzjfNumText;
    @BindView(R.id.typeText)
    TextView typeText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.syjfNumText)
    TextView syjfNumText;
    @BindView(R.id.beiZhuText)
    TextView beiZhuText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.rzTitle)
    TextView rzTitle;
    @BindView(R.id.syTypeText)
    TextView syTypeText;

    private String titleStr;
    /**
     * Record supplied by the caller under the "jFEntity" extra; it stays null when the action does
     * not match or the extra is missing.
     */
    private JFEntity.DataBean jFEntity;

    private String hxname;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfmxdetail);
        ButterKnife.bind(this);

        token= PreferenceUtils.getString(this,"TOKEN");
        hxname=PreferenceUtils.getString(this,"hxid");

        initGetIntentData();
    }

    /**
     * Loads data only when the intent action is "ToSZMXDetailAct". With any other action the text
     * views keep their layout defaults and titleStr stays null.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();

        if (action != null && !action.isEmpty() && action.equals("ToSZMXDetailAct")) {
            jFEntity = intent.getParcelableExtra("jFEntity");
            titleStr = intent.getStringExtra("titleStr");
            if(titleStr!=null){
                // Four known titles each pick their own label string for both rzTitle and
                // syTypeText. Any other non-null title falls back to R.string.jfstr, and a null
                // title leaves both labels unchanged.
                if(titleStr.equals("收支明细详情")){
                    rzTitle.setText(getString(R.string.jestr));
                    syTypeText.setText(getString(R.string.jestr));
                }else if(titleStr.equals("加油豆明细详情")){
                    rzTitle.setText(getString(R.string.jydstr));
                    syTypeText.setText(getString(R.string.jydstr));
                }else if(titleStr.equals("积分明细详情")){
                    rzTitle.setText(getString(R.string.jfstr));
                    syTypeText.setText(getString(R.string.jfstr));
                }else if(titleStr.equals("分红详情")){
                    rzTitle.setText(getString(R.string.fhstr));
                    syTypeText.setText(getString(R.string.fhstr));
                }else{
                    rzTitle.setText(getString(R.string.jfstr));
                    syTypeText.setText(getString(R.string.jfstr));
                }
            }

            if(jFEntity!=null){
                String sz=jFEntity.getSz();
                String moneymy=jFEntity.getMoneymy();
                String time=jFEntity.getTime();
                String balance=jFEntity.getBalance();
                String log=jFEntity.getLog();

                rzjfNumText.setText(moneymy);
                String type="";
                // An sz of "0" selects R.string.srstr, and any other value selects R.string.zcstr.
                // For example, "1" shows zcstr.
                if(sz.equals("0")){
                    type=getString(R.string.srstr);
                }else{
                    type=getString(R.string.zcstr);
                }

                typeText.setText(type);
                timeText.setText(time);
                syjfNumText.setText(balance);
                beiZhuText.setText(log);
            }
        }
        // Runs whether or not the action matched, so the back arrow always closes the screen even
        // when no record was loaded.
        initTitle();
    }

    private void initTitle() {
        titleBar.setTitle(titleStr);
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
