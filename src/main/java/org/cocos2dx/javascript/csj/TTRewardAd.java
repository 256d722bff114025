/*
 * Holds the one current rewarded-video ad and its load state in static fields that it shares with
 * RewardLoadListener, and offers calls to load, play, read expiry and tear down. loadRewardAd must
 * run first. Its listener fills mttRewardVideoAd and sets mIsLoaded once caching ends, and only
 * after that will playRewardVideoAd show anything. Showing clears the stored ad, so each load can
 * be played once.
 */
package org.cocos2dx.javascript.csj;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.LogUtils;

public class TTRewardAd {

    /**
     * Set false on each new load and true on a cached callback. It is not reset after showing, so
     * a null mttRewardVideoAd is what blocks a replay.
     */
    static Boolean mIsLoaded = false;


    static TTRewardVideoAd mttRewardVideoAd = null;

    //是否已处于下载进行中状态
    static Boolean mHasShowDownloadActive = false;


    // 回传给游戏的结果类型，按序号传递
    enum RewardType {
        /**
         * Ordinals run from NORMAL 0 to RETRY 5. Reordering or inserting constants changes the
         * numbers the game receives.
         */
        NORMAL,
        COMPLETED,
        CLOSE,
        SKIPPED,
        ERROR,
        RETRY
    }

    public static void loadRewardAd(TTAdNative ttAdNative, AppActivity activity, String codeId, String userID, String mediaExtra, String rewardTag, Boolean preload) {

        LogUtils.v("extraParam>>>>"+mediaExtra);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setUserID(userID)
                .setMediaExtra(mediaExtra)
                .setExpressViewAcceptedSize(500, 500)
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)//标注此次广告请求为预加载还是实时加载
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Each request gets a new listener that carries this call's identifiers and preload flag.
        ttAdNative.loadRewardVideoAd(adSlot, new RewardLoadListener(codeId, mediaExtra, rewardTag, preload, activity));
    }

    /**
     * 播放广告
     *
     * @param activity
     */

    public static void playRewardVideoAd(AppActivity activity) {
        // Both checks matter, because an ad is stored before its video finishes caching and the
        // flag is still false then.
        if (mttRewardVideoAd == null || !mIsLoaded) {
            LogUtils.v("playRewardVideoAd>>>请先加载广告");
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A second play queued before the first ran finds the ad already shown.
                if (mttRewardVideoAd == null) {
                    return;
                }
                //展示广告，并传入广告展示的场景
                mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared after showing so that each loaded ad plays at most once;
                // getRewardExpTimestamp then returns "".
                mttRewardVideoAd = null;
                LogUtils.v("穿山甲广告展示>>>>>mttRewardVideoAd不为空，开始播放");
            }
        });
    }


    public static String getRewardExpTimestamp() {
        if (mttRewardVideoAd != null) {
            return String.valueOf(mttRewardVideoAd.getExpirationTimestamp());
        }
        // An empty string means no ad is stored, either because none was loaded or because it was
        // already shown.
        return "";
    }

    public static void onDestroy() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }


}
