/*
 * Builds the About screen. After binding the layout's views, it gives the title bar a back arrow
 * that closes the screen and a fixed title. It then shows the app's version name from
 * GetAppInfoUtils and the current calendar year.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.GetAppInfoUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;

import java.util.Calendar;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.aboutMeVersionCodeText)
    TextView aboutMeVersionCodeText;
    @BindView(R.id.aboutMeButtonYearText)
    TextView aboutMeButtonYearText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initTitle and initSetAboutInfo, because both write to the bound
        // view fields, which are null until then.
        ButterKnife.bind(this);
        initTitle();
        initSetAboutInfo();
    }

    private void initSetAboutInfo() {
        String versionName = GetAppInfoUtils.getVersionName(this);
        aboutMeVersionCodeText.setText(versionName);
        //获取当前的系统时间
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year is padded with one space on each side, so a year value Y is shown as " Y ".
        aboutMeButtonYearText.setText(" " + currentYear + " ");

    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns to whatever screen started it.
                finish();
            }
        });
        titleBar.setTitle(getString(R.string.aboutmestr));
    }
}
