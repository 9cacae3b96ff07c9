/*
 * Shows a splash advertisement image for up to five seconds, then moves on to PJStoreZYActivity.
 * onCreate reads thumb, imgurl and imgname from the launching intent. With no thumb it moves on at
 * once; otherwise it loads the image with Glide and starts the countdown. Tapping the skip label
 * leaves early, and tapping the image opens a web page, goods category or goods detail chosen from
 * imgurl. Each exit finishes this screen with the same fade-out, and onDestroy cancels the timer
 * so it cannot fire after the activity is gone.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class GuangGaoActivity extends Activity {

    @BindView(R.id.guanggaoImg)
    ImageView guanggaoImg;
    @BindView(R.id.tgggText)
    TextView tgggText;
    private String TAG = "GuangGaoActivity";
    /**
     * Both come from the intent, may be null, and are read only when the image is tapped.
     */
    private String imgurl, imgname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guang_gao);
        ButterKnife.bind(this);
        String thumb = getIntent().getStringExtra("thumb");
        imgurl = getIntent().getStringExtra("imgurl");
        imgname = getIntent().getStringExtra("imgname");
        // Without a thumb no ad is shown and the timer is never started.
        if (thumb == null || thumb.isEmpty()) {
            initGoNextAct();
            return;
        }
        // thumb is a relative path appended to a fixed base address.
        String bannerImgUrl = "http://shop.example/" + thumb;
        Glide.with(this).load(bannerImgUrl).into(guanggaoImg);
        // Glide loads asynchronously, so the countdown runs even while the image is still loading.
        countDownTimer.start();
    }

    /**
     * 5秒倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        // Fires about once a second over 5000 ms and then calls onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            if (tgggText != null) {
                // Integer division truncates, so 3999 ms remaining shows 3.
                tgggText.setText("跳过广告 " + millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            // Skips the jump if the user already left by skip or image tap and the activity is
            // finishing but not yet destroyed.
            if (!isFinishing()) {
                initGoNextAct();
            }
            tgggText.setText("跳过广告 " + 0);
        }
    };

    /**
     * 跳转的页面
     */
    public void initGoNextAct() {
        PreferenceUtils.getString(this, "TOKEN");
        Intent intent = new Intent(this, PJStoreZYActivity.class);
        // finish comes after startActivity so Back does not return to the ad; the transition keeps
        // no enter animation and fades this screen out.
        startActivity(intent);
        finish();
        overridePendingTransition(0, R.anim.guanggaofade_out);
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, onFinish could launch the next screen after this one is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tgggText, R.id.guanggaoImg})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.guanggaoImg:
                /** 判断 imgurl 类型  ["0,11111", "1,11111"]分别代表
                 * 0-商品分类ID
                 * 1-商品详情
                 */
                if (imgurl == null || imgurl.isEmpty()) {
                    break;
                }
                // Any value containing "http" opens the web page; this is checked first, so a URL
                // that also contains a comma still goes to WebActivity.
                if (imgurl.contains("http")) {
                    intent = new Intent(this, WebActivity.class);
                    intent.setAction("GGToWeb");
                    intent.putExtra("title", imgname);
                    intent.putExtra("wbUrl", imgurl);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, R.anim.guanggaofade_out);
                } else if (imgurl.contains(",")) {
                    // "0,11111" splits to ["0","11111"] and opens the category with catiId 11111,
                    // while "1,11111" opens the detail with goodsId 11111; "0," yields one element
                    // and returns with the ad still showing.
                    String[] splitUrl = imgurl.split(",");
                    if (splitUrl == null || splitUrl.length <= 1) {
                        return;
                    }
                    if (splitUrl[0] == null || splitUrl[0].isEmpty()) {
                        return;
                    }
                    // A prefix other than 0 or 1 navigates nowhere, leaving the ad on screen and
                    // the timer running.
                    if (splitUrl[0].equals("0")) {
                        //商品分类
                        PreferenceUtils.getString(this, "TOKEN");
                        intent = new Intent(this, PJStoreActivity.class);
                        intent.setAction("GGToPJSCInfo");
                        intent.putExtra("catiId", splitUrl[1]);
                        intent.putExtra("titleStr", imgname);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, R.anim.guanggaofade_out);
                    } else if (splitUrl[0].equals("1")) {
                        PreferenceUtils.getString(this, "TOKEN");
                        intent = new Intent(this, PJStoreDetailActivity.class);
                        intent.setAction("GGBannerToPJStoreDetailA");
                        intent.putExtra("goodsId", splitUrl[1]);
                        intent.putExtra("titleStr", imgname);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, R.anim.guanggaofade_out);
                    }
                }
                break;
            case R.id.tgggText:
                // Leaves at once; the timer keeps running until onDestroy, but onFinish will see
                // isFinishing and not jump again.
                initGoNextAct();
                break;
        }
    }
}
