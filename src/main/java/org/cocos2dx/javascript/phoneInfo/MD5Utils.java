/*
 * Computes the MD5 digest of a string and formats it as hex: getMD5 hashes the text, and
 * bytesToHex turns the 16 digest bytes into 32 hex characters in the requested case.
 */
package org.cocos2dx.javascript.phoneInfo;

import java.security.MessageDigest;

public class MD5Utils {
    /**
     * 字节数组转成十六进制字符串形式
     */
    public static String bytesToHex(byte[] bytes, boolean toUpperCase) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Pads values below 16 to two digits, e.g. 10 becomes "0a".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return toUpperCase ? md5str.toString().toUpperCase() : md5str.toString().toLowerCase();
    }

    /**
     * 获取文本字符串的MD5形式，大小写由参数决定
     */
    public static String getMD5(String text, boolean toUpperCase) {
        // Stays "" if hashing throws, including for null text. text.getBytes uses the platform
        // default charset, so the same text can hash differently where defaults differ.
        String res = "";
        try {
            // 解析出MessageDigest 对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算摘要，返回字节数组
            byte[] bytes = md.digest(text.getBytes());
            // 转成16进制字符串
            res = bytesToHex(bytes, toUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
