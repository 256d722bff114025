/*
 * Builds device identifiers from Android settings, telephony and build properties. getAndroidId
 * turns the Android ID into a name-based UUID string. getDeviceId joins that with a MAC value, the
 * build serial and the IMEI, uses a random UUID if nothing was added, and returns what
 * MD5Utils.getMD5 gives for the joined text. Each source is read in its own try block, and some
 * are gated on a permission check, so a denied permission or a failure drops that one part instead
 * of the whole result. Two private helpers read and write a text file at the root of external
 * storage.
 */
package org.cocos2dx.javascript.phoneInfo;

import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdMgr {
    private static final String CACHE_DEVICES_DIR = "frog_base_data/BaseData";
    private static final String DEVICES_FILE_NAME = ".VISITOR";
    protected static UUID uuid;

    /**
     * 获取设备AndroidId
     *
     * @param context
     * @return
     */

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid;
        try {
            // An Android ID equal to this fixed value gives null instead of a UUID.
            if (!"9774d56d682e549c".equals(androidId)) {
                // nameUUIDFromBytes returns the same UUID for the same bytes, so the result stays
                // stable across calls for one ID.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                uuid = null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uuid = null;
        }
        // Null comes back both for the fixed value above and for an encoding failure.
        return uuid != null ? uuid.toString() : null;
    }

    /**
     * 由AndroidId、MAC、序列号、IMEI拼接后取MD5作为设备Id；都取不到时使用随机UUID
     */

    public static String getDeviceId(Context context, boolean readSDcard) {
        StringBuffer mInfo = new StringBuffer();
        // AndroidId
        try {
            String androidId = getAndroidId(context);
            // StringBuffer appends a null String as the text "null", so a missing part still adds
            // four characters. With no IMEI, for example, the joined text ends in "null".
            mInfo.append(androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //  MAC，未授予READ_PHONE_STATE权限时为null
        try {
            String mac;
            // Without READ_PHONE_STATE the MAC part is null and is never read.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mac = null;
            } else {
                // Colons are stripped, so "aa:bb" becomes "aabb".
                mac = MacAdressUtils.getMac(context).replace(":", "");
            }
            mInfo.append(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //  序列号
        try {
            String serialNumber = getSerialNumber(context);
            mInfo.append(serialNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //  IMEI
        try {
            String imei = getImei(context);
            mInfo.append(imei);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The random fallback is used only when nothing at all was appended. Its dashes are
        // removed, and because it is random the device ID then differs on every call.
        if (mInfo.length() <= 0) {
            mInfo.append(UUID.randomUUID().toString().replace("-", ""));
        }

        return MD5Utils.getMD5(mInfo.toString(), false);
    }


    /**
     * 获取设备IMEI
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        String mImei;
        // Below Android M the IMEI is read with no permission check. Any exception from
        // getDeviceId leads to null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                mImei = telephonyManager.getDeviceId();
                return mImei;
            } catch (Exception e) {
            }
        } else {
            // From M onward, READ_PHONE_STATE must be granted, or null is returned straight away.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    mImei = telephonyManager.getDeviceId();
                    return mImei;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * 获取设备序列号
     *
     * @return
     */
    public static String getSerialNumber(Context context) {
        // The context argument is not used; the value comes from Build.SERIAL.
        return Build.SERIAL;
    }

    /**
     * 从SDCard（/sdcard/frog.txt）读取
     *
     * @param context
     * @return
     */
    private static String readSDcard(Context context) {
        StringBuffer sb = new StringBuffer();
        File file;
        try {
            // Returns an empty string when read permission is missing or external storage is not
            // mounted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return sb.toString();
            } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return sb.toString();
            } else {
                file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/frog.txt");
            }
            if (file.exists()) {
                FileInputStream is = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                // readLine drops line breaks, so a file with lines "ab" and "cd" returns "abcd".
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                is.close();
            }
        } catch (Exception e) {
            // Any read error is printed, and the text read so far is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 写到SDCard（/sdcard/frog.txt）
     *
     * @param content
     * @param context
     */
    private static void writeSDcard(String content, Context context) {
        try {
            // Returns without writing when write permission is missing or storage is not mounted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }

            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            // Opening without append mode overwrites any existing file. getBytes uses the
            // platform's default charset.
            FileOutputStream fs = new FileOutputStream(sdDir.getCanonicalPath() + "/frog.txt");
            fs.write(content.getBytes());
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
