/*
 * Robolectric tests that drive the ad bridge of a freshly set-up AppActivity and check, in order,
 * the window.* scripts that reach the game. The SDK behind the ad manager answers on the main
 * looper, so scripts() idles it before reading what Cocos2dxJavascriptJavaBridge logged. The
 * static viewerSkips switch decides whether the viewer watches to the end or skips. The log is
 * cleared only where a test calls ShadowLog.clear, so each scripts() call returns every script
 * since the last clear.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's ad calls on the running AppActivity; what reaches the game is read off the engine. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void startGame() {
        // viewerSkips is static and would otherwise carry a skip from an earlier test into this
        // one.
        TTAdSdk.viewerSkips = false;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stopGame() {
        // Destroying runs AppActivity.onDestroy, which releases cached ads and unregisters the
        // network receiver before the next test.
        controller.pause().stop().destroy();
    }

    /** Lets the SDK answer, then gives the scripts the game was sent. */
    private static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The game calls from its own thread, so both plays wait in the UI queue. */
    private static void playTwiceFromGame(Runnable play) throws InterruptedException {
        // Both plays are queued back to back before the main looper runs either, so the second one
        // must find the ad already used and add no script of its own.
        Thread game = new Thread(() -> { play.run(); play.run(); });
        game.start();
        game.join();
    }

    @Test
    public void rewardLoadedForLaterIsAnnouncedThenPlaysOnce() throws InterruptedException {
        assertEquals("", AppActivity.getRewardExpTimestamp());
        AppActivity.loadRewardAd("r1", "user", "extra", "tag", true);
        assertEquals(Arrays.asList("window.onCsjCachedComplete(true,\"r1\",101,0);"), scripts());
        // Once an ad is cached, the expiry stamp is epoch milliseconds in the future.
        assertTrue(Long.parseLong(AppActivity.getRewardExpTimestamp()) > System.currentTimeMillis());

        playTwiceFromGame(AppActivity::playRewardVideoAd);
        assertEquals(Arrays.asList("window.onCsjCachedComplete(true,\"r1\",101,0);",
                "window.sendReward(0,\"r1\",\"extra\",\"tag\");",
                "window.sendReward(2,\"r1\",\"extra\",\"tag\");"), scripts());
        // Playing uses up the cached ad, so its expiry goes back to empty.
        assertEquals("", AppActivity.getRewardExpTimestamp());
    }

    @Test
    public void rewardLoadAndPlayFailedLoadAndSkip() {
        AppActivity.loadRewardAd("r2", "user", "extra", "tag", false);
        assertEquals(Arrays.asList("window.sendReward(0,\"r2\",\"extra\",\"tag\");",
                "window.sendReward(2,\"r2\",\"extra\",\"tag\");"), scripts());

        ShadowLog.clear();
        // An empty code id makes the load fail, giving a single script with result 4.
        AppActivity.loadRewardAd("", "user", "extra", "tag", false);
        assertEquals(Arrays.asList("window.sendReward(4,\"\",\"extra\",\"tag\");"), scripts());

        ShadowLog.clear();
        // With the skip switch on, the viewer reports 3 where it reported 0 before, followed by
        // the same 2.
        TTAdSdk.viewerSkips = true;
        AppActivity.loadRewardAd("r3", "user", "extra", "tag", false);
        assertEquals(Arrays.asList("window.sendReward(3,\"r3\",\"extra\",\"tag\");",
                "window.sendReward(2,\"r3\",\"extra\",\"tag\");"), scripts());
    }

    @Test
    public void fullScreenLoadedForLaterPlaysOnceFailsAndSkips() throws InterruptedException {
        assertEquals("", AppActivity.getFullScreenExpTimestamp());
        AppActivity.loadFullScreenAd("f1", true);
        assertEquals(Arrays.asList("window.onCsjCachedComplete(true,\"f1\",102,0);"), scripts());
        assertTrue(Long.parseLong(AppActivity.getFullScreenExpTimestamp()) > System.currentTimeMillis());
        playTwiceFromGame(AppActivity::playFullVideoAd);
        // The play adds one script, result 2; the second play adds nothing.
        assertEquals("window.onCsjCachedComplete(true,\"f1\",102,2);", scripts().get(1));
        assertEquals(2, scripts().size());
        assertEquals("", AppActivity.getFullScreenExpTimestamp());

        ShadowLog.clear();
        AppActivity.loadFullScreenAd("", false);
        // The switch is turned on only after the empty load, which fails before anything is shown.
        TTAdSdk.viewerSkips = true;
        AppActivity.loadFullScreenAd("f2", false);
        assertEquals(Arrays.asList("window.onCsjCachedComplete(false,\"\",102,4);",
                "window.onCsjCachedComplete(true,\"f2\",102,3);",
                "window.onCsjCachedComplete(true,\"f2\",102,2);"), scripts());
    }

    @Test
    public void releasedAdNoLongerPlays() {
        AppActivity.loadRewardAd("r4", "user", "extra", "tag", true);
        scripts();
        controller.pause().stop().destroy();
        // Destroying the activity on its own clears the cached reward ad.
        assertEquals("", AppActivity.getRewardExpTimestamp());
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.playRewardVideoAd();
        // The only script is the earlier onCsjCachedComplete, because the new activity has nothing
        // cached to play.
        assertEquals(1, scripts().size());
    }

    @Test
    public void permissionRequestAsksOnlyForWhatIsMissing() {
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity.requestCsjPermission();
        // READ_PHONE_STATE is already granted, so only the other two are requested, in the
        // manager's order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
    }
}
