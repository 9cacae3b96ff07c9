/*
 * Runs an account lookup that the caller has already built and writes the outcome into a single
 * TextView. Success shows the account holder's name in blue; anything else shows the server
 * message in red. The call runs on the io scheduler with results on the main thread, and transport
 * errors go to the activity's handleFailure. Both registration forms also use showError for their
 * own local validation messages.
 */
package com.zenbero.hsnew.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.ApplyPartnerEntity;
import com.zenbero.hsnew.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册、申请合伙人界面共用: 核对推荐人（check_username）或报单中心（baodanusername）账号，
 * 正确时在 errorText 显示其姓名，否则显示错误信息
 */
public final class AccountNameCheck {

    private AccountNameCheck() {
    }

    /**
     * Taking a ready Observable lets each caller choose the endpoint; subscribing here starts the
     * request.
     */
    public static void check(Observable<String> call, final TextView errorText, final BaseActivity activity) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("AccountNameCheck", "initCheckName=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        ApplyPartnerEntity entity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                        if (entity == null)
                            return;
                        // Success also requires a data object. A success status with no data falls
                        // through to the error branch, and a null msg then clears the text.
                        if (entity.getStatus() == Constant.SUCCESSCODE && entity.getData() != null) {
                            errorText.setTextColor(errorText.getResources().getColor(R.color.lightbluecolor));
                            errorText.setText(entity.getData().getName());
                        } else {
                            showError(errorText, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets the red color on every call because an earlier check may have left the same view blue.
     */
    public static void showError(TextView errorText, String msg) {
        errorText.setTextColor(errorText.getResources().getColor(R.color.lightredcolor));
        errorText.setText(msg);
    }
}
