/*
 * Colors the trailing digits of any non-empty text with the underline color and, when a listener
 * is set and the number is non-zero, also underlines them and makes them clickable so a tap calls
 * the listener. The digit count comes from setNumber, so callers set the number first and then
 * pass text that ends with it. Colors are read from styled attributes at inflation and can be
 * changed afterwards through the setters.
 */
package com.zenbero.hsnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.interf.OnUnderlineTextClicked;

public class SpanTextView extends AppCompatTextView {
    private OnUnderlineTextClicked listener;
    /**
     * Decimal form of the last setNumber value; only its length is used, to find where the
     * highlighted tail begins.
     */
    private String number;
    private int titleTextColor = 0xff999999;
    private int underLineColor = 0xff44a2ff;
    /**
     * Reused for every setText; it is null while the superclass constructor runs, because field
     * setup and init happen afterwards.
     */
    SpannableStringBuilder builder;
    UnderlineSpan underlineSpan;
    ClickableSpan clickableSpan;
    ForegroundColorSpan foregroundColorSpan;
    private boolean isZero = false;

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        //获取下划线颜色（索引1）和标题颜色（索引0）
        underLineColor = mTypedArray.getColor(1, 0xff44a2ff);
        titleTextColor = mTypedArray.getColor(0, 0xff999999);
        mTypedArray.recycle();
        // The title color applies to the whole text; the trailing digits are later overridden by a
        // ForegroundColorSpan.
        setTextColor(titleTextColor);
        builder = new SpannableStringBuilder();

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
            // A null builder means the call came from the superclass constructor, so text inflated
            // from XML is shown without spans.
            if (builder != null) {
                builder.clear();
                builder.append(text);
                // Counting back from the end, text "Total 12" with number "12" gives start 6 and
                // end 8.
                int start = text.length() - number.length();
                int end = text.length();
                // A zero count is only colored, never clickable or underlined.
                if (listener != null && !isZero) {
                    clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            listener.onTextClicked();
                        }
                    };
                    underlineSpan = new UnderlineSpan();
                    builder.setSpan(clickableSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(underlineSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                foregroundColorSpan = new ForegroundColorSpan(underLineColor);
                builder.setSpan(foregroundColorSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Without LinkMovementMethod, the ClickableSpan would never receive taps.
                setMovementMethod(LinkMovementMethod.getInstance());

            }
        // The builder is cleared before each use, so spans from earlier text do not carry over.
        super.setText(builder != null ? builder : text, type);
    }

    public SpanTextView setListener(OnUnderlineTextClicked listener) {
        this.listener = listener;
        return this;
    }

    /**
     * isZero records whether the count is zero, so setText can skip the click and underline spans.
     */
    public SpanTextView setNumber(int number) {
        this.number = number + "";
        if (number == 0) {
            this.isZero = true;
        } else {
            this.isZero = false;
        }
        return this;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        setTextColor(titleTextColor);
    }

    /**
     * Only stored here, so it takes effect at the next setText.
     */
    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
    }
}
