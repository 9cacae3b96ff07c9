/*
 * Checks start-up: the splash screen forwards to the ad screen with the ad record's fields as
 * extras, the skip label counts down under the virtual clock and opens home when clicked, and home
 * starts on its first tab with the other three tab fragments hidden. A second test sets every
 * start-position ad to status 0 and expects the ad screen to go home at once. Each test gets a
 * fresh server from setUp and reads or changes its store directly.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.JsonObject;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.GuangGaoActivity;
import com.zenbero.hsnew.ui.PJSCSYFragment;
import com.zenbero.hsnew.ui.PJStoreZYActivity;
import com.zenbero.hsnew.ui.PersonFragment;
import com.zenbero.hsnew.ui.SelectCityFragment;
import com.zenbero.hsnew.ui.SplashActivity;
import com.zenbero.hsnew.ui.YWZXFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A1: start-up ad, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept so tests can read and change the store behind the server's replies.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    @Test
    public void adIsShownWithCountdownAndSkipOpensHome() throws Exception {
        // Ad 1 is the expected ad. Its fields reach the intent under different keys: thumb as
        // thumb, url as imgurl and name as imgname.
        JsonObject ad = server.store().find("ads", "id", 1);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = awaitStarted(splash);
        assertEquals(GuangGaoActivity.class.getName(), toAd.getComponent().getClassName());
        assertEquals(ad.get("thumb").getAsString(), toAd.getStringExtra("thumb"));
        assertEquals(ad.get("url").getAsString(), toAd.getStringExtra("imgurl"));
        assertEquals(ad.get("name").getAsString(), toAd.getStringExtra("imgname"));
        // The splash screen finishes itself once it has started the ad screen.
        assertTrue(splash.isFinishing());

        GuangGaoActivity adScreen = Robolectric.buildActivity(GuangGaoActivity.class, toAd).setup().get();
        TextView skip = adScreen.findViewById(R.id.tgggText);
        // Runs the first countdown update the ad screen posted during setup.
        shadowOf(getMainLooper()).idle();
        // The countdown starts from the 5 s (less the few ms already gone, shown rounded down) and
        // drops by one each second.
        String first = skip.getText().toString();
        assertTrue(first, first.equals("跳过广告 5") || first.equals("跳过广告 4"));
        // Takes the number after the label prefix; for example "跳过广告 5" gives 5.
        int seconds = Integer.parseInt(first.substring("跳过广告 ".length()));
        // Advances Robolectric's virtual clock, not real time, running two one-second ticks;
        // starting from 5 the label must then read "跳过广告 3".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("跳过广告 " + (seconds - 2), skip.getText().toString());
        // The countdown has not reached zero yet, so the ad screen must not have started home on
        // its own.
        assertEquals(null, shadowOf(adScreen).getNextStartedActivity());

        skip.performClick();
        shadowOf(getMainLooper()).idle();
        Intent toHome = shadowOf(adScreen).getNextStartedActivity();
        assertEquals(PJStoreZYActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(adScreen.isFinishing());

        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class, toHome).setup().get();
        // Lets home's fragment transactions commit before the tab texts and fragment states are
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("商城", ((TextView) home.findViewById(R.id.indefraText)).getText().toString());
        assertEquals("展馆", ((TextView) home.findViewById(R.id.fenleiText)).getText().toString());
        assertEquals("钱包", ((TextView) home.findViewById(R.id.orderText)).getText().toString());
        assertEquals("我的", ((TextView) home.findViewById(R.id.wangdianText)).getText().toString());
        FragmentManager tabs = home.getSupportFragmentManager();
        // Fragments are looked up by tags equal to their class names; only the shop tab's fragment
        // is visible at start.
        assertTrue(tabs.findFragmentByTag(PJSCSYFragment.class.getName()).isVisible());
        assertTrue(tabs.findFragmentByTag(SelectCityFragment.class.getName()).isHidden());
        assertTrue(tabs.findFragmentByTag(YWZXFragment.class.getName()).isHidden());
        assertTrue(tabs.findFragmentByTag(PersonFragment.class.getName()).isHidden());
    }

    @Test
    public void withNoAdTheAppGoesStraightHome() throws Exception {
        for (JsonObject ad : server.store().where("ads", "position", "start")) {
            // Status 0 on each start-position ad is what this test uses to leave the splash screen
            // with no ad to show.
            ad.addProperty("status", 0);
        }

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no ad, the splash screen still opens the ad screen, but without the thumb extra.
        Intent toAd = awaitStarted(splash);
        assertEquals(GuangGaoActivity.class.getName(), toAd.getComponent().getClassName());
        assertEquals(null, toAd.getStringExtra("thumb"));

        GuangGaoActivity adScreen = Robolectric.buildActivity(GuangGaoActivity.class, toAd).setup().get();
        // Read right after setup with no idling, so the ad screen must start home during its own
        // lifecycle calls when no thumb is given.
        Intent toHome = shadowOf(adScreen).getNextStartedActivity();
        assertNotNull(toHome);
        assertEquals(PJStoreZYActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(adScreen.isFinishing());
        // The label keeps its plain text with no number, because no countdown ran.
        assertEquals("跳过广告", ((TextView) adScreen.findViewById(R.id.tgggText)).getText().toString());
    }
}
