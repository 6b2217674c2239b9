package warrior;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Properties;

/**
 * Holder for shared references. Every field is null until it is assigned.
 */
public final class AppState {
    public Properties properties;
    public ReferrerTimer referrerTimer;
    public MaxRewardedAd rewardedAd;
}
