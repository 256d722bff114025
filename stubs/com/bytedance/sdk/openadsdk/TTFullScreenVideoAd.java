package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTFullScreenVideoAd {
    private final long expirationTimestamp;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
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
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        listener.onAdShow();
        if (TTAdSdk.viewerSkips) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onAdClose();
    }
}
