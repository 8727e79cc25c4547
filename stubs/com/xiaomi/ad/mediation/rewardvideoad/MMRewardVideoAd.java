// Stand-in for the ad SDK's reward video: shown, it reports shown, reward, complete, then closed, as if the
// user watched it to the end. An ad shows once; shown again, it reports an error.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    private RewardVideoAdInteractionListener listener;
    private boolean shown;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (shown) {
            listener.onAdError(this, new MMAdError(-1));
            return;
        }
        shown = true;
        listener.onAdShown(this);
        listener.onAdReward(this, new MMAdReward());
        listener.onAdVideoComplete(this);
        listener.onAdClosed(this);
    }
}
