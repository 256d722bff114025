package org.cocos2dx.javascript.net;

/**
 * 网络状态改变监听
 */
public interface NetStateChangeObserver {
    /**
     * 连接
     */
    void onNetConnected(NetWorkType networkType);

    /**
     * 断开
     */
    void onNetDisconnected();
}
