/*
 * Binds the views of a TXActivity layout to the activity's fields and sends clicks on khbankText
 * and submitTextView's view to the activity's onViewClicked. The one-argument constructor searches
 * from the window's decor view. The two-argument constructor looks up each required view by id and
 * casts it to its declared type, so a missing or wrongly typed view fails at bind time. The two
 * clickable views are kept in fields so that unbind can detach their listeners. unbind may run
 * once, after which this binding holds no target.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.EaseTitleShowRImgBar;

public class TXActivity_ViewBinding implements Unbinder {
  private TXActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View khbankTextView;

  private View submitTextView;

  @UiThread
  public TXActivity_ViewBinding(TXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXActivity_ViewBinding(final TXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleShowRImgBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.currentyeEditText = Utils.findRequiredViewAsType(source, R.id.currentyeEditText, "field 'currentyeEditText'", EditText.class);
    target.txjeEditText = Utils.findRequiredViewAsType(source, R.id.txjeEditText, "field 'txjeEditText'", EditText.class);
    target.sxflEditText = Utils.findRequiredViewAsType(source, R.id.sxflEditText, "field 'sxflEditText'", EditText.class);
    target.sjjeEditText = Utils.findRequiredViewAsType(source, R.id.sjjeEditText, "field 'sjjeEditText'", EditText.class);
    // Fetched as a plain View first because the same instance both fills the field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.khbankText, "field 'khbankText' and method 'onViewClicked'");
    target.khbankText = Utils.castView(view, R.id.khbankText, "field 'khbankText'", TextView.class);
    khbankTextView = view;
    // The debouncing listener ignores rapid repeated clicks. Both clickable views call the same
    // target.onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.khbankLinear = Utils.findRequiredViewAsType(source, R.id.khbankLinear, "field 'khbankLinear'", LinearLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.yhzhEditText = Utils.findRequiredViewAsType(source, R.id.yhzhEditText, "field 'yhzhEditText'", EditText.class);
    target.khmEditText = Utils.findRequiredViewAsType(source, R.id.khmEditText, "field 'khmEditText'", EditText.class);
    target.khzhmEditText = Utils.findRequiredViewAsType(source, R.id.khzhmEditText, "field 'khzhmEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.currentyeEditText = null;
    target.txjeEditText = null;
    target.sxflEditText = null;
    target.sjjeEditText = null;
    target.khbankText = null;
    target.khbankLinear = null;
    target.phoneEditText = null;
    target.yhzhEditText = null;
    target.khmEditText = null;
    target.khzhmEditText = null;
    target.submitText = null;

    // Dropping the listener releases the anonymous class that holds the activity reference.
    khbankTextView.setOnClickListener(null);
    khbankTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
