package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTAdNative {
    /** How long a loaded ad may be shown, from the moment it loads. */
    private static final long AD_LIFETIME_MS = 60 * 60 * 1000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /** Answers on the main thread after this call returns: the ad, then its cached video. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        // Unlike the real SDK, nothing is fetched here: only an empty code id fails, and otherwise
        // the ad loads and caches in one task.
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40004, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(expiry());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40004, "code id is empty");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(expiry());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * A fixed hour from load, not a time given by the server.
     */
    private static long expiry() {
        return System.currentTimeMillis() + AD_LIFETIME_MS;
    }
}
