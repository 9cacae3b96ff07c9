/*
 * Looks up the seven text views of a car info row holder in the inflated view and assigns them to
 * the holder's fields, and unbind sets all seven back to null. Construction runs on the UI thread;
 * findRequiredViewAsType throws if an id is missing from the row layout or belongs to a view that
 * is not a TextView. After unbind the holder must not be used.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class CarInfoAdapter$CarInfoHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which marks the binding as released.
     */
    private CarInfoAdapter.CarInfoHolder target;

    @UiThread
    public CarInfoAdapter$CarInfoHolder_ViewBinding(CarInfoAdapter.CarInfoHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the exception message if the lookup fails.
        target.usernameText = Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'usernameText'", TextView.class);
        target.currentstateText = Utils.findRequiredViewAsType(source, R.id.currentstateText, "field 'currentstateText'", TextView.class);
        target.pingpaiText = Utils.findRequiredViewAsType(source, R.id.pingpaiText, "field 'pingpaiText'", TextView.class);
        target.cattypeText = Utils.findRequiredViewAsType(source, R.id.cattypeText, "field 'cattypeText'", TextView.class);
        target.carcolorText = Utils.findRequiredViewAsType(source, R.id.carcolorText, "field 'carcolorText'", TextView.class);
        target.getcarstampText = Utils.findRequiredViewAsType(source, R.id.getcarstampText, "field 'getcarstampText'", TextView.class);
        target.monthgiveText = Utils.findRequiredViewAsType(source, R.id.monthgiveText, "field 'monthgiveText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarInfoAdapter.CarInfoHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameText = null;
        target.currentstateText = null;
        target.pingpaiText = null;
        target.cattypeText = null;
        target.carcolorText = null;
        target.getcarstampText = null;
        target.monthgiveText = null;
    }
}
