package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TalkingData analytics SDK, which can't be had here: only what TalkDataMgr
 * calls. Each report is written to the log under TAG, with the app id and channel it would be
 * sent with, instead of being sent.
 */
public class TalkingDataSDK {
    public static final String TAG = "TalkingDataSDK";

    private static boolean verboseLog = true;
    private static String appId;
    private static String channel;

    public static void setVerboseLogDisable() {
        verboseLog = false;
    }

    public static void init(Context context, String appId, String channel, String custom) {
        TalkingDataSDK.appId = appId;
        TalkingDataSDK.channel = channel;
        if (verboseLog) {
            Log.v(TAG, "init appId=" + appId + " channel=" + channel + " custom=" + custom);
        }
    }

    /**
     * Only logs the flag; unlike the real SDK, no uncaught exception is caught or reported.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        if (verboseLog) {
            Log.v(TAG, "reportUncaughtExceptions=" + report);
        }
    }

    public static void onEvent(Context context, String eventId, double value, Map data) {
        report("event " + eventId + " value=" + value + " data=" + data);
    }

    public static void onLogin(String account, TalkingDataProfile profile) {
        report("login " + account + " " + profile);
    }

    public static void onRegister(String account, TalkingDataProfile profile, String invitationCode) {
        report("register " + account + " " + profile + " invitation=" + invitationCode);
    }

    public static void onShare(String account, String data) {
        report("share " + account + " data=" + data);
    }

    public static void onProfileUpdate(TalkingDataProfile profile) {
        report("profileUpdate " + profile);
    }

    public static void onReceiveDeepLink(String link) {
        report("deepLink " + link);
    }

    /** Made once per install and kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    /** No OAID provider here, as on a device without one. */
    public static String getOAID(Context context) {
        return null;
    }

    private static void report(String what) {
        // Logs at info level whatever setVerboseLogDisable says, so that call quiets only the init
        // and exception-flag lines.
        Log.i(TAG, "[" + appId + "/" + channel + "] " + what);
    }
}
