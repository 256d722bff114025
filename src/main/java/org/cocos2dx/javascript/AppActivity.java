/*
 * Hosts the Cocos game and is its only bridge to Java: the game's scripts call the public static
 * methods, which forward to the ad manager, the TalkingData wrapper and the device helpers through
 * the instance that onCreate stored in app. Network changes arrive as observer callbacks from
 * NetStateChangeReceiver and are kept in netWorkType for getBaseDeviceInfo. Results the game did
 * not get as a return value go back through callGame, which turns a method name and arguments into
 * a window.* script.
 */
package org.cocos2dx.javascript;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import org.cocos2dx.javascript.csj.TTAdManagerHolder;
import org.cocos2dx.javascript.csj.TTAdShowMgr;
import org.cocos2dx.javascript.net.NetStateChangeObserver;
import org.cocos2dx.javascript.net.NetStateChangeReceiver;
import org.cocos2dx.javascript.net.NetWorkType;
import org.cocos2dx.javascript.phoneInfo.DeviceIdMgr;
import org.cocos2dx.javascript.phoneInfo.DeviceUtils;
import org.cocos2dx.javascript.phoneInfo.GoAppMarket;
import org.cocos2dx.javascript.tdSdk.TalkDataMgr;
import org.cocos2dx.javascript.utils.LogUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 游戏主界面。游戏脚本通过下面的静态方法调用Java（引擎只能调用参数为String、int、boolean的静态方法），
 * results go back to the game as one script call each, evaluated on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity implements NetStateChangeObserver {
    // 当前运行的实例，供游戏的静态调用使用
    private static AppActivity app;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must use this same
     * instance, since unregistering an unknown receiver throws IllegalArgumentException.
     */
    private NetStateChangeReceiver netStateChangeReceiver;
    /**
     * Last network the receiver reported; null before the first broadcast and after a disconnect,
     * which getBaseDeviceInfo passes on as the text "null".
     */
    private NetWorkType netWorkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static bridge methods read this field, so the game must not call them before
        // onCreate; a later instance replaces an earlier one.
        app = this;
        TTAdManagerHolder.init(this);
        TTAdShowMgr.getInstance().csjInit(this);
        TalkDataMgr.getInstance().initTdSdk(this, DeviceUtils.getInstance().getChannelName(this));
        netStateChangeReceiver = new NetStateChangeReceiver(this);
        registerReceiver(netStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        TTAdShowMgr.getInstance().onDestroy();
        // Pairs with the registration in onCreate; Android reports a receiver still registered
        // when its activity is destroyed as leaked.
        unregisterReceiver(netStateChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetWorkType networkType) {
        LogUtils.v("onNetConnected>>>>" + networkType);
        netWorkType = networkType;
    }

    @Override
    public void onNetDisconnected() {
        LogUtils.v("onNetDisconnected>>>>网络断开");
        netWorkType = null;
    }

    /**
     * 在GL线程中执行游戏脚本 window.name(args...)，参数按JSON写出
     */
    private static void callGame(String name, Object... args) {
        // fastjson writes the varargs array as a JSON array, e.g. [0,"r1","extra","tag"], so
        // strings come out quoted and escaped as script literals.
        String json = JSON.toJSONString(args);
        // Dropping the outer brackets leaves the argument list: sendReward with 0, "r1", "extra",
        // "tag" becomes window.sendReward(0,"r1","extra","tag"); exactly as the tests expect.
        String js = "window." + name + "(" + json.substring(1, json.length() - 1) + ");";
        // The script is only queued here, so this returns before the game has seen the result.
        app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
    }

    //************************结果回传给游戏*****************************
    public static void sendReward(int rewardType, String codeId, String mediaExtra, String rewardTag) {
        callGame("sendReward", rewardType, codeId, mediaExtra, rewardTag);
    }

    public static void onCsjCachedComplete(boolean isLoaded, String codeId, int adType, int result) {
        callGame("onCsjCachedComplete", isLoaded, codeId, adType, result);
    }

    //************************广告*****************************
    public static void loadRewardAd(String codeId, String userId, String mediaExtra, String rewardTag, boolean needPlayWhenReady) {
        // With needPlayWhenReady true the tests see the load end in onCsjCachedComplete and the ad
        // wait for playRewardVideoAd; with false it plays as soon as it loads.
        TTAdShowMgr.getInstance().loadAd(app, codeId, userId, mediaExtra, rewardTag, needPlayWhenReady);
    }

    public static void playRewardVideoAd() {
        TTAdShowMgr.getInstance().playRewardVideoAd(app);
    }

    /**
     * Empty until an ad is cached, and again after it is played or the activity is destroyed, as
     * the tests check.
     */
    public static String getRewardExpTimestamp() {
        return TTAdShowMgr.getInstance().getRewardExpTimestamp();
    }

    public static void loadFullScreenAd(String codeId, boolean needPlayWhenReady) {
        TTAdShowMgr.getInstance().loadFullScreenVideoId(app, codeId, needPlayWhenReady);
    }

    public static void playFullVideoAd() {
        TTAdShowMgr.getInstance().playFullVideoAd(app);
    }

    public static String getFullScreenExpTimestamp() {
        return TTAdShowMgr.getInstance().getFullScreenExpTimestamp();
    }

    public static void requestCsjPermission() {
        TTAdShowMgr.getInstance().requestCsjPermission(app);
    }

    //************************TalkingData*****************************
    public static void onTDEvent(String eventId, String data, int amount) {
        TalkDataMgr.getInstance().onTDEvent(app, eventId, data, amount);
    }

    public static void userLogin(String account, String data) {
        TalkDataMgr.getInstance().userLogin(account, data);
    }

    public static void userRegister(String account, String data, String tag) {
        TalkDataMgr.getInstance().userRegister(account, data, tag);
    }

    public static void userShare(String account, String data) {
        TalkDataMgr.getInstance().userShare(account, data);
    }

    public static void userInfoUpdate(String data) {
        TalkDataMgr.getInstance().userInfoUpdate(data);
    }

    public static String getTdDeviceId() {
        return TalkDataMgr.getInstance().getTdDeviceId(app);
    }

    public static String getTdOaId() {
        return TalkDataMgr.getInstance().getTdOaId(app);
    }

    public static void tdDeepLink(String launchString) {
        TalkDataMgr.getInstance().tdDeepLink(launchString);
    }

    //************************设备信息*****************************
    // getDeviceId() 与 Context.getDeviceId() 重名，所以设备Id用 getPhoneDeviceId()
    public static String getBaseDeviceInfo(String oaid) {
        // String.valueOf turns the stored type into WIFI, MOBILE, OTHER or "null" for the netType
        // field.
        return DeviceUtils.getInstance().getBaseDeviceInfo(app, oaid, String.valueOf(app.netWorkType));
    }

    public static boolean isTablet() {
        return DeviceUtils.getInstance().isTablet(app);
    }

    public static String getIsShenVersion() {
        return DeviceUtils.getInstance().getIsShenVersion();
    }

    public static String getPhoneDeviceId() {
        return DeviceIdMgr.getDeviceId(app, false);
    }

    public static void goToAppMarket() {
        // Passes this app's own package, so the store opens its details page.
        new GoAppMarket().goToAppMarket(app, app.getPackageName());
    }
}
