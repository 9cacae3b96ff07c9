package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.twopai.baselibrary.utils.PreferenceUtils;
import com.zenbero.hsnew.ui.PJStoreZYActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the job tests do on a screen and read from it: click, type, read texts, rows, dialogs. */
public final class Screens {

    private Screens() {
    }

    /** Clicks the view and idles the main looper (ButterKnife debounce, posted work). */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the text of the activity's TextView (EditText) with that id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The app's stored preference (PreferenceUtils) under key. */
    public static String pref(String key) {
        return PreferenceUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** The next activity the activity has started, or null; does not wait. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Idles the main looper until the activity has started another one (the reply comes on an IO thread). */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(activity.getClass().getSimpleName() + " started nothing in 30 s");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Opens the home screen, goes to its wallet tab (YWZXFragment) and clicks the grid's tile at
     * position once the tab has its tiles; returns the Intent that the tile started.
     */
    public static Intent walletTile(int position) throws InterruptedException {
        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        click(home.findViewById(R.id.orderLinear));
        RecyclerView grid = home.findViewById(R.id.ywzxGrideView);
        TestServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 18);
        click(row(home, R.id.ywzxGrideView, position).findViewById(R.id.grideItemLinear));
        return nextStarted(home);
    }

    /** Launches (creates, starts, resumes) the activity that the Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Measures and lays out the activity's window at 1080 x 6000 px, so list rows exist. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The number of items in the adapter of the activity's RecyclerView with that id. */
    public static int rows(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** The row view at adapter position of the activity's RecyclerView, after laying the screen out. */
    public static View row(Activity activity, int recyclerId, int position) {
        layout(activity);
        return ((RecyclerView) activity.findViewById(recyclerId)).getLayoutManager().findViewByPosition(position);
    }

    /** The row at position of a list, after laying out the window (activity or dialog) that holds it. */
    public static View row(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the visible TextViews under root (skipping views that are not VISIBLE), depth first. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown TextView under root with exactly this text (depth first), or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView of the activity's window with exactly this text, or null. */
    public static TextView shownText(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text);
    }

    /** The Button under group with this label (depth first), or null. */
    public static View findButton(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                return child;
            }
            View found = child instanceof ViewGroup ? findButton((ViewGroup) child, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog shown (ShadowDialog), or null. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks R.id.confirmText of the latest dialog (the app's base_dialog). */
    public static void confirmDialog() {
        click(dialog().findViewById(R.id.confirmText));
    }
}
