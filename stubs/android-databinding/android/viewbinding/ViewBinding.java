package android.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx/android viewbinding's ViewBinding interface, whose artifact no registry serves;
 * data binding 9.x's ViewDataBinding implements it.
 */
public interface ViewBinding {
    View getRoot();
}
