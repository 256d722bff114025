/*
 * A lazily created singleton that forwards ad calls to the static reward and full-screen helpers.
 * The ad loader is shared in a static field that stays null until csjInit runs. csjInit needs
 * TTAdManagerHolder.init to have run first, because it goes through TTAdManagerHolder.get, which
 * throws otherwise. Load calls made before csjInit are dropped without a callback. Play, expiry
 * and release calls work on whatever ad the helpers already hold.
 */
package org.cocos2dx.javascript.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.cocos2dx.javascript.AppActivity;

/**
 * 封装常用接口
 */
public class TTAdShowMgr {
    private static TTAdShowMgr mInstance;
    /**
     * Static, so the loader is shared by every caller and stays null until csjInit assigns it.
     */
    private static TTAdNative mTTAdNative;

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static TTAdShowMgr getInstance(){
        if(mInstance == null){
            mInstance = new TTAdShowMgr();
        }
        return mInstance;
    }

    /**
     * 初始化穿山甲广告SDK
     *
     * @param context
     */
    public void csjInit(Context context) {
        // Throws through TTAdManagerHolder.get when the SDK has not been initialised.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * 开发版广告联盟倒计时-过期倒
     *
     * @return
     */
    public String getFullScreenExpTimestamp() {
        // Returns an empty string when no full-screen ad is held, for example after it has played
        // or been released.
        return TTFullScreenAd.getFullScreenExpTimestamp();
    }

    /**
     * 开发版激励广告联盟倒计时-过期倒计
     *
     * @return
     */
    public String getRewardExpTimestamp() {
        return TTRewardAd.getRewardExpTimestamp();
    }

    /**
     * 请求激励视频广告，提前准备
     *
     * @param activity
     * @param codeId
     * @param userId
     * @param mediaExtra
     * @param rewardTag
     * @param needPlayWhenReady
     */
    public void loadAd(AppActivity activity, final String codeId, String userId, String mediaExtra, String rewardTag, Boolean needPlayWhenReady) {
        // Before csjInit the loader is null, so the request is skipped and no result is reported.
        if (mTTAdNative != null) {
            TTRewardAd.loadRewardAd(mTTAdNative, activity, codeId, userId, mediaExtra, rewardTag, needPlayWhenReady);
        }
    }

    /**
     * 请求全屏视频广告，提前准备
     *
     * @param activity
     * @param codeId
     * @param needPlayWhenReady
     */
    public void loadFullScreenVideoId(AppActivity activity, final String codeId, Boolean needPlayWhenReady) {
        if (mTTAdNative != null) {
            TTFullScreenAd.loadFullScreenAd(mTTAdNative, activity, codeId, needPlayWhenReady);
        }
    }

    /**
     * 释放已加载的激励广告和全屏广告
     */
    public void onDestroy() {
        TTRewardAd.onDestroy();
        TTFullScreenAd.onDestroy();
    }

    /**
     * 播放已经准备好的全屏广告
     *
     * @param activity
     */
    public void playFullVideoAd(AppActivity activity) {
        // Does not check the loader; it plays only an ad that an earlier load has already cached.
        TTFullScreenAd.playFullVideoAd(activity);
    }

    /**
     * 播放已经准备好的激励广告
     *
     * @param activity
     */
    public void playRewardVideoAd(AppActivity activity) {
        TTRewardAd.playRewardVideoAd(activity);
    }

    /**
     * 调用request命令所需要权限
     * 例如: android.permission.ACCESS_COARSE_LOCATION;    // 用于开启GPS精准定位
     * android.permission.READ_PHONE_STATE;    // 用于提供精准信息推送
     * android.permission.WRITE_EXTERNAL_STORAGE   //用于提供缓存，避免重复下载
     * 这些权限可以让sdk获取用户信息，以便提供更优质的广告投放,
     * 但这些条件不是请求广告的必要条件,您可以在完全了解各权限的意义及对用户的必要性后选择性开启,推荐开启。
     *
     * @param context
     */
    public void requestCsjPermission(Context context) {
        // Also goes through TTAdManagerHolder.get, so it throws when the SDK has not been
        // initialised.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }
}
