/*
 * Starts the ad SDK once per process and hands out its manager. init must run before get;
 * otherwise get throws. The static sInit flag keeps repeated init calls from starting the SDK
 * again. The flag records that init was requested, not that it succeeded: the SDK reports the
 * outcome asynchronously, and the callbacks only log it.
 */
package org.cocos2dx.javascript.csj;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.R;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    /**
     * Static, so it is shared by every caller in the process and starts out false.
     */
    private static boolean sInit;

    /**
     * Reads the app name from resources on each call; the app id and debug switch come from
     * TTConstant.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(TTConstant.AppId)//穿山甲广告appId
                .appName(context.getString(R.string.app_name))//app名称
                .useTextureView(true) //使用TextureView控件播放视频，设置为true将使用TextureView播放视频，默认为SurfaceView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(TTConstant.isDebug) //测试阶段开启，可以在logcat过滤出穿山甲提示
                .directDownloadNetworkType() //允许直接下载的网络状态集合，此处为空
                .supportMultiProcess(false) //是否支持多进度，true支持
                .needClearTaskReset()
                .build();
    }

    private static void doInit(Context context) {
        if (!sInit) {
            // Both callbacks only write to the log; success or failure is not stored anywhere.
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Log.v(TAG, "初始化失败>>>>>code = " + code + ",msg = " +msg);
                }

                @Override
                public void success() {
                    Log.v(TAG, "初始化成功>>>>>" + TTAdSdk.isInitSuccess());
                }
            });
            // Set right after the request, before any callback has run, so get succeeds from this
            // point on.
            sInit = true;
        }
    }

    /**
     * Throws a RuntimeException when init has not been called yet.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

}
