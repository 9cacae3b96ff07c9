package com.zenbero.hsnew.interf;

/**
 * Tap on the underlined number of widget.SpanTextView.
 */
public interface OnUnderlineTextClicked {
    void onTextClicked();
}
