/*
 * Shows the profile of the user whose id is saved under the "tjid" preference. onCreate binds the
 * views, sets the title and starts a POST carrying that id in RSA-encrypted form together with the
 * saved token. A successful reply fills bean, and initViews copies bean into the text fields and
 * the avatar. Every click case reads bean and does nothing until the reply has set it. The phone
 * text and call icon open a confirm dialog that hands the number to the dialer. The copy icon
 * copies the weixin value, and the comment button opens UserCommentListActivity with the user's
 * id.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.MySharePersonEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.utils.StringUtil;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.twopai.baselibrary.widget.EaseImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MySharePersonActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.idText)
    TextView idText;
    @BindView(R.id.phoneNumText)
    TextView phoneNumText;
    @BindView(R.id.callphone)
    ImageView callphone;
    @BindView(R.id.callPhoneLinear)
    LinearLayout callPhoneLinear;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.wxNumText)
    TextView wxNumText;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.wdztXJRatingBarImg)
    ImageView wdztXJRatingBarImg;
    @BindView(R.id.wdztXJNumText)
    TextView wdztXJNumText;
    @BindView(R.id.wdztXJNumRela)
    RelativeLayout wdztXJNumRela;
    @BindView(R.id.circleImageView)
    EaseImageView circleImageView;
    @BindView(R.id.topInfoLinear)
    RelativeLayout topInfoLinear;
    /**
     * Read from preferences in onCreate and sent as the "hxname" value of the encrypted request.
     */
    private String tjid;
    private String token;
    /**
     * Null until a reply with the success status arrives. initViews and each case of onViewClicked
     * return early while it is null.
     */
    private MySharePersonEntity.DataBean bean;
    @BindView(R.id.check_comment)
    TextView checkComment;
    /**
     * Holds the latest call-confirm dialog so its two button listeners can dismiss it. Each tap on
     * the number or the call icon builds a new dialog and replaces this reference.
     */
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_person);
        // Binding must happen before initTitle and initData, because both use bound views.
        ButterKnife.bind(this);
        tjid = PreferenceUtils.getString(this, "tjid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initData();
    }

    private void initData() {
        showProgress(getString(R.string.loadingstr));
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", tjid);
        // request payload is RSA-encrypted and sent together with the token
        String json = getEncRSAStr(map);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("data", json);
        stringMap.put("token", token);
        Gson gson = new Gson();
        json = gson.toJson(stringMap);
        PostRequest postRequest = OkGo.post("http://api.shop.example/Api/User/user_info");
        postRequest.upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Progress is dismissed before any check, so it closes on every path, including
                // the early returns below.
                dismissProgress();
                Logger.d(body);
                Logger.json(body);
                // An empty body, or one that Gson turns into null, leaves bean null and the screen
                // unfilled.
                if (body == null || TextUtils.isEmpty(body))
                    return;
                Gson gson = new Gson();
                MySharePersonEntity mySharePersonEntity = gson.fromJson(body, MySharePersonEntity.class);
                if (mySharePersonEntity == null)
                    return;
                int status = mySharePersonEntity.getStatus();
                // Only Constant.SUCCESSCODE stores data. Any other status passes the server
                // message to handResponseBmsg and leaves bean as it was.
                if (status == Constant.SUCCESSCODE) {
                    bean = mySharePersonEntity.getData();
                    initViews();
                } else {
                    handResponseBmsg(status, mySharePersonEntity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                handleFailure(e);
            }
        });


    }

    private void initViews() {
        // Guards against a call before any successful reply, when the bound views would otherwise
        // be filled from nothing.
        if (bean == null)
            return;
        // The copy icon appears only when there is a weixin value to copy.
        if (TextUtils.isEmpty(bean.getWeixin()))
            ViewUtil.hideView(copy);
        else
            ViewUtil.showView(copy);
        nameText.setText(bean.getName());
        idText.setText(bean.getUser_code());
        phoneNumText.setText(bean.getPhone());
        wxNumText.setText(bean.getWeixin());
        // The avatar address is the server base address with the sphone value appended as a path.
        GlideHelper.loadingIMG(circleImageView, "http://api.shop.example/" + bean.getSphone());
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.my_share_person));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.phoneNumText, R.id.callphone, R.id.copy, R.id.check_comment})
    public void onViewClicked(View view) {
        // phoneNumText and callphone share one case, so both open the same confirm dialog.
        switch (view.getId()) {
            case R.id.phoneNumText:
            case R.id.callphone:
                if (bean == null)
                    return;
                initPopCallPhoneDialog(bean.getPhone());
                break;
            case R.id.copy:
                if (bean == null)
                    return;
                StringUtil.copyStr(this,bean.getWeixin(),"微信号已复制到剪贴板");
                break;
            case R.id.check_comment:
                if (bean ==null)
                    return;
                // The user's id travels as the "id" extra; UserCommentListActivity is expected to
                // read it under that key.
                Intent intent = new Intent(this,UserCommentListActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
                break;
        }

    }

    private void initPopCallPhoneDialog(String phoneNum) {
        // The dialog is shown first and its child views are looked up afterwards. The base_dialog
        // layout supplies cacelText, contentText and confirmText.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话：" + phoneNum + " 吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the dialer starts, so it is not left open behind
                // the dialer.
                if (dialog != null)
                    dialog.dismiss();
                callPhone(phoneNum);
            }
        });
    }


    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // For example, "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
