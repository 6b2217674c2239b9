package warrior;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import mage.RewardedShowListener;

/**
 * Listens to one rewarded ad. A failed load is counted and tried again later by RetryLoader; a
 * show's reward and end go to the listener of that show, and the ad then loads again.
 */
public final class RewardedAdListener implements MaxRewardedAdListener {

    public final MaxRewardedAd rewardedAd;
    public int failedLoads;
    public RewardedShowListener listener;

    public RewardedAdListener(MaxRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
        rewardedAd.setListener(this);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        failedLoads = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        failedLoads++;
        SharedState.mainHandler.postDelayed(new RetryLoader(this), 5000L);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        listener.onUserRewarded(ad, reward);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        listener.onAdHidden(ad);
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        listener.onAdDisplayFailed(ad, error);
        rewardedAd.loadAd();
    }
}
