package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
