package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTRewardVideoAd {
    private final long expirationTimestamp;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the listener, so no download callbacks ever come, unlike the real SDK.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    /** Plays at once, as the viewer that TTAdSdk.viewerSkips describes. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        listener.onAdShow();
        if (TTAdSdk.viewerSkips) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            // The reward amount is fixed at 1 and its name is scenesName, not values set for the
            // ad.
            listener.onRewardVerify(true, 1, scenesName, 0, null);
        }
        listener.onAdClose();
    }
}
