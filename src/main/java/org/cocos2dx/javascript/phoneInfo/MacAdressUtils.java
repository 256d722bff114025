/*
 * Reads the Wi-Fi MAC address from WifiManager's current connection info.
 */
package org.cocos2dx.javascript.phoneInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

public class MacAdressUtils {
    /**
     * 获取WiFi的MAC地址，带冒号，如 02:00:00:00:00:00
     */
    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        // The application context is used because a WifiManager obtained from an activity context
        // can keep that activity alive.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
