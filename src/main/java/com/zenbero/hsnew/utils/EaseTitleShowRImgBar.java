/*
 * A title bar view built on RelativeLayout: init inflates a fixed layout into this view, caches
 * the left and right click areas, the images, the title text, the right button and the root
 * layout, then reads XML attributes to fill in the title, images and background. The public
 * setters and getters only forward to those cached children, so they work once any constructor has
 * returned.
 */
package com.zenbero.hsnew.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbero.hsnew.R;

//带右侧图片的标题栏

public class EaseTitleShowRImgBar extends RelativeLayout {
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;
    protected RelativeLayout titleLayout;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView titleView;
    private Button right_button;

    public EaseTitleShowRImgBar(Context context, AttributeSet attrs, int defStyle) {
        // Runs the two-argument constructor so init happens once; defStyle is not passed on.
        this(context, attrs);
    }

    public EaseTitleShowRImgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseTitleShowRImgBar(Context context) {
        super(context);
        // Code-created bars pass null attrs, so parseStyle returns at once and the layout's own
        // defaults show.
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs){
        // Inflating with this as root attaches the layout's children to this bar, which is why the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_showbar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        titleView = findViewById(R.id.title);
        right_button = findViewById(R.id.right_Button);
        titleLayout = findViewById(R.id.root);
        // Runs last because it writes into the fields just assigned; called earlier, it would hit
        // null views.
        parseStyle(context, attrs);
    }

    // 索引依次对应 EaseTitleBar 中的背景、左图、右图、标题
    private void parseStyle(Context context, AttributeSet attrs){
        if (attrs == null) {
            return;
        }
        // Reading by raw index ties this code to the attribute order inside EaseTitleBar;
        // reordering that styleable would swap the title, images and background.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        String title = array.getString(3);
        // A missing title attribute gives null, which TextView shows as empty text.
        titleView.setText(title);
        Drawable leftDrawable = array.getDrawable(1);
        if (leftDrawable != null) {
            leftImage.setImageDrawable(leftDrawable);
        }
        Drawable rightDrawable = array.getDrawable(2);
        if (rightDrawable != null) {
            rightImage.setImageDrawable(rightDrawable);
        }
        Drawable bg = array.getDrawable(0);
        if(bg != null){
            // The background goes on the inflated root, not on this view, matching
            // setBackgroundColor below.
            titleLayout.setBackgroundDrawable(bg);
        }
        // Must follow the last read; the array cannot be used after recycle.
        array.recycle();
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener){
        rightLayout.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(OnClickListener listener){
        right_button.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility){
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility){
        rightLayout.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setBackgroundColor(int color){
        titleLayout.setBackgroundColor(color);
    }

    public RelativeLayout getLeftLayout(){
        return leftLayout;
    }

    public RelativeLayout getRightLayout(){
        return rightLayout;
    }

    public void setRightButtonText(String text){
        right_button.setText(text);
    }

    public Button getRightButton(){
        return right_button;
    }
    public ImageView getRightImg(){
        return rightImage;
    }
}
