package org.cocos2dx.javascript.phoneInfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GoAppMarket {
    private static final String WEB_YYB_MARKET_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.frogenjoy.brain.cn";

    private static final String YYB_MARKET = "com.tencent.android.qqdownloader";//应用宝
    private static final String HUA_WEI_MARKET = "com.huawei.appmarket";
    private static final String XIAO_MI_MARKET = "com.xiaomi.market";
    private static final String VV_MARKET = "com.bbk.appstore";
    private static final String OPPO_MARKET = "com.oppo.market";
    private static final String S_360_MARKET = "com.qihoo.appstore";
    private static final String BAI_DU_MARKET = "com.baidu.appsearch";
    private static final String WDJ_MARKET = "com.wandoujia.phoenix2";//豌豆荚
    private static final String PP_MARKET = "com.pp.assistant";//pp助手
    private static final String JDF_MARKET = "com.funbook.market";

    private static final String PHONE_OPPO = "oppo";
    private static final String PHONE_HUAWEI = "huawei";
    private static final String PHONE_NOVA = "nova";
    private static final String PHONE_XIAOMI = "xiaomi";
    private static final String PHONE_VIVO = "vivo";
    private static final String PHONE_HONOR = "honor";
    private static final String PHONE_QIHOO_360 = "qihoo360";
    private static final String PHONE_360 = "qihoo";

    // 应用商店包名 -> 对应的手机品牌
    HashMap<String, String> marketList = new HashMap<String, String>();
    // 已安装的应用商店包名
    HashMap<String, Boolean> isInstallMarket = new HashMap<String, Boolean>();

    /**
     * 判断是否为360手机
     */
    public boolean checkIs360(String brand) {
        // Lowercasing makes the match case-insensitive, so "Qihoo" and "QIHOO360" both count; a
        // null brand throws NullPointerException here, as in each check below.
        String b = brand.toLowerCase();
        if (b.equals(PHONE_360) || b.equals(PHONE_QIHOO_360)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为华为手机
     *
     * @param brand 手机品牌
     */
    public boolean checkIsHuaWei(String brand) {
        String b = brand.toLowerCase();
        // Nova and Honor are treated as Huawei, so getBrand reports them as "huawei" and the
        // Huawei store gets preference on those phones.
        if (b.equals(PHONE_HUAWEI) || b.equals(PHONE_NOVA) || b.equals(PHONE_HONOR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为OPPO手机
     */
    public boolean checkIsOPPO(String brand) {
        String b = brand.toLowerCase();
        if (b.equals(PHONE_OPPO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为Vivo手机
     */
    public boolean checkIsVivo(String brand) {
        String b = brand.toLowerCase();
        if (b.equals(PHONE_VIVO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为小米手机
     */
    public boolean checkIsXiaomi(String brand) {
        String b = brand.toLowerCase();
        if (b.equals(PHONE_XIAOMI)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tests Huawei, Xiaomi, Vivo, OPPO, then 360 in that order and returns "unknow" when none
     * match; for example "HONOR" lowercases to "honor", passes checkIsHuaWei and yields "huawei".
     */
    public String getBrand(String brand) {
        if (checkIsHuaWei(brand)) {
            return PHONE_HUAWEI;
        }
        if (checkIsXiaomi(brand)) {
            return PHONE_XIAOMI;
        }
        if (checkIsVivo(brand)) {
            return PHONE_VIVO;
        }
        if (checkIsOPPO(brand)) {
            return PHONE_OPPO;
        }
        if (checkIs360(brand)) {
            return PHONE_360;
        }
        return "unknow";
    }

    /**
     * 打开手机应用市场
     *
     * @param context  //上下文
     */
    public void goToAppMarket(Context context, String packageName) {
        try {
            // Default target, replaced only when the selection loop finds an installed known
            // store.
            String pkgName = YYB_MARKET;
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //获取手机品牌
            String cuBrand = getBrand(Build.BRAND);
            Log.v("curBrand>>>>>", cuBrand);

            //存入不同品牌的商店包名
            marketList.put(HUA_WEI_MARKET, PHONE_HUAWEI);
            // Only the four phone-maker stores carry a brand. The rest map to an empty string,
            // which never equals a getBrand result, so they can be picked only as the first
            // installed store found, never as a brand match.
            marketList.put(XIAO_MI_MARKET, PHONE_XIAOMI);
            marketList.put(VV_MARKET, PHONE_VIVO);
            marketList.put(OPPO_MARKET, PHONE_OPPO);
            marketList.put(BAI_DU_MARKET,"");
            marketList.put(YYB_MARKET,"");
            marketList.put(S_360_MARKET,"");
            marketList.put(WDJ_MARKET,"");
            marketList.put(PP_MARKET,"");
            marketList.put(JDF_MARKET,"");

            PackageManager mPackageManager = context.getPackageManager();
            // Each ResolveInfo is an activity that can show the details URI; only these count as
            // installed stores in the marking below.
            List<ResolveInfo> marketActivities = mPackageManager.queryIntentActivities(marketIntent, 0);
            if (marketActivities.size() > 0) {
                for (int i = 0; i < marketActivities.size(); i++) {
                    ResolveInfo ri = marketActivities.get(i);
                    String appStorePackName = ri.activityInfo.packageName;
                    Log.v("packageName>>>>", appStorePackName);

                    //判断手机应用包名是否在应用商店列表中
                    if (appStorePackName.toLowerCase().equals(HUA_WEI_MARKET)) {
                        // Package names are lowercased to match the lowercase constants. Entries
                        // are added and never removed, so on a reused instance a store marked in
                        // an earlier call stays marked.
                        isInstallMarket.put(HUA_WEI_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(XIAO_MI_MARKET)) {
                        isInstallMarket.put(XIAO_MI_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(VV_MARKET)) {
                        isInstallMarket.put(VV_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(OPPO_MARKET)) {
                        isInstallMarket.put(OPPO_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(BAI_DU_MARKET)) {
                        isInstallMarket.put(BAI_DU_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(YYB_MARKET)) {
                        isInstallMarket.put(YYB_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(S_360_MARKET)) {
                        isInstallMarket.put(S_360_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(WDJ_MARKET)) {
                        isInstallMarket.put(WDJ_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(PP_MARKET)) {
                        isInstallMarket.put(PP_MARKET,true);
                    }else if (appStorePackName.toLowerCase().equals(JDF_MARKET)) {
                        isInstallMarket.put(JDF_MARKET,true);
                    }
                }
            }
            //遍历集合
            Iterator<String> iterator = marketList.keySet().iterator();
            String matchPkg = "";
            while (iterator.hasNext()) {
                String key = iterator.next();
                System.out.println("key = " + key);
                //已安装的商店中，品牌匹配的优先，否则取第一个已安装的商店
                if(isInstallMarket.get(key)==null) continue;

                // The first installed store in HashMap iteration order becomes the candidate, and
                // that order is not insertion order. After that, a store replaces the candidate
                // only when its brand equals the phone's. Example: on a Xiaomi phone with the
                // Baidu and Xiaomi stores installed, if Baidu comes first it is taken, then the
                // Xiaomi store replaces it because its value is "xiaomi".
                if(matchPkg=="")
                {
                    matchPkg = key;
                }else
                {
                    // Both sides come from the same brand constants, so this holds only for the
                    // store mapped to the detected brand; an "unknow" phone keeps the first
                    // candidate.
                    if(marketList.get(key)==cuBrand)
                    {
                        matchPkg=key;
                    }
                }
            }
            Log.v("pkgName>>>>",matchPkg);

            // With no installed known store, pkgName keeps the YYB_MARKET default.
            if(matchPkg != null && matchPkg != ""){
                pkgName = matchPkg;
            }
            // A second pass over the same handlers finds the activity of the chosen package, whose
            // class name is needed for the explicit component.
            if (marketActivities.size() > 0) {
                for (int i = 0; i < marketActivities.size(); i++) {
                    ResolveInfo ri = marketActivities.get(i);
                    String appStorePackName = ri.activityInfo.packageName;
                    Log.v("packageName>>>>", appStorePackName);

                    if(appStorePackName.toLowerCase().equals(pkgName)) {
                        Intent marketIntent2 = new Intent(Intent.ACTION_VIEW, uri);
                        // Naming the component sends the intent straight to that store instead of
                        // offering a choice among all handlers.
                        ComponentName cn = new ComponentName(appStorePackName, ri.activityInfo.name);
                        marketIntent2.setComponent(cn);
                        marketIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent2);
                        return;
                    }
                }
            }
            // Reached when the chosen package, including the default, has no handler in the
            // results.
            goToYingYongBaoWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during detection or launch, such as a null brand or no activity to
            // start, also leads to the web page.
            goToYingYongBaoWeb(context);
        }
    }

    /**
     * 打开应用宝的网页
     *
     * @param context 上下文
     */
    public void goToYingYongBaoWeb(Context context) {
        try {
            // Failures are only printed, so the call returns silently if nothing handles the URL.
            Uri uri = Uri.parse(WEB_YYB_MARKET_URL);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
