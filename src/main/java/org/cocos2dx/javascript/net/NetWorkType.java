/*
 * Kinds of connected network; being offline has no constant and is reported through a separate
 * callback.
 */
package org.cocos2dx.javascript.net;

/**
 * 网络类型
 */
public enum NetWorkType {
    WIFI,
    MOBILE,
    OTHER
}
