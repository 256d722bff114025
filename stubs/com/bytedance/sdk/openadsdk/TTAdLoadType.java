package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
