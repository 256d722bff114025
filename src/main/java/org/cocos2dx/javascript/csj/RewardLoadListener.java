/*
 * Receives the load results for one rewarded-video request and carries that request's code ID,
 * media extra, reward tag and preload flag. On success it stores the ad in TTRewardAd's static
 * fields, attaches a RewardInteractionListener and a download listener, and keeps the ad marked
 * unloaded until the SDK reports that the video is cached. When the ad is cached, a preload
 * request tells the game through AppActivity.onCsjCachedComplete, and a non-preload request plays
 * the ad at once. A load error goes to the game as ERROR.
 */
package org.cocos2dx.javascript.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.LogUtils;

class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    final String codeId;
    final String mediaExtra;
    final String rewardTag;
    /**
     * Must be non-null, because it is unboxed when the ad is cached.
     */
    final Boolean preload;
    final AppActivity activity;

    RewardLoadListener(String codeId, String mediaExtra, String rewardTag, Boolean preload, AppActivity activity) {
        this.codeId = codeId;
        this.mediaExtra = mediaExtra;
        this.rewardTag = rewardTag;
        this.preload = preload;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("Callback --> " + "onError: " + code + ", " + message);
        // Reports ordinal 4 (ERROR) with this request's identifiers and leaves TTRewardAd's stored
        // ad untouched.
        AppActivity.sendReward(TTRewardAd.RewardType.ERROR.ordinal(), codeId, mediaExtra, rewardTag);

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        LogUtils.v("onRewardVideoAdLoad>>>>视频加载完成");
        // 广告加载成功，视频资源要等onRewardVideoCached回调后才算缓存完成
        TTRewardAd.mIsLoaded = false;
        // Replaces any ad stored earlier, so only the most recent load can be played.
        TTRewardAd.mttRewardVideoAd = ad;
        TTRewardAd.mttRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        TTRewardAd.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TTRewardAd.mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("AppActivity>>>onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                // Marks the shared flag once a download reports progress; onIdle clears it again.
                if (!TTRewardAd.mHasShowDownloadActive) {
                    TTRewardAd.mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
        LogUtils.v("过期时间>>>>" + TTRewardAd.mttRewardVideoAd.getExpirationTimestamp());

    }

    @Override
    public void onRewardVideoCached() {
        // Only marks the ad playable. Unlike the overload below, it neither tells the game nor
        // starts playback.
        TTRewardAd.mIsLoaded = true;
        LogUtils.v("Callback --> onRewardVideoCached");

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        TTRewardAd.mIsLoaded = true;
        if (preload) {

            // mIsLoaded was just set, so this always passes true; REWARD and NORMAL's ordinal are
            // the same on every notice.
            AppActivity.onCsjCachedComplete(TTRewardAd.mIsLoaded, codeId, TTConstant.REWARD, TTRewardAd.RewardType.NORMAL.ordinal());
        }
        LogUtils.v("Callback --> onRewardVideoCached");
        if (!preload) {
            // A non-preload request plays as soon as the video is cached. playRewardVideoAd checks
            // the stored ad and the loaded flag again.
            TTRewardAd.playRewardVideoAd(activity);
        }
    }

}
