/*
 * Receives WeChat SDK callbacks through handleIntent, both on first launch and when relaunched
 * with a new intent. Pay results are reported as broadcasts, plus an event-bus event on success,
 * before the screen closes.
 */
package com.zenbero.hsnew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;

/**
 * WeChat hands the pay result here. errCode 0 tells the pay screens to check the order with the
 * server (CHECKODERISSUCCESSACTION, event 524293); anything else is CHECKODERWXFAILACTION.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the relaunching intent rather than
        // the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                sendBroadcast(new Intent("CHECKODERISSUCCESSACTION"));
                EventBusUtil.sendEvent(new Event<>(524293));
            } else {
                sendBroadcast(new Intent("CHECKODERWXFAILACTION"));
            }
        }
        // Runs for every response, pay or not, so the activity does not linger after a result
        // arrives.
        finish();
    }
}
