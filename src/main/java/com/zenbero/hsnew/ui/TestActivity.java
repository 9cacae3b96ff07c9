/*
 * Links three custom widgets in the activity_main2 layout. Pressing the centre of chouJiangLayout
 * starts the cirCleView animation, and releasing it stops that animation. The release also reports
 * a time, which is passed to id_menulayout.startScroll. When the menu reports a selected item, the
 * item's text and position are logged and shown in a toast.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.ChouJiangLayout;
import com.zenbero.hsnew.widget.CirCleView;
import com.zenbero.hsnew.widget.CircleMenuLayout;

public class TestActivity extends AppCompatActivity {

    private CircleMenuLayout id_menulayout;
    private ChouJiangLayout chouJiangLayout;
    private CirCleView cirCleView;

    /**
     * All three views are looked up before any listener is attached, because the callbacks below
     * read the cirCleView and id_menulayout fields when they fire.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        cirCleView = findViewById(R.id.cirCleView);
        chouJiangLayout = findViewById(R.id.chouJiangLayout);


        id_menulayout = findViewById(R.id.id_menulayout);
        id_menulayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
            }

            @Override
            public void itemCenterClick(View view) {
            }

            @Override
            public void itemIsCroll(boolean isCroll) {

            }

            // This is the only menu callback with a body, and it fires with the chosen item's text
            // and index once the menu reports a selection.
            @Override
            public void itemSelected(String viewMsg, int viewPosition) {
                Log.e("StartAndLayoutActivity", "mCurrentAngle--itemSelected-->viewMsg=" + viewMsg + ",viewPosition=" + viewPosition);
                // The toast text joins the item's message and its position, so it shows exactly
                // the values that were logged on the line above.
                Toast.makeText(TestActivity.this, "恭喜您抽到了"+viewMsg+",位置为" + viewPosition, Toast.LENGTH_SHORT).show();
            }
        });

        chouJiangLayout.setOnMenuItemClickListener(new ChouJiangLayout.OnMenuItemClickListener() {
            @Override
            public void itemDownTime(float mCurrentAngle) {
                Log.e("StartAndLayoutActivity", "mCurrentAngle--itemDownTime-->sweepAngle=" + mCurrentAngle);
            }

            @Override
            public void itemCenterDownClick(View view) {
                Log.e("StartAndLayoutActivity", "itemCenterDownClick");
                // The animation starts on press and is paired with stopAnim in itemCenterUpClick,
                // so every press is matched by a release that stops it.
                cirCleView.startAnim();
            }

            @Override
            public void itemCenterUpClick(View view) {
                cirCleView.stopAnim();
            }

            @Override
            public void itemCenterNotLong() {

            }

            @Override
            public void itemCenterUpTime(long time) {
                Log.e("StartAndLayoutActivity", "mCurrentAngle--itemCenterUpTime-->time=" + time);
                // The time reported on release is handed straight to the menu, so the press on one
                // widget drives the scroll of the other.
                id_menulayout.startScroll(time);
            }
        });



    }
}
