/*
 * Loads, caches and plays one full-screen video ad at a time, holding it in static state. Results
 * go to AppActivity.onCsjCachedComplete with type FULLSCREEN and an AdResult ordinal. A load
 * stores the returned ad and clears mIsLoaded. The cached callback then sets mIsLoaded and either
 * reports that the ad is ready or plays it at once. playFullVideoAd needs both the stored ad and
 * the flag, shows the ad on the UI thread and drops the reference, so each loaded ad plays at most
 * once.
 */
package org.cocos2dx.javascript.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;

public class TTFullScreenAd {
    private static Boolean mIsLoaded = false;
    private static TTFullScreenVideoAd mttFullScreenVideoAd = null;
    private static Boolean mHasShowDownloadActive = false;

    /**
     * Only the ordinals are sent: NORMAL 0, COMPLETED 1, CLOSE 2, SKIPPED 3, ERROR 4. Reordering
     * the constants changes the numbers the receiver gets.
     */
    private enum AdResult {
        NORMAL,//正常播放
        COMPLETED,//播放完整视频
        CLOSE,//关闭广告
        SKIPPED,//中途跳过广告
        ERROR,//发生错误
    }

    /**
     * 开发版广告联盟倒计时-过期倒计
     *
     * @return
     */
    public static String getFullScreenExpTimestamp() {
        // The expiry is returned as a decimal string; with no stored ad the result is the empty
        // string.
        if (mttFullScreenVideoAd != null) {
            return String.valueOf(mttFullScreenVideoAd.getExpirationTimestamp());
        }
        return "";
    }

    /**
     * 请求全屏视频广告，提前准备
     *
     * @param ttAdNative
     * @param activity
     * @param codeId
     * @param needPlayWhenReady
     */
    public static void loadFullScreenAd(TTAdNative ttAdNative, AppActivity activity, final String codeId, Boolean needPlayWhenReady) {
        //创建全屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(needPlayWhenReady ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("onError", code + ", " + message);
                // A failed load reports false with ERROR, ordinal 4, and leaves any previously
                // stored ad untouched.
                AppActivity.onCsjCachedComplete(false, codeId, TTConstant.FULLSCREEN, AdResult.ERROR.ordinal());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.v("onFullVideoAdLoad>>", "开始加载视频");
                // A new load replaces any ad held before and clears mIsLoaded, so a play request
                // made before caching finishes is refused.
                mttFullScreenVideoAd = ad;
                mIsLoaded = false;
                mttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.v("onAdShow", "播放视频");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.v("onAdVideoBarClick>>", "点击视频");
                    }

                    @Override
                    public void onAdClose() {
                        Log.v("onAdClose>>>", "关闭视频");
                        // Reports true with CLOSE, ordinal 2. The listener belongs to the ad
                        // object, so it still fires after the field has been cleared on play.
                        AppActivity.onCsjCachedComplete(true, codeId, TTConstant.FULLSCREEN, AdResult.CLOSE.ordinal());
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.v("onVideoComplete>>>", "看完视频");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.v("onSkippedVideo>>", "跳过视频");
                        // A skip reports SKIPPED, ordinal 3, separately from the close callback.
                        AppActivity.onCsjCachedComplete(true, codeId, TTConstant.FULLSCREEN, AdResult.SKIPPED.ordinal());
                    }
                });
                mttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The flag is set while a download runs and reset when the SDK reports
                        // idle; in this class it is only written, never read.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                        Log.v("onDownloadActive>>>", "下载中...");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.v("onDownloadPaused>>>", "下载暂停...");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.v("onDownloadFailed>>>", "下载失败");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.v("onDownloadFinished>>>", "下载完成");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.v("onInstalled>>>", "安装中");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // This variant only marks the ad as ready, without reporting or playing it.
                mIsLoaded = true;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                mIsLoaded = true;
                // With needPlayWhenReady true, the request was a PRELOAD and only readiness is
                // reported (true, NORMAL 0), leaving playback to a later playFullVideoAd call.
                // With false, it was a LOAD, nothing is reported, and the ad plays immediately.
                if (needPlayWhenReady) {
                    AppActivity.onCsjCachedComplete(mIsLoaded, codeId, TTConstant.FULLSCREEN,AdResult.NORMAL.ordinal());
                }
                Log.v("onFullVideoCached>>>>", "可以播放视频啦");
                if (!needPlayWhenReady) {
                    playFullVideoAd(activity);
                }
            }
        });
    }


    /**
     * 释放已加载的全屏广告
     */
    public static void onDestroy() {
        // Only the ad reference is dropped; mIsLoaded keeps its value, but the null check in
        // playFullVideoAd still refuses to play.
        if (mttFullScreenVideoAd != null) {
            mttFullScreenVideoAd = null;
        }
    }

    /**
     * 播放已经准备好的广告
     *
     * @param activity
     */
    public static void playFullVideoAd(AppActivity activity) {
        // Both conditions are needed: the ad is stored when the load returns, but it can play only
        // once the cached callback has set mIsLoaded.
        if (mttFullScreenVideoAd != null && mIsLoaded) {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second play queued before the first ran finds the ad already shown.
                    if (mttFullScreenVideoAd == null) {
                        return;
                    }
                    mttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, "scenes_test");
                    // Clearing the field after showing makes each loaded ad play once; mIsLoaded
                    // stays true, but the null check blocks a replay until the next load.
                    mttFullScreenVideoAd = null;
                }
            });
        } else {
            // Without a ready ad, the request is only logged and no result is sent to AppActivity.
            Log.v("playFullVideoAd>>>", "请先加载广告");
        }
    }
}
