/*
 * Robolectric tests that call the TalkingData bridge of a running AppActivity and compare what the
 * analytics SDK logs at INFO level. reports() strips the SENT prefix from each line, leaving one
 * entry per report in the order the calls were made.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Log;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's analytics calls on the running AppActivity; what the SDK would send is read off its log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Prefix on each report line, made of the app id and the channel, matching the values in the
     * init line that AppInitActivityTest checks.
     */
    private static final String SENT = "[YOUR_TALKINGDATA_APP_ID/official] ";

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TalkingDataSDK.TAG)) {
            if (item.type == Log.INFO) {
                reports.add(item.msg.replace(SENT, ""));
            }
        }
        return reports;
    }

    @Test
    public void eventsShareAndDeepLinkReachTheSdk() {
        AppActivity.onTDEvent("level_up", "{\"level\":3}", 5);
        // An empty event id produces no report, so the expected list has no second event.
        AppActivity.onTDEvent("", "{\"level\":4}", 1);
        AppActivity.userShare("acc", "wechat");
        AppActivity.tdDeepLink("game://open");
        assertEquals(List.of("event level_up value=5.0 data={\"level\":3}", "share acc data=wechat",
                "deepLink game://open"), reports());
    }

    @Test
    public void profileFieldsEachTakeTheirOwnSlot() {
        AppActivity.userLogin("acc", "{\"userName\":\"Tom\",\"userAge\":\"18\",\"userSex\":\"male\",\"property1\":\"p1\","
                + "\"property2\":\"p2\",\"property3\":\"p3\",\"property4\":\"p4\",\"property5\":\"p5\"}");
        // Each call builds a fresh profile: the update keeps none of the login's fields, and an
        // unrecognised sex value becomes UNKNOWN.
        AppActivity.userInfoUpdate("{\"userSex\":\"robot\"}");
        AppActivity.userRegister("acc", "{\"userSex\":\"female\"}", "");
        // A login with null data sends nothing, so only three reports are expected.
        AppActivity.userLogin("acc", null);
        assertEquals(List.of(
                "login acc {name=Tom, age=18, gender=MALE, type=ANONYMOUS, property1=p1, property2=p2, property3=p3, property4=p4, property5=p5}",
                "profileUpdate {name=null, age=0, gender=UNKNOWN, type=ANONYMOUS, property1=null, property2=null, property3=null, property4=null, property5=null}",
                "register acc {name=null, age=0, gender=FEMALE, type=ANONYMOUS, property1=null, property2=null, property3=null, property4=null, property5=null} invitation=null"),
                reports());
    }

    @Test
    public void deviceIdStaysTheSame() {
        String deviceId = AppActivity.getTdDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, AppActivity.getTdDeviceId());
        // No OA id is available in the test environment, so null comes back.
        assertNull(AppActivity.getTdOaId());
    }
}
