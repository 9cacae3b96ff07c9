/*
 * Gives BaseFragment the fragment_money layout id. While returning it, setLayoutId also saves the
 * host activity, an inflater when that activity exists and is not finishing, and the "hxid" and
 * "TOKEN" preferences. The title, view and data hooks do nothing.
 */
package com.zenbero.hsnew.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.zenbero.hsnew.R;
import com.twopai.baselibrary.utils.PreferenceUtils;

public class MoneyFragment extends BaseFragment {

    private FragmentActivity activity;
    private LayoutInflater layoutInflater;

    private String hxname;
    private String token;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        // The inflater stays null when there is no activity or it is finishing.
        activity = getActivity();
        if (activity != null&&!activity.isFinishing()) {
            layoutInflater = LayoutInflater.from(activity);
        }
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(),"TOKEN");
        return R.layout.fragment_money;
    }
}
