/*
 * Relays a rewarded video's playback events to the game through AppActivity.sendReward, tagging
 * each with a RewardType ordinal and the code ID, media extra and reward tag held by the
 * RewardLoadListener that created this listener. Only a close, a skip or a verified reward
 * produces a result for the game; every other event is just logged.
 */
package org.cocos2dx.javascript.csj;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.LogUtils;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Supplies codeId, mediaExtra and rewardTag for every result sent to the game, so each one
     * names the request that loaded the ad.
     */
    final RewardLoadListener loadListener;

    RewardInteractionListener(RewardLoadListener rewardLoadListener) {
        this.loadListener = rewardLoadListener;
    }

    @Override
    public void onAdShow() {
        //广告展示
        LogUtils.v("onAdShow>>>>播放视频");
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.v("Callback --> onAdVideoBarClick bar click");
    }

    @Override
    public void onAdClose() {
        //广告关闭
        LogUtils.v("onAdClose>>>关闭视频");
        // Closing sends ordinal 2 (CLOSE) whether or not a reward was verified, so one view can
        // give the game both NORMAL (0) and CLOSE.
        AppActivity.sendReward(TTRewardAd.RewardType.CLOSE.ordinal(), loadListener.codeId, loadListener.mediaExtra,loadListener.rewardTag );
    }

    @Override
    public void onVideoComplete() {
        LogUtils.v("onVideoComplete>>>>>穿山甲广告播放完毕");
    }

    @Override
    public void onVideoError() {
        LogUtils.v("onVideoError>>>>>穿山甲视频播放错误");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        //奖励验证回调，发送奖励
        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
        LogUtils.v("onRewardVerify发送奖励>>>>" + logString);
        // An unverified reward is logged only, and the game gets no NORMAL result for it.
        if (!rewardVerify) {
            return;
        }
        AppActivity.sendReward(TTRewardAd.RewardType.NORMAL.ordinal(), loadListener.codeId, loadListener.mediaExtra, loadListener.rewardTag);
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Only logs, so rewards reach the game solely through onRewardVerify.
        LogUtils.v("最新版本新加的函数");
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.e("onSkippedVideo>>>穿山甲跳过视频");
        // A skip sends ordinal 3 (SKIPPED).
        AppActivity.sendReward(TTRewardAd.RewardType.SKIPPED.ordinal(), loadListener.codeId, loadListener.mediaExtra, loadListener.rewardTag);
    }


}
