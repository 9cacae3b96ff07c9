/*
 * Stand-in for qrcodelib's scanner screen (io.github.xudaojie.qrcodelib.CaptureActivity), not the
 * real one. There is no camera here: the screen shows a plain waiting view. A scan result reaches
 * it through the Intent's String extra "scan_result"; when that extra is present, onCreate hands
 * it to handleResult once the view is set up.
 */
package io.github.xudaojie.qrcodelib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends AppCompatActivity {

    /** Intent extra (String) carrying the text of a scanned code. */
    public static final String EXTRA_SCAN_RESULT = "scan_result";

    private static final String WAITING_TEXT = "将二维码放入框内，即可自动扫描";

    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        statusView.setText(WAITING_TEXT);
        setContentView(statusView);
        String result = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (result != null) {
            statusView.setText(result);
            handleResult(result);
        }
    }

    /** Called with the text of a scanned code. */
    protected void handleResult(String result) {
        statusView.setText(result);
    }

    /** Goes back to waiting for a code. */
    protected void restartPreview() {
        statusView.setText(WAITING_TEXT);
    }
}
