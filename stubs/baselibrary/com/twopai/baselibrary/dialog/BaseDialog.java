// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A plain android.app.Dialog built from one layout; Builder sets cancelable, window
// animation, full width and bottom placement, and getView finds views in the layout.
package com.twopai.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

    private BaseDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.layoutId);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (builder.fromBottom) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (builder.animation != 0) {
            window.setWindowAnimations(builder.animation);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = builder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /** Finds a view of the dialog's layout, typed as the caller's variable. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean cancelable = true;
        private boolean fullWidth;
        private boolean fromBottom;
        private int animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Uses the platform's dialog fade/scale animation. */
        public Builder addDefaultAnimation() {
            this.animation = android.R.style.Animation_Dialog;
            return this;
        }

        /** Makes the dialog window as wide as the screen. */
        public Builder fullWidth() {
            this.fullWidth = true;
            return this;
        }

        /** With true, places the dialog at the bottom and slides it in from there. */
        public Builder formBottom(boolean isAnimation) {
            this.fromBottom = true;
            if (isAnimation) {
                this.animation = android.R.style.Animation_InputMethod;
            }
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
