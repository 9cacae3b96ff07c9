/*
 * Launches the app under Robolectric and prints what each screen shows, asserting nothing. setUp
 * starts the stub server through TestServer. start() builds SplashActivity from a launcher intent,
 * then for up to four hops waits for the current screen to finish and start another, builds that
 * next activity from the recorded intent, and prints it. It then clicks each home tab in turn and
 * reports any activity the click starts. Every wait, print and tab click idles the same main
 * looper, so queued UI work and delivered replies run in the order they were posted.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (not a test): starts the server stand-in, launches SplashActivity as the
 * launcher would, follows the screens the app starts and prints what each one shows.
 * Surefire's default pattern leaves it out of `mvn test`; run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Before
    public void setUp() {
        // Only the origin is printed; the returned server is not kept because nothing else in this
        // class reads its store.
        StubServer server = TestServer.start();
        System.out.println("[start] server stand-in at " + server.origin());
    }

    @After
    public void tearDown() {
        // Runs main-looper tasks still queued by the last screen while the server is up, before
        // TestServer.stop.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible; the MAIN/LAUNCHER
        // intent matches how a home-screen launch starts it.
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Splash -> ad (countdown of 5 s) -> home; the ad is left to run out as a user would.
        for (int step = 0; step < 4; step++) {
            // Step 1 is the second screen, so 6 s of virtual time lets its 5 s countdown finish.
            // The other steps pass ZERO and only poll for up to 3 s of real time.
            Intent next = waitForNext(screen, step == 1 ? Duration.ofSeconds(6) : Duration.ZERO);
            // Printed after the wait so content loaded during it appears, and printed even when
            // nothing was started.
            print(screen);
            // A screen that did not finish within the wait gives null; it has already been
            // printed, so the hop loop stops there.
            if (next == null) {
                break;
            }
            System.out.println("[start] " + screen.getClass().getSimpleName() + " -> "
                    + next.getComponent().getShortClassName() + extras(next));
            // Passing the recorded intent hands the new screen the same action and extras a real
            // launch would.
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        // The home screen's tabs, one after another; a tab that needs a session opens login instead.
        int[] tabs = {R.id.fenleiLinear, R.id.orderLinear, R.id.wangdianLinear, R.id.indefraLinear};
        for (int tab : tabs) {
            // Null when the loop stopped on a screen without these tabs; the first missing tab
            // ends the tab walk.
            View tabView = screen.findViewById(tab);
            if (tabView == null) {
                break;
            }
            tabView.performClick();
            // Runs the work posted by the click handler before waiting and printing.
            shadowOf(getMainLooper()).idle();
            // The result is discarded: here the call only gives replies up to 3 s to arrive,
            // because waitForNext reports a started activity only when the screen is finishing.
            waitForNext(screen, Duration.ZERO);
            System.out.println("[start] tab " + screen.getResources().getResourceEntryName(tab) + " clicked");
            print(screen);
            // Read directly because the tab screen stays unfinished; this pops the intent from
            // Robolectric's started-activity queue.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                System.out.println("[start]   -> opens " + next.getComponent().getShortClassName());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Requires an explicit intent; a component naming a class that cannot be loaded raises
        // ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Idles (and lets the clock run by `after`) until the screen starts another one, or 3 s pass. */
    private static Intent waitForNext(Activity screen, Duration after) throws InterruptedException {
        // With a non-zero duration, the screen is printed once before the virtual clock moves,
        // then idleFor runs every task delayed up to that duration.
        if (!after.isZero()) {
            shadowOf(getMainLooper()).idle();
            print(screen);
            shadowOf(getMainLooper()).idleFor(after);
        }
        // The deadline uses wall-clock time, not the looper's virtual clock. The sleep gives other
        // threads real time to post results that the next idle then runs.
        long deadline = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            // Finishing counts as moving on; the started intent may still be null if the screen
            // finished without starting anything.
            if (screen.isFinishing()) {
                return shadowOf(screen).getNextStartedActivity();
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Builds text such as " action=android.intent.action.MAIN thumb=a.jpg"; it is empty when the
     * intent has no action and no extras. Keys follow the Bundle's keySet order.
     */
    private static String extras(Intent intent) {
        StringBuilder text = new StringBuilder();
        if (intent.getAction() != null) {
            text.append(" action=").append(intent.getAction());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return text.toString();
    }

    private static void print(Activity screen) {
        System.out.println("[start] == " + screen.getClass().getSimpleName() + " title=" + screen.getTitle());
        // The title line is printed even for a screen without a window; the fragment and view
        // parts need one.
        if (screen.getWindow() == null) {
            return;
        }
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (!fragment.getClass().getName().startsWith("com.zenbero.hsnew.")) {
                    continue; // e.g. Glide's own headless fragment
                }
                System.out.println("[start]    fragment " + fragment.getClass().getSimpleName()
                        + (fragment.isHidden() ? " (hidden)" : " (shown)"));
            }
        }
        List<String> lines = new ArrayList<>();
        // The decor view is the window's root, so the walk covers the whole screen including
        // system-added frames.
        describe(screen.getWindow().getDecorView(), lines);
        for (String line : lines) {
            System.out.println("[start]    " + line);
        }
    }

    /** Visible texts and list sizes, in layout order. */
    private static void describe(View view, List<String> lines) {
        // Returning here also skips every child, so nothing inside a hidden or gone container is
        // listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The id's top byte is 0x7f for the app's own resources; for example 0x7f0a0123 >>> 24
        // gives 0x7f. Other ids, including NO_ID (-1) and generated ids, get no name, because
        // getResourceEntryName throws Resources.NotFoundException for ids it cannot resolve.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            // Reports the adapter's item count, not the number of bound rows; the rows still get
            // walked below because RecyclerView is a ViewGroup.
            lines.add("list " + id + ": " + (adapter == null ? 0 : adapter.getItemCount()) + " items");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped; an unnamed view prints as "text value" with no id prefix.
            if (text != null && text.length() > 0) {
                lines.add("text " + (id.isEmpty() ? "" : id + ": ") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }
}
