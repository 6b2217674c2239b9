/*
 * Turns each of the three ways a rewarded-ad show can end into an app event traced through
 * GameDefine. Every event carries the same three fields, added by trace. RewardedAdListener keeps
 * one instance per show and forwards the MAX callbacks to it.
 */
package mage;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.gallaro.GameDefine;

import java.util.Properties;

/**
 * Tells the game how one rewarded-ad show ended: rewarded, closed or failed, with the show's
 * timestamp and ad unit.
 */
public final class RewardedShowListener {

    public final long timestamp;
    public final String adUnitId;

    public RewardedShowListener(long timestamp, String adUnitId) {
        this.timestamp = timestamp;
        this.adUnitId = adUnitId;
    }

    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        trace("B_REWARD_VO_REWARDED_KEY", new Properties());
    }

    public void onAdHidden(MaxAd ad) {
        trace("B_REWARD_VO_CLOSED_KEY", new Properties());
    }

    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Properties p = new Properties();
        p.put("FAIL_MSG_KEY", error.getMessage());
        trace("B_REWARD_VO_FAILED_KEY", p);
    }

    /**
     * Adds the show's timestamp and ad unit to whatever the caller already put in p, so each
     * outcome can be matched to its show. The long timestamp is traced as its decimal string.
     */
    private void trace(String eventName, Properties p) {
        p.put("TIMESTAMP_KEY", String.valueOf(timestamp));
        p.put("AD_UNIT_ID_KEY", adUnitId);
        p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
        GameDefine.traceAppEvent(eventName, p);
    }
}
