/*
 * Forwards game analytics calls to the TalkingData SDK through one shared instance. initTdSdk sets
 * up logging and starts the SDK with the app key and channel. The event, account and profile
 * methods then pass data on, decoding JSON strings with fastjson. getTalkingDataProfile turns a
 * JSON user record into the profile used by login, registration and profile updates.
 */
package org.cocos2dx.javascript.tdSdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.tendcloud.tenddata.TalkingDataGender;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.utils.LogUtils;

//talkdata sdk 管理者
public class TalkDataMgr{
    //单例
    private static TalkDataMgr mInstance;
    /**
     * Created on the first call and reused by every later call.
     */
    public static TalkDataMgr getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new TalkDataMgr();
        }
        return mInstance;
    }

    //************************init*****************************
    //初始化
    public void initTdSdk(Context mContext,String channel)
    {
        LogUtils.v("initTdSdk>>>初始化");
        LogUtils.v("initTdSdk渠道>>>"+channel);
        //关闭日志
        if (TalkDataConstant.isCloseLog) {
            // Verbose logging is turned off before init, and only when isCloseLog is true.
            TalkingDataSDK.setVerboseLogDisable();
        }

        //初始化talkdata
        TalkingDataSDK.init(mContext, TalkDataConstant.AppId, channel, "");

        //捕获错误
        TalkingDataSDK.setReportUncaughtExceptions(TalkDataConstant.autoReportUncaught);
    }

    //************************PutDataToTalk*****************************
    //自定义事件
    public void onTDEvent(Context mContext,String eventId,String data,int amount){
        // Null or empty event ids are dropped without logging.
        if(eventId == null || eventId.equals("")) return;

        LogUtils.v("eventId>>>>" + eventId);
        Map mapData = new HashMap();

        if(data != null && !data.equals("")) //解码
        {
            // A non-empty data string must be a JSON object whose fields become the event
            // parameters; otherwise an empty map is sent.
            mapData = JSON.parseObject(data);
        }

        // The integer amount is widened to double for the SDK call, e.g. 3 becomes 3.0.
        double ev = amount;
        LogUtils.v("ev>>>>>" + ev);
        TalkingDataSDK.onEvent(mContext,eventId,ev,mapData);
    }

    /**
     * 绑定帐号
     * @param accout 帐号
     * @param data 用户数据json
     */
    public void userLogin(String accout,String data){
        // Only a null data string is rejected; the account is passed through unchecked.
        if(data == null) return;
        TalkingDataSDK.onLogin(accout,getTalkingDataProfile(data));
    }

    /**
     * 注册帐号
     * @param accout 帐号
     * @param data 用户数据json
     */
    public void userRegister(String accout,String data,String tag){
        if(data == null) return;

        String taging;
        // An empty tag is sent as null; a null tag throws NullPointerException here because equals
        // is called on it.
        if(tag.equals(""))
        {
            taging = null;
        }else
        {
            taging=tag;
        }
        TalkingDataSDK.onRegister(accout,getTalkingDataProfile(data),taging);
    }

    /**
     * 分享
     * @param accout 帐号
     * @param data 分享数据
     */
    public void userShare(String accout,String data){
        // Here the account, not the data, is the value checked for null.
        if(accout == null) return;

        TalkingDataSDK.onShare(accout,data);
    }

    public void userInfoUpdate(String data){
        if(data == null) return;

        TalkingDataSDK.onProfileUpdate(getTalkingDataProfile(data));
    }

    //数据处理
    private TalkingDataProfile getTalkingDataProfile(String data)
    {
        TalkingDataProfile talkingDataProfile;
        LogUtils.v("getDataFile>>>>"+data);
        //解析json
        JSONObject jsonData = JSON.parseObject(data);
        //创建一个新用户数据
        talkingDataProfile  = TalkingDataProfile.createProfile();

        // When parsing yields null, an empty profile with no fields set is returned.
        if(jsonData!=null)
        {
            String userName = jsonData.getString("userName");
            String userAge = jsonData.getString("userAge");

            String userSex = jsonData.getString("userSex");

            if (userName != null && !userName.equals("")) {
                talkingDataProfile.setName(userName);
            }
            if (userAge != null) {
                // userAge arrives as a string and must hold an integer; text such as "twenty"
                // makes parseInt throw NumberFormatException, which is not caught here.
                talkingDataProfile.setAge(Integer.parseInt(userAge));
            }

            TalkingDataGender sex = TalkingDataGender.UNKNOWN;

            // Only the exact lowercase strings "male" and "female" set a gender; anything else,
            // including a missing field, stays UNKNOWN.
            if ("male".equals(userSex)) {
                sex = TalkingDataGender.MALE;
            } else if ("female".equals(userSex)) {
                sex = TalkingDataGender.FEMALE;
            }

            talkingDataProfile.setGender(sex);
            // Every profile built here is typed ANONYMOUS, whatever the JSON contains.
            talkingDataProfile.setType(TalkingDataProfileType.ANONYMOUS);

            // Each of the five custom properties is set only when present and non-empty.
            if (jsonData.getString("property1") != null && !jsonData.getString("property1").equals("")) {
                talkingDataProfile.setProperty1(jsonData.getString("property1"));
            }
            if (jsonData.getString("property2") != null && !jsonData.getString("property2").equals("")) {
                talkingDataProfile.setProperty2(jsonData.getString("property2"));
            }
            if (jsonData.getString("property3") != null && !jsonData.getString("property3").equals("")) {
                talkingDataProfile.setProperty3(jsonData.getString("property3"));
            }
            if (jsonData.getString("property4") != null && !jsonData.getString("property4").equals("")) {
                talkingDataProfile.setProperty4(jsonData.getString("property4"));
            }
            if (jsonData.getString("property5") != null && !jsonData.getString("property5").equals("")) {
                talkingDataProfile.setProperty5(jsonData.getString("property5"));
            }
        }
        return talkingDataProfile;
    }

    //************************GetTalkData*****************************
    public String getTdDeviceId(Context mContext)
    {
        //获取td deviceId
        return TalkingDataSDK.getDeviceId(mContext);
    }
    public String getTdOaId(Context mContext)
    {
        //获取td OAID
        return TalkingDataSDK.getOAID(mContext);
    }
    public void tdDeepLink(String launchString)
    {
        // Null or empty launch strings are ignored.
        if (launchString != null && !launchString.equals("")) {
            //DeepLink

            TalkingDataSDK.onReceiveDeepLink(launchString);
        }
    }
}
