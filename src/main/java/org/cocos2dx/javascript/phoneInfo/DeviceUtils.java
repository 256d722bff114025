/*
 * Collects app and device details from PackageManager, Build, secure settings and display metrics,
 * and mostly falls back to empty or default values when a lookup fails. getBaseDeviceInfo gathers
 * it all: it takes the serial and IMEI from DeviceIdMgr, works out the screen size, calls the
 * other getters here, and serializes the result into one JSON string with fastjson. The instance
 * holds no state of its own, and getInstance lazily creates one shared object.
 */
package org.cocos2dx.javascript.phoneInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

import org.cocos2dx.javascript.utils.LogUtils;

/**
 * 设备与应用信息工具
 */
public class DeviceUtils {

    private static DeviceUtils mInstance;

    public static DeviceUtils getInstance() {
        // Created on the first call and reused afterward. There is no locking, so two threads
        // calling at once could each create an instance.
        if (mInstance == null) {
            mInstance = new DeviceUtils();
        }
        return mInstance;
    }

    /**
     * 获取APP名称
     * @param context
     * @return
     */
    public String getAppName(Context context) {
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is plain text rather than a string resource. getString
            // then throws, and "" is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取APP版本名
     * @param context
     * @return
     */
    public String getAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion=packageInfo.versionName;
            // A null or empty version name becomes "".
            if (appVersion==null||appVersion.length()<=0){
                return "";
            }
            return appVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    /**
     * 获取APP版本号
     * @param context
     * @return
     */
    public int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // 0 is returned when the package info can't be read.
            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /*
     * 返回设备基本信息
     */
    @SuppressLint("HardwareIds")
    public String getBaseDeviceInfo(Context context,String oaid,String netType) {
        // The raw Android ID is used here, unlike DeviceIdMgr.getAndroidId, which converts it to a
        // UUID string.
        String AndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serNum = DeviceIdMgr.getSerialNumber(context);
        String imei = DeviceIdMgr.getImei(context);
        // 获取分辨率信息
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // After getMetrics fills dm, pixels divided by dpi give inches. A 1080 by 1920 screen at
        // 400 dpi gives 2.7 and 4.8 inches, so screenInches is about 5.51, an inch value despite
        // the variable's name.
        display.getMetrics(dm);
        // 获取屏幕宽度
        int screenWidth = dm.widthPixels;
        // 获取屏幕高度
        int screenHeight = dm.heightPixels;
        // 获取屏幕尺寸
        double diagonalPixels = Math.sqrt(Math.pow(screenWidth / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));

        JSONObject params = new JSONObject();
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("product", Build.PRODUCT);
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("board", Build.BOARD);
        params.put("device", Build.DEVICE);
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("androidId", AndroidId);
        params.put("serialNumber", serNum);
        // A null IMEI or oaid is stored as "" so that the key is always present.
        params.put("imei", imei==null?"":imei);
        params.put("sysLanguage", Locale.getDefault().getLanguage());
        // Numeric values are stored as strings, except appVersionCode, which stays an int.
        params.put("androidSDK", Build.VERSION.SDK_INT + "");
        params.put("hardware", Build.HARDWARE);
        params.put("host", Build.HOST);
        params.put("screenWidth", screenWidth + "");
        params.put("screenHeight", screenHeight + "");
        params.put("screenInches", diagonalPixels + "");

        // Concatenating "" turns a null netType into the text "null".
        params.put("netType", netType + "");
        params.put("osVersion", getOSVersion());
        params.put("deviceName", getDeviceName());
        params.put("appName", getAppName(context));
        params.put("appVersion", getAppVersion(context));
        params.put("appVersionCode", getAppVersionCode(context));
        params.put("channel", getChannelName(context));
        params.put("oaid",oaid==null?"":oaid);

        LogUtils.v("获取手机的基本信息>>>>" + JSON.toJSONString(params));
        // The object is serialized twice, once for the log and once for the return value.
        return JSON.toJSONString(params);
    }




    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public String getChannelName(Context context) {
        // A null context is the only case that returns null; every other path yields a non-empty
        // name.
        if (context == null) {
            return null;
        }

        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null && applicationInfo.metaData.get("UMENG_CHANNEL") != null) {
                        // Appending "" turns any value, such as a number, into text. A missing key
                        // leaves the name null, so "official" is used.
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here, so other exceptions reach the caller.
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(channelName)) {
            channelName = "official";
        }
        return channelName;
    }

    /**
     * 获取设备名称
     *
     * @return
     */
    public String getDeviceName() {
        // Brand and model are joined with a colon, giving "BRAND:MODEL".
        return Build.BRAND + ":" + Build.MODEL;//手机型号品牌
    }

    /**
     * 获取操作系统版本号
     *
     * @return
     */
    public String getOSVersion() {
        return Build.BRAND + ":" + Build.MODEL + ":" + Build.VERSION.RELEASE;
    }

    public boolean isTablet(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // The cutoff is a 7-inch diagonal. A 1200 by 1920 screen at 240 dpi gives 5 and 8 inches,
        // about 9.43 diagonal, so it returns true, while the 5.51-inch phone example above returns
        // false.
        boolean isTablet = (Math.sqrt(x + y) >= 7);
        LogUtils.v("是不是Android平板>>>>" + (isTablet?"true":"false"));
        return isTablet;
    }
    public String getIsShenVersion(){
        // Returns a fixed string that does not depend on the device or the installed package.
        return "1.1.12";
    }
}
