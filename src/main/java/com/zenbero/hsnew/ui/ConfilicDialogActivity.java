/*
 * Blocking dialog-style screen. When started with the TOKENSXACTION action, it shows the
 * tokensxstr message and clears stored preferences at once. Cancel just closes it. OK clears
 * preferences again, ends the activities held by ActivityStackManager, broadcasts
 * MAINACTIVITYFINISHACTION and opens LoginActivity. The back key is kept from closing it.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.ActivityStackManager;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class ConfilicDialogActivity extends Activity{

    private String TAG="Confilic";
    @BindView(R.id.tishiTextView)
    TextView tishiTextView;
    @BindView(R.id.baseContentText)
    TextView baseContentText;
    @BindView(R.id.hengxian)
    TextView hengxian;
    @BindView(R.id.btnCacelbase)
    TextView btnCacelbase;
    @BindView(R.id.shuxian)
    TextView shuxian;
    @BindView(R.id.btnOKbase)
    TextView btnOKbase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confilict_dlalog);
        ButterKnife.bind(this);
        Log.e(TAG,"Confilic-->"+"ConfilicDialogActivity");
        getIntentData();
    }

    private void getIntentData() {
        String action = getIntent().getAction();
        // With no action or an empty one, the layout's own content text stays and nothing is
        // cleared on entry.
        if(action!=null && !action.isEmpty()){
            if(action.equals("TOKENSXACTION")){
                baseContentText.setText(getString(R.string.tokensxstr));
                PreferenceUtils.clear(this);
            }
        }
    }

    @OnClick({R.id.btnCacelbase, R.id.btnOKbase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCacelbase:
                finish();
                break;
            case R.id.btnOKbase:
                // Clearing also runs here because the screen can be started with another action
                // that did not clear on entry.
                PreferenceUtils.clear(this);
                ActivityStackManager.getInstance().killAllActivity();
                sendBroadcast(new Intent("MAINACTIVITYFINISHACTION"));
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from reaching Activity's
        // default handling, so only the two buttons leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
          return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
