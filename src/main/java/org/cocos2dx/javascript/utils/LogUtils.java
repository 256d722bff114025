/*
 * Wraps android.util.Log at verbose, debug and error levels under the single tag AppLog, so one
 * logcat filter shows every message.
 */
package org.cocos2dx.javascript.utils;

import android.util.Log;

/**
 * 统一日志输出，所有日志使用同一个TAG
 */
public class LogUtils {
    public static final String TAG = "AppLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
