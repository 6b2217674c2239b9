package warrior;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

import mage.RewardedShowListener;

/**
 * Keeps one rewarded ad (AppLovin MAX) per ad unit: preloads it, and shows it when the game asks.
 */
public abstract class RewardedAds {

    public static boolean sdkInitialized = false;
    public static int maxFailedLoads = 3;
    public static final Map<String, RewardedAdListener> ads = new HashMap<>();

    /**
     * Loads the unit's ad when preloadOnly is set, else shows it and reports the end to the
     * listener. Showing an ad that has not loaded fails, and the ad then loads for the next show.
     */
    public static void loadOrShow(Activity activity, String time, String adUnitId, RewardedShowListener listener, boolean preloadOnly) {
        RewardedAdListener ad = ads.get(adUnitId);
        if (ad == null) {
            ad = new RewardedAdListener(MaxRewardedAd.getInstance(adUnitId, activity));
            ads.put(adUnitId, ad);
        }
        ad.listener = listener;
        if (preloadOnly) {
            ad.rewardedAd.loadAd();
        } else {
            ad.rewardedAd.showAd();
        }
    }
}
