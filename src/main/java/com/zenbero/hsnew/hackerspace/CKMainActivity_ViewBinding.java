/*
 * Binds CKMainActivity's views by resource id into the activity's fields and sends clicks on nine
 * of them to a single onViewClicked(View) on the activity. The constructor does all lookups in one
 * pass, and each one is required. A missing id or a wrong view type throws before the binding is
 * complete. unbind runs once: it clears the target, nulls every bound field, then uses the
 * separately kept view references to remove the nine click listeners.
 */
package com.zenbero.hsnew.hackerspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.scrolllayout.EasyLayoutScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.widget.EaseImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class CKMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses null here to detect a repeated
   * call.
   */
  private CKMainActivity target;

  /**
   * These nine references cover exactly the views given click listeners. unbind needs them because
   * it nulls the activity's fields before it detaches the listeners.
   */
  private View modifyNickNameImgViewRef;
  private View personHeadViewRef;
  private View goFXEWMLinearViewRef;
  private View bangzhuzuceImgViewRef;
  private View shenqingshengjiImgViewRef;
  private View shenheshengjiImgViewRef;
  private View wodetuanduiImgViewRef;
  private View wdWXNumLinearViewRef;
  private View gyckLinearViewRef;

  @UiThread
  public CKMainActivity_ViewBinding(CKMainActivity target) {
    // Binds against the window's decor view, which works only once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKMainActivity_ViewBinding(final CKMainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent under source, or the found view is not the stated class, this throws
    // IllegalStateException. The quoted description is used only in that message.
    target.personTopBg = Utils.findRequiredViewAsType(source, R.id.personTopBg, "field 'personTopBg'", ImageView.class);
    target.personUserNameText = Utils.findRequiredViewAsType(source, R.id.personUserNameText, "field 'personUserNameText'", TextView.class);
    // Clickable views are found untyped first, so one object serves as the cast field value, the
    // kept reference, and the listener host.
    view = Utils.findRequiredView(source, R.id.modifyNickNameImg, "field 'modifyNickNameImg' and method 'onViewClicked'");
    target.modifyNickNameImg = Utils.castView(view, R.id.modifyNickNameImg, "field 'modifyNickNameImg'", ImageView.class);
    modifyNickNameImgViewRef = view;
    // ButterKnife's debouncing listener ignores clicks arriving while an earlier debounced click
    // is still pending on the main thread, which keeps rapid taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method, so onViewClicked must branch on the clicked
        // view's id. Adding a new clickable view here also needs a matching case there.
        target.onViewClicked(clicked);
      }
    });
    target.personIdText = Utils.findRequiredViewAsType(source, R.id.personIdText, "field 'personIdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personHeadView, "field 'personHeadView' and method 'onViewClicked'");
    // The cast uses EaseImageView because that is the declared type of personHeadView, and
    // castView throws if the layout holds another class under this id.
    target.personHeadView = Utils.castView(view, R.id.personHeadView, "field 'personHeadView'", EaseImageView.class);
    personHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personTopRela = Utils.findRequiredViewAsType(source, R.id.personTopRela, "field 'personTopRela'", RelativeLayout.class);
    // No type is requested, so barOne stays a plain View and only needs to exist under this id.
    target.barOne = Utils.findRequiredView(source, R.id.barOne, "field 'barOne'");
    target.ratingBarLinear = Utils.findRequiredViewAsType(source, R.id.ratingBarLinear, "field 'ratingBarLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goFXEWMLinear, "field 'goFXEWMLinear' and method 'onViewClicked'");
    target.goFXEWMLinear = Utils.castView(view, R.id.goFXEWMLinear, "field 'goFXEWMLinear'", LinearLayout.class);
    goFXEWMLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barTwo = Utils.findRequiredView(source, R.id.barTwo, "field 'barTwo'");
    view = Utils.findRequiredView(source, R.id.bangzhuzuceImg, "field 'bangzhuzuceImg' and method 'onViewClicked'");
    target.bangzhuzuceImg = Utils.castView(view, R.id.bangzhuzuceImg, "field 'bangzhuzuceImg'", ImageView.class);
    bangzhuzuceImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bangzhuzuceLinear = Utils.findRequiredViewAsType(source, R.id.bangzhuzuceLinear, "field 'bangzhuzuceLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shenqingshengjiImg, "field 'shenqingshengjiImg' and method 'onViewClicked'");
    target.shenqingshengjiImg = Utils.castView(view, R.id.shenqingshengjiImg, "field 'shenqingshengjiImg'", ImageView.class);
    shenqingshengjiImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shengjiPointText = Utils.findRequiredViewAsType(source, R.id.shengjiPointText, "field 'shengjiPointText'", TextView.class);
    target.shenqingshengjiLinear = Utils.findRequiredViewAsType(source, R.id.shenqingshengjiLinear, "field 'shenqingshengjiLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shenheshengjiImg, "field 'shenheshengjiImg' and method 'onViewClicked'");
    target.shenheshengjiImg = Utils.castView(view, R.id.shenheshengjiImg, "field 'shenheshengjiImg'", ImageView.class);
    shenheshengjiImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shenheshengjiLinear = Utils.findRequiredViewAsType(source, R.id.shenheshengjiLinear, "field 'shenheshengjiLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wodetuanduiImg, "field 'wodetuanduiImg' and method 'onViewClicked'");
    target.wodetuanduiImg = Utils.castView(view, R.id.wodetuanduiImg, "field 'wodetuanduiImg'", ImageView.class);
    wodetuanduiImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wodetuanduiLinear = Utils.findRequiredViewAsType(source, R.id.wodetuanduiLinear, "field 'wodetuanduiLinear'", LinearLayout.class);
    // The field is typed ScroolRecyclerView, so the layout must use that class, not a plain
    // RecyclerView, or the cast fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScroolRecyclerView.class);
    target.barThree = Utils.findRequiredView(source, R.id.barThree, "field 'barThree'");
    target.wdwdwxhNumText = Utils.findRequiredViewAsType(source, R.id.wdwdwxhNumText, "field 'wdwdwxhNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wdWXNumLinear, "field 'wdWXNumLinear' and method 'onViewClicked'");
    target.wdWXNumLinear = Utils.castView(view, R.id.wdWXNumLinear, "field 'wdWXNumLinear'", LinearLayout.class);
    wdWXNumLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // gyckLinear is the last clickable view bound. Its listener is removed last in unbind, in the
    // same order the listeners were attached.
    view = Utils.findRequiredView(source, R.id.gyckLinear, "field 'gyckLinear' and method 'onViewClicked'");
    target.gyckLinear = Utils.castView(view, R.id.gyckLinear, "field 'gyckLinear'", LinearLayout.class);
    gyckLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups attach no listeners, so unbind only needs to null their fields.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.btnReturnImage = Utils.findRequiredViewAsType(source, R.id.btnReturnImage, "field 'btnReturnImage'", ImageView.class);
    target.btnReturnLinear = Utils.findRequiredViewAsType(source, R.id.btnReturnLinear, "field 'btnReturnLinear'", LinearLayout.class);
    target.zgTitleText = Utils.findRequiredViewAsType(source, R.id.zgTitleText, "field 'zgTitleText'", TextView.class);
    target.souSuoLinear = Utils.findRequiredViewAsType(source, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
    target.lxwmImg = Utils.findRequiredViewAsType(source, R.id.lxwmImg, "field 'lxwmImg'", ImageView.class);
    target.lxwmLinear = Utils.findRequiredViewAsType(source, R.id.lxwmLinear, "field 'lxwmLinear'", RelativeLayout.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    // toolBar and toolbar are separate fields with separate ids and types, one a LinearLayout and
    // one a support Toolbar. Mixing up the ids makes the cast throw.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // refreshLayout is bound as SmartRefreshLayout and banner as MZBannerView. The layout must use
    // those exact library classes or subclasses of them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.wdPhoneNumText = Utils.findRequiredViewAsType(source, R.id.wdPhoneNumText, "field 'wdPhoneNumText'", TextView.class);
    target.shenheshengjiPointText = Utils.findRequiredViewAsType(source, R.id.shenheshengjiPointText, "field 'shenheshengjiPointText'", TextView.class);
    target.gradetext = Utils.findRequiredViewAsType(source, R.id.gradetext, "field 'gradetext'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // The id is layoutscroll, not a name matching the field, so renaming the field does not change
    // which view is found.
    target.easyLayoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutscroll, "field 'easyLayoutScroll'", EasyLayoutScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKMainActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the untyped bar views, so the activity
    // holds no references to this layout's views afterwards.
    target.personTopBg = null;
    target.personUserNameText = null;
    target.modifyNickNameImg = null;
    target.personIdText = null;
    target.personHeadView = null;
    target.personTopRela = null;
    target.barOne = null;
    target.ratingBarLinear = null;
    target.goFXEWMLinear = null;
    target.barTwo = null;
    target.bangzhuzuceImg = null;
    target.bangzhuzuceLinear = null;
    target.shenqingshengjiImg = null;
    target.shengjiPointText = null;
    target.shenqingshengjiLinear = null;
    target.shenheshengjiImg = null;
    target.shenheshengjiLinear = null;
    target.wodetuanduiImg = null;
    target.wodetuanduiLinear = null;
    target.recyclerView = null;
    target.barThree = null;
    target.wdwdwxhNumText = null;
    target.wdWXNumLinear = null;
    target.gyckLinear = null;
    target.nestedScrollView = null;
    target.btnReturnImage = null;
    target.btnReturnLinear = null;
    target.zgTitleText = null;
    target.souSuoLinear = null;
    target.lxwmImg = null;
    target.lxwmLinear = null;
    target.searchLinear = null;
    target.toolBar = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.wdPhoneNumText = null;
    target.shenheshengjiPointText = null;
    target.gradetext = null;
    target.banner = null;
    target.easyLayoutScroll = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, and through it the activity, reachable.
    modifyNickNameImgViewRef.setOnClickListener(null);
    modifyNickNameImgViewRef = null;
    personHeadViewRef.setOnClickListener(null);
    personHeadViewRef = null;
    goFXEWMLinearViewRef.setOnClickListener(null);
    goFXEWMLinearViewRef = null;
    bangzhuzuceImgViewRef.setOnClickListener(null);
    bangzhuzuceImgViewRef = null;
    shenqingshengjiImgViewRef.setOnClickListener(null);
    shenqingshengjiImgViewRef = null;
    shenheshengjiImgViewRef.setOnClickListener(null);
    shenheshengjiImgViewRef = null;
    wodetuanduiImgViewRef.setOnClickListener(null);
    wodetuanduiImgViewRef = null;
    wdWXNumLinearViewRef.setOnClickListener(null);
    wdWXNumLinearViewRef = null;
    gyckLinearViewRef.setOnClickListener(null);
    gyckLinearViewRef = null;
  }
}
