// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoEventListener {
    void onReward(ATAdInfo entity);

    void onRewardedVideoAdPlayClicked(ATAdInfo entity);

    void onRewardedVideoAdPlayStart(ATAdInfo entity);

    void onRewardedVideoAdPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdPlayFailed(AdError errorMsg, ATAdInfo entity);

    void onRewardedVideoAdClosed(ATAdInfo entity);
}
