/*
 * Makes a new fragment on every call: position 1 gives DLSPFragment, 2 gives GHSPFragment, and any
 * other position gives null, which the caller must check.
 */
package com.zenbero.hsnew.utils;

import android.support.v4.app.Fragment;

import com.zenbero.hsnew.ui.fragment.DLSPFragment;
import com.zenbero.hsnew.ui.fragment.GHSPFragment;

/**
 * 我的商品页的Fragment工厂：1 代理商品，2 供货商品。
 */
public class MyGoodsFragmentFactory {

    public static Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new DLSPFragment();
            case 2:
                return new GHSPFragment();
            default:
                return null;
        }
    }
}
