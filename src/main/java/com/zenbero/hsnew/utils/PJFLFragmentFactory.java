package com.zenbero.hsnew.utils;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.zenbero.hsnew.ui.PJSCSYFragment;
import com.zenbero.hsnew.ui.PersonFragment;
import com.zenbero.hsnew.ui.SelectCityFragment;
import com.zenbero.hsnew.ui.YWZXFragment;

/**
 * 主界面底部四个标签页的Fragment工厂：1 商城首页，2 展馆，3 钱包，4 我的。
 * Each tab's fragment is kept until destroy(), which the tab host calls when it is destroyed.
 */
public class PJFLFragmentFactory {

    private static SparseArray<Fragment> mFragments = new SparseArray<>();

    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        // A kept fragment that is still added belongs to another tab host, so a new one is made.
        if (fragment == null || fragment.isAdded()) {
            switch (position) {
                case 1:
                    fragment = new PJSCSYFragment();
                    break;
                case 2:
                    fragment = new SelectCityFragment();
                    break;
                case 3:
                    fragment = new YWZXFragment();
                    break;
                case 4:
                    fragment = new PersonFragment();
                    break;
                default:
                    return null;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    public static void destroy() {
        mFragments.clear();
    }
}
