/*
 * Shows the outcome of a request using values passed in the launching intent. The values are read
 * only when the intent's action is "ToTxResultDetailAct". The screen shows the last four
 * characters of zhNumStr and the txjeNumStr amount. The back arrow finishes the screen. Tapping
 * qckjdLinear opens BillDetailActivity for the same txId and closes this screen.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class TXResultDetailActivity extends BaseActivity
{
    private String TAG="TXResultDetailActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.txBankWhNumText)
    TextView txBankWhNumText;
    @BindView(R.id.txMoneyNumText)
    TextView txMoneyNumText;
    @BindView(R.id.qckjdLinear)
    LinearLayout qckjdLinear;
    private String txId,realName,phoneNum,yhNameStr,zhNameStr,zhNumStr,txjeNumStr;
    private String token,hxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txresult_detail);
        hxname= PreferenceUtils.getString(this,"hxid");
        token= PreferenceUtils.getString(this,"TOKEN");
        // Binding must come before getIntentData, which writes into the bound text views.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.resultdetailstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
    private void getIntentData() {
        Intent intent=getIntent();
        String intnetAcStr=intent.getAction();
        if(intnetAcStr!=null){
            // With any other action, or none, txId stays null and the text views keep their layout
            // contents.
            if(!intnetAcStr.isEmpty()&&intnetAcStr.equals("ToTxResultDetailAct")){
                txId=intent.getStringExtra("txId");
                realName=intent.getStringExtra("realName");
                phoneNum=intent.getStringExtra("phoneNum");
                yhNameStr=intent.getStringExtra("yhNameStr");
                zhNameStr=intent.getStringExtra("zhNameStr");
                zhNumStr=intent.getStringExtra("zhNumStr");
                txjeNumStr=intent.getStringExtra("txjeNumStr");
                Log.e(TAG, "zhNumStr1="+zhNumStr);
                // Only values longer than four characters are shown, trimmed to their last four.
                // For example, "6222021234567890" displays "7890", while "1234" leaves the text
                // view unchanged.
                if(zhNumStr.length()>4){
                    Log.e(TAG, "zhNumStr2="+zhNumStr);
                    txBankWhNumText.setText(zhNumStr.substring(zhNumStr.length()-4,zhNumStr.length()));
                }
                txMoneyNumText.setText(txjeNumStr);
            }
        }
    }
    @OnClick(R.id.qckjdLinear)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.qckjdLinear){
            Intent intent = new Intent(this,BillDetailActivity.class);
            intent.setAction("ToBillDetailAct");
            intent.putExtra("txId",txId);
            startActivity(intent);
            // Finishing here removes this screen, so going back from the bill detail skips it.
            finish();
        }
    }
}
