package warrior;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one rewarded ad (AppLovin MAX) per ad unit: preloads it, and shows it when the game asks.
 */
public abstract class dragon {

    public static boolean warrior = false;
    public static int rogue = 3;
    public static final Map<String, armor> ads = new HashMap<>();

    /**
     * Loads the unit's ad when preloadOnly is set, else shows it and reports the end to the
     * listener. Showing an ad that has not loaded fails, and the ad then loads for the next show.
     */
    public static void warrior(Activity activity, String time, String adUnitId, mage.rogue listener, boolean preloadOnly) {
        armor ad = ads.get(adUnitId);
        if (ad == null) {
            ad = new armor(MaxRewardedAd.getInstance(adUnitId, activity));
            ads.put(adUnitId, ad);
        }
        ad.listener = listener;
        if (preloadOnly) {
            ad.spell.loadAd();
        } else {
            ad.spell.showAd();
        }
    }
}
