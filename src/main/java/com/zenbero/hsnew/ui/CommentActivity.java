/*
 * Comment input screen that sets its hint depending on whether a reply target was passed and turns
 * the send button green while text is present. It hands the trimmed text back to the caller as an
 * RESULT_OK result under COMMENT. A press outside the comment layout closes it without sending.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbero.hsnew.R;

public class CommentActivity extends Activity {

    /**
     * Key of the result extra that carries the entered text back to the starting activity.
     */
    public static final String COMMENT = "comment";
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.layout_comment)
    RelativeLayout mLayoutComment;

    private String toUserName;
    private String commentText;
    private String replyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        ButterKnife.bind(this);
        initListener();
        // Without a toUserName extra this is null, which selects the plain comment hint below;
        // replyText is still built, ending in "null", but it is not shown.
        toUserName = getIntent().getStringExtra("toUserName");
        commentText = getString(R.string.reviews) ;
        replyText = getString(R.string.reply) + " " + toUserName;
        mEtComment.setHint((toUserName==null) ? commentText : replyText);
    }

    private void initListener() {
        mEtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the length is checked, so text made only of spaces also gets the green
                // background, while send() rejects that text after trimming.
                if (s.length() > 0) {
                    btnSend.setBackgroundResource(R.drawable.sendmsggreenshape);
                } else {
                    btnSend.setBackgroundResource(R.drawable.sendmsgshape);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(this.getClass().getSimpleName(), "onTouchEvent()"+event.getX()+" --"+mLayoutComment.getWidth()+"--"+event.getY()+" --"+mLayoutComment.getHeight());
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // The bounds test uses strict comparisons against the layout's position and size, so a
            // press exactly on its edge counts as outside and closes the screen.
            if(event.getX() > mLayoutComment.getX() &&
                    event.getX() < mLayoutComment.getX() + mLayoutComment.getWidth() &&
                    event.getY() > mLayoutComment.getY() &&
                    event.getY() < mLayoutComment.getY() + mLayoutComment.getHeight()){
                return false;
            }else{
                finish();
                return true;
            }
        }else{
            // Moves and releases get the default handling; only the initial press decides whether
            // to close.
            return super.onTouchEvent(event);
        }
    }

    @OnClick(R.id.btn_send)
    public void send() {
        // Appending to an empty string turns the Editable into a String, and trim() makes input of
        // only whitespace count as empty.
        String comment = (mEtComment.getText()+"").trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, R.string.pleaseinputcomment, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("sendcomment","comment="+comment);
        Intent data =new  Intent();
        data.putExtra(COMMENT,comment);
        setResult(Activity.RESULT_OK,data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_CANCELED,new Intent());
    }
}
