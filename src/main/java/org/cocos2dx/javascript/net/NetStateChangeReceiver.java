/*
 * Turns each connectivity broadcast into one observer call by asking for the currently active
 * network rather than reading the broadcast's extras, so it reports the present state.
 */
package org.cocos2dx.javascript.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络变化，通知观察者
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private final NetStateChangeObserver observer;

    public NetStateChangeReceiver(NetStateChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as disconnected; a connected
        // network that is neither Wi-Fi nor mobile, such as Ethernet, becomes OTHER.
        if (info == null || !info.isConnected()) {
            observer.onNetDisconnected();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            observer.onNetConnected(NetWorkType.WIFI);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            observer.onNetConnected(NetWorkType.MOBILE);
        } else {
            observer.onNetConnected(NetWorkType.OTHER);
        }
    }
}
