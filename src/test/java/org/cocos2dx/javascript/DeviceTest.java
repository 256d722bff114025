/*
 * Robolectric tests of the device bridge on a running AppActivity: the device info JSON, tablet
 * detection, the hashed device id and opening the app's store page. connect() sets the shadow
 * ConnectivityManager's active network, sends the connectivity broadcast and idles the main
 * looper, so AppActivity's receiver has updated netWorkType before the next bridge call. Build
 * brand and screen qualifiers are changed inside tests, and Robolectric restores them between
 * tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.javascript.phoneInfo.GoAppMarket;
import org.cocos2dx.javascript.phoneInfo.MD5Utils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The game's device calls on the running AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void connect(NetworkInfo info) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Without idling, the broadcast stays queued and the receiver has not run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo connected(int type) {
        // A connected, available network of the given type, which the receiver maps to WIFI or
        // MOBILE.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void deviceInfoCarriesAppAndCurrentNetwork() {
        connect(connected(ConnectivityManager.TYPE_WIFI));
        JSONObject info = JSON.parseObject(AppActivity.getBaseDeviceInfo("oaid-1"));
        // These values come from the app's resources and manifest, not from the test.
        assertEquals("小游戏", info.getString("appName"));
        assertEquals("1.0.0", info.getString("appVersion"));
        assertEquals(1, info.getIntValue("appVersionCode"));
        assertEquals("official", info.getString("channel"));
        assertEquals("oaid-1", info.getString("oaid"));
        assertEquals("WIFI", info.getString("netType"));

        connect(connected(ConnectivityManager.TYPE_MOBILE));
        assertEquals("MOBILE", JSON.parseObject(AppActivity.getBaseDeviceInfo(null)).getString("netType"));
        connect(null);
        // With no active network the stored type is null, and it is written as the text "null".
        assertEquals("null", JSON.parseObject(AppActivity.getBaseDeviceInfo(null)).getString("netType"));

        assertFalse(AppActivity.isTablet());
        // An 800dp by 1280dp screen is enough for isTablet to report a tablet.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        assertTrue(AppActivity.isTablet());
        assertEquals("1.1.12", AppActivity.getIsShenVersion());
    }

    @Test
    public void deviceIdIsTheMd5OfItsPartsAndTakesPhoneStateOnceGranted() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // The expected Android id part is the name-based UUID of the raw ANDROID_ID bytes, not the
        // raw value.
        String androidId = UUID.nameUUIDFromBytes("a1b2c3".getBytes(StandardCharsets.UTF_8)).toString();

        String deviceId = AppActivity.getPhoneDeviceId();
        // Without READ_PHONE_STATE, both the MAC part and the IMEI part are the text "null".
        assertEquals(MD5Utils.getMD5(androidId + "null" + Build.SERIAL + "null", false), deviceId);
        // The id does not change between calls.
        assertEquals(deviceId, AppActivity.getPhoneDeviceId());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, the MAC is used without its colons and the IMEI set on
        // the telephony shadow is appended.
        assertEquals(MD5Utils.getMD5(androidId + "021122334455" + Build.SERIAL + "860000000000001", false),
                AppActivity.getPhoneDeviceId());
    }

    private void installStore(String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, info);
    }

    private Intent openStore() {
        AppActivity.goToAppMarket();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storePageOpensInTheBrandsStoreElseAnInstalledOneElseTheWeb() {
        // With no store installed, the page opens as an https link.
        Intent web = openStore();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://"));

        installStore("com.baidu.appsearch");
        ShadowBuild.setBrand("samsung");
        // A brand with no store of its own falls back to an installed store.
        assertEquals("com.baidu.appsearch", openStore().getComponent().getPackageName());

        installStore("com.xiaomi.market");
        installStore("com.huawei.appmarket");
        ShadowBuild.setBrand("Honor");
        // Honor phones get the Huawei store, chosen over the Xiaomi store that is also installed.
        assertEquals("com.huawei.appmarket", openStore().getComponent().getPackageName());
        ShadowBuild.setBrand("Xiaomi");
        Intent store = openStore();
        assertEquals("com.xiaomi.market", store.getComponent().getPackageName());
        assertEquals("market://details?id=org.cocos2dx.javascript", store.getDataString());

        // Starting from the application context works too; the intent is then started on the
        // application.
        new GoAppMarket().goToAppMarket(activity.getApplication(), activity.getPackageName());
        assertEquals("com.xiaomi.market", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
