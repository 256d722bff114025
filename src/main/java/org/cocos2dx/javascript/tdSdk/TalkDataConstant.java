package org.cocos2dx.javascript.tdSdk;

//TalkingData 常量
public class TalkDataConstant {
    //自动上报未捕获异常
    public static final Boolean autoReportUncaught = Boolean.TRUE;

    //控制台查询符
    public static final String custom = "";

    //APPKey
    public static final String AppId = "YOUR_TALKINGDATA_APP_ID";

    //Talkdata log开关
    public static final Boolean isCloseLog = Boolean.FALSE;

    //默认渠道
    public static final String defaultChancel = "official";
}
