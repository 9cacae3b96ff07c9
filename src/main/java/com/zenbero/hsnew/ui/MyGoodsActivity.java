/*
 * Shows two product lists stacked in one container, one tab for each: the "dl" tab shows the
 * fragment that MyGoodsFragmentFactory builds for 1, and the "gh" tab shows the one it builds for
 * 2. onCreate first reads preferences and the launching intent into fields, some of them static
 * and so shared by every instance. It then sets the title from those fields and builds the
 * fragments in that order. A tab click or a restore marks one tab with a blue bar and text and
 * shows its fragment while hiding the other. The selected index lives in position, which
 * onSaveInstanceState writes so that initSetFragment can read it back when the activity is
 * recreated.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.ui.fragment.DLSPFragment;
import com.zenbero.hsnew.ui.fragment.GHSPFragment;
import com.zenbero.hsnew.utils.MyGoodsFragmentFactory;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

/**
 * 我的商品
 */
public class MyGoodsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.dlText)
    TextView dlText;
    @BindView(R.id.dlBar)
    View dlBar;
    @BindView(R.id.dlLinear)
    LinearLayout dlLinear;
    @BindView(R.id.ghText)
    TextView ghText;
    @BindView(R.id.ghBar)
    View ghBar;
    @BindView(R.id.ghLinear)
    LinearLayout ghLinear;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
   /**
    * Static, so the last launch's values are visible to every other piece of code. onCreate
    * rewrites hxname on each launch, but ckId is only written by a matching intent, so otherwise
    * it keeps whatever an earlier launch left.
    */
   public static String hxname,ckId;
    private FragmentManager mFragmentManager;
    /**
     * mFragment1 belongs to the first tab (factory id 1, restored by the DLSPFragment tag), and
     * mFragment2 belongs to the second tab (factory id 2, restored by the GHSPFragment tag).
     */
    private Fragment mFragment1, mFragment2;
    /**
     * 0 selects the first tab and 1 the second. It is saved under the "position" key.
     */
    private int position;
    private InputMethodManager imm;
    public String token;
    private String name;
    /**
     * Static flag that initTitle reads to choose between the "<name>的商品" title and the default
     * title.
     */
    public static boolean isHideCheXiao;
    public String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        ButterKnife.bind(this);
        // Reset before getIntentData so that a true left by an earlier matching launch does not
        // carry over into a plain launch.
        isHideCheXiao=false;
        hxname= PreferenceUtils.getString(this,"hxid");
        token=PreferenceUtils.getString(this, "TOKEN");
        // Must run before initTitle, because the title depends on the name and isHideCheXiao that
        // this call may set.
        getIntentData();
        if (isImmersionBarEnabled())
            initImmersionBar();
        initTitle();
        initSetFragment(savedInstanceState);
    }
    private void getIntentData() {
        Intent intent = getIntent();
        action= intent.getAction();
        if (action!=null){
            if (!action.isEmpty()){
                // The literal is the receiver, so the test passes when the action equals the whole
                // literal or any trailing part of it, e.g. "StoreDetailA". On a match, "userid"
                // replaces the hxname read from preferences.
                if(("CKGMSJToPJStoreDetailA").endsWith(action)){
                    ckId=intent.getStringExtra("ckId");
                    hxname=intent.getStringExtra("userid");
                    name=intent.getStringExtra("name");
                    isHideCheXiao=true;

                }
            }
        }
    }
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        // Runs for the title bar's back arrow too, since that arrow calls finish.
        hideSoftKeyBoard();
    }

    /**
     * Looks up the InputMethodManager once and caches it in imm. It does nothing when no view in
     * the window has focus.
     */
    @Override
    public void hideSoftKeyBoard() {
        View localView = this.getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initTitle() {
        if (isHideCheXiao){
            // With name "Li" the title is "Li的商品". The name comes only from the "name" extra, so
            // an intent without that extra gives "null的商品".
            titleBar.setTitle(String.format("%s的商品",name));
        }else {
            titleBar.setTitle(getString(R.string.wdspstr));

        }
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * A fresh start creates and adds both fragments. A recreation reuses the fragments the
     * FragmentManager already holds and reapplies the saved tab.
     */
    private void initSetFragment(Bundle savedInstanceState) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (savedInstanceState == null) {

            if (null == mFragment1) {
                mFragment1 = MyGoodsFragmentFactory.createFragment(1);
            }
            if (null == mFragment2) {
                mFragment2 = MyGoodsFragmentFactory.createFragment(2);
            }
            position = 0;
            initSetButtonView(position);
            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }

            // Both fragments are added once, tagged with their class names so the restore branch
            // can find them, and the second is hidden. commitAllowingStateLoss avoids the
            // exception that commit throws once state has been saved.
            mFragmentManager.beginTransaction().add(R.id.fragment_container, mFragment1, mFragment1.getClass().getName())
                    .add(R.id.fragment_container, mFragment2, mFragment2.getClass().getName())
                    .hide(mFragment2).commitAllowingStateLoss();

        } else {
            if (mFragmentManager == null) {

                mFragmentManager = getSupportFragmentManager();
            }
            // After recreation the FragmentManager still holds the fragments added before, so
            // looking them up by tag reuses them instead of adding them a second time.
            mFragment1 = mFragmentManager.findFragmentByTag(DLSPFragment.class.getName());
            if (mFragment1 == null) {
                mFragment1 = MyGoodsFragmentFactory.createFragment(1);
            }
            mFragment2 = mFragmentManager.findFragmentByTag(GHSPFragment.class.getName());
            if (mFragment2 == null) {
                mFragment2 = MyGoodsFragmentFactory.createFragment(2);
            }

            // getInt returns 0 when the key is absent, which selects the first tab.
            position = savedInstanceState.getInt("position");
            clearViewSet();
            switch (position) {
                case 0:
                    dlBar.setVisibility(View.VISIBLE);
                    dlText.setTextColor(getResources().getColor(R.color.common__blue));
                    selectFragment(mFragment1);
                    break;

                case 1:
                    ghBar.setVisibility(View.VISIBLE);
                    ghText.setTextColor(getResources().getColor(R.color.common__blue));
                    selectFragment(mFragment2);
                    break;
                // A value other than 0 or 1 leaves both tabs in the unselected style and changes
                // no fragment.
                default:
                    break;
            }
        }
    }

    /**
     * Hides both fragments and shows the given one in a single transaction, so only that one stays
     * visible.
     */
    private void selectFragment(Fragment fragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAll(transaction);
        // Callers set position after this call, so a tab click logs the previous index.
        Log.e("selectFragment", "selectFragmentposition0=" + position+",fragment="+fragment.getClass().getName());
        transaction.show(fragment)
                .commitAllowingStateLoss();
    }

    private void hideAll(FragmentTransaction transaction) {
        if (null != mFragment1) {
            transaction.hide(mFragment1);
        }
        if (null != mFragment2) {
            transaction.hide(mFragment2);
        }


    }

    /**
     * Puts both tabs in the unselected style (bar invisible, grey text). Callers then mark the
     * chosen tab.
     */
    private void clearViewSet() {
        dlBar.setVisibility(View.INVISIBLE);
        dlText.setTextColor(getResources().getColor(R.color.color30d));
        ghBar.setVisibility(View.INVISIBLE);
        ghText.setTextColor(getResources().getColor(R.color.color30d));

    }

    /**
     * Only 0 selects the first tab; any other value selects the second.
     */
    private void initSetButtonView(int postion0) {
        if (postion0 == 0) {
            dlBar.setVisibility(View.VISIBLE);
            dlText.setTextColor(getResources().getColor(R.color.common__blue));
            ghBar.setVisibility(View.INVISIBLE);
            ghText.setTextColor(getResources().getColor(R.color.color30d));
        } else {
            dlBar.setVisibility(View.INVISIBLE);
            dlText.setTextColor(getResources().getColor(R.color.color30d));
            ghBar.setVisibility(View.VISIBLE);
            ghText.setTextColor(getResources().getColor(R.color.common__blue));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        Log.e("Ccc", position + "dfssf");
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the clicked tab, shows its fragment and then records its index in position. It creates
     * a fragment first if the field is still null.
     */
    @OnClick({R.id.dlLinear, R.id.ghLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dlLinear:
                if (null == mFragment1) {
                    mFragment1 = MyGoodsFragmentFactory.createFragment(1);
                }
                clearViewSet();
                dlBar.setVisibility(View.VISIBLE);
                dlText.setTextColor(getResources().getColor(R.color.common__blue));
                selectFragment(mFragment1);
                position = 0;
                break;
            case R.id.ghLinear:
                if (null == mFragment2) {
                    mFragment2 = MyGoodsFragmentFactory.createFragment(2);
                }
                clearViewSet();
                ghBar.setVisibility(View.VISIBLE);
                ghText.setTextColor(getResources().getColor(R.color.common__blue));
                selectFragment(mFragment2);
                position = 1;
                break;
        }
    }
}
