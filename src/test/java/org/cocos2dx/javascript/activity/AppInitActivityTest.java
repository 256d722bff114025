/*
 * Robolectric tests of the launcher screen's consent flow on first run, the delayed start of the
 * game on later launches, and the document pages opened from the consent dialog's links. launch()
 * finds the launcher activity through the manifest, so the tests keep working whichever class is
 * registered there. After agreeing, a later launch skips the dialog; a refusal leaves the
 * FIRST_START preference reading true.
 */
package org.cocos2dx.javascript.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.csj.TTAdManagerHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppInitActivityTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest gives only a class name, so the class is loaded and checked to be an
        // Activity before Robolectric builds it.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; getNextStartedActivity also removes the intent, so each
        // start is read only once.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAgreeOpensGameAndLaterLaunchSkipsIt() throws Exception {
        Activity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // While the dialog is up, the launcher consumes Back and the dialog ignores it too, so
        // only the dialog's buttons can close it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        consent.onBackPressed();
        assertTrue(consent.isShowing());
        assertFalse(activity.isFinishing());

        consent.findViewById(R.id.agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());
        // peek leaves the intent queued for nextStarted below while handing it to the game screen.
        Intent game = shadowOf(activity).peekNextStartedActivity();
        assertEquals(AppActivity.class.getName(), nextStarted(activity));

        // The game screen starts the SDKs, analytics with the manifest's channel.
        Robolectric.buildActivity(AppActivity.class, game).setup();
        // get() is called only after the game screen has initialised the ad SDK holder.
        TTAdManagerHolder.get();
        // The first TalkingData log line is the init, carrying the channel from the manifest and
        // an empty custom field.
        assertEquals("init appId=YOUR_TALKINGDATA_APP_ID channel=official custom=",
                ShadowLog.getLogsForTag(TalkingDataSDK.TAG).get(0).msg);

        Activity again = launch();
        // There is still one dialog in total, because the second launch shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // At 900 ms the game has not been started yet; by 1000 ms it has.
        assertNull(nextStarted(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AppActivity.class.getName(), nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeAsksAgainGoBackReturnsAndExitFinishes() throws Exception {
        Activity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.disagree).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotSame(consent, tip);
        assertTrue(tip.isShowing());
        // tip_agree only closes the tip, returning to the consent dialog, which is still shown.
        tip.findViewById(R.id.tip_agree).performClick();
        assertFalse(tip.isShowing());
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.disagree).performClick();
        tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tip_disagree).performClick();
        assertFalse(tip.isShowing());
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
        // FIRST_START still reads true after a refusal.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("APP_FIRST_START", Context.MODE_PRIVATE)
                .getBoolean("FIRST_START", true));
    }

    @Test
    public void eachLinkOpensItsDocument() throws Exception {
        Activity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        int[][] links = {
                {R.id.protocol, R.string.protocol_title, R.string.protocol_text},
                {R.id.privacy, R.string.privacy_title, R.string.privacy_text},
                {R.id.children_privacy, R.string.children_privacy_title, R.string.children_privacy_text}};
        Class<?>[] pages = {ProtocolActivity.class, PrivacyActivity.class, ChildrenPrivacyActivity.class};
        // Each link must start its own page, whose title comes from the manifest label and whose
        // body is the document text; the consent dialog stays up throughout.
        for (int i = 0; i < links.length; i++) {
            consent.findViewById(links[i][0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(page.getString(links[i][1]), page.getTitle().toString());
            TextView text = page.findViewById(R.id.document_text);
            assertEquals(page.getString(links[i][2]), text.getText().toString());
        }
        assertTrue(consent.isShowing());
    }
}
