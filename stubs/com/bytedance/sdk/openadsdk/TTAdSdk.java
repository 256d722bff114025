package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTAdSdk {
    /** The stand-in's viewer: false watches each ad to the end, true skips it. */
    public static boolean viewerSkips;

    private static TTAdManager sAdManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Ignores its arguments and always succeeds, unlike the real SDK's init.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sAdManager = new TTAdManager();
        callback.success();
    }

    public static boolean isInitSuccess() {
        return sAdManager != null;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
