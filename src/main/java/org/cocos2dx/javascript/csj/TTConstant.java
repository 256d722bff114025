/*
 * Constants shared by the ad classes: ad type codes reported to AppActivity, the SDK debug switch,
 * and the ad identifiers.
 */
package org.cocos2dx.javascript.csj;

public class TTConstant {
    /**
     * 101 联盟激励广告
     * 102 联盟全屏广告
     */
    public static final int REWARD = 101;
    public static final int FULLSCREEN = 102;
    /**
     * 传给SDK的debug开关
     */
    public static final Boolean isDebug = false;
    //全屏视频广告代码位
    public static final String FullScreenCodeId = "YOUR_FULLSCREEN_CODE_ID";
    public static final String AppId = "YOUR_CSJ_APP_ID";
}
