/*
 * Finds each of the nine views that SZMXDetailActivity marks with @BindView and assigns it to the
 * field of the same name. unbind clears those fields and the stored target, so one binding
 * instance can be released only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SZMXDetailActivity_ViewBinding implements Unbinder {
    private SZMXDetailActivity target;

    @UiThread
    public SZMXDetailActivity_ViewBinding(SZMXDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SZMXDetailActivity_ViewBinding(SZMXDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of the wrong type, naming the field in the
        // message. Changing a view's class in activity_jfmxdetail therefore needs the matching
        // type changed here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.rzjfNumText = Utils.findRequiredViewAsType(source, R.id.rzjfNumText, "field 'rzjfNumText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.syjfNumText = Utils.findRequiredViewAsType(source, R.id.syjfNumText, "field 'syjfNumText'", TextView.class);
        target.beiZhuText = Utils.findRequiredViewAsType(source, R.id.beiZhuText, "field 'beiZhuText'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.rzTitle = Utils.findRequiredViewAsType(source, R.id.rzTitle, "field 'rzTitle'", TextView.class);
        target.syTypeText = Utils.findRequiredViewAsType(source, R.id.syTypeText, "field 'syTypeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SZMXDetailActivity target = this.target;
        // A target that is already null means unbind has run before, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rzjfNumText = null;
        target.typeText = null;
        target.timeText = null;
        target.syjfNumText = null;
        target.beiZhuText = null;
        target.toolBar = null;
        target.rzTitle = null;
        target.syTypeText = null;
    }
}
