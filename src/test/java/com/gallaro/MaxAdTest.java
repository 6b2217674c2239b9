/*
 * Checks the rewarded-ad path. MAX starts only on a pullAppData with an argument, and its success
 * event appears once even though the init event repeats. A shown ad traces its reward and close
 * with its timestamp and unit. An ad that cannot load fails and is retried until maxFailedLoads.
 */
package com.gallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import warrior.RewardedAds;

public class MaxAdTest extends GameCase {

    @Test
    public void maxStartsOnceAndAShownAdRewardsAndCloses() throws Exception {
        launch();
        // An empty argument gets an empty answer and starts nothing.
        assertEquals("", tile("pullAppData,"));
        idle(1);
        assertTrue(events("MAX_INIT_KEY").isEmpty());

        tile("pullAppData,KEY");
        idle(1);
        tile("pullAppData,KEY");
        idle(1);
        assertEquals(2, events("MAX_INIT_KEY").size());
        assertEquals(1, events("MAX_INIT_SUCCESS_KEY").size());

        // An empty ad unit is refused with an empty answer, so exactly one B_SHOW_REWARD_VO_KEY
        // follows the next call.
        assertEquals("", tile("viewMaxAd,1700000000,"));
        tile("viewMaxAd,1700000000,YOUR_MAX_AD_UNIT_ID");
        idle(1);
        assertEquals(1, events("B_SHOW_REWARD_VO_KEY").size());
        JSONObject rewarded = events("B_REWARD_VO_REWARDED_KEY").get(0);
        assertEquals("1700000000", rewarded.getString("TIMESTAMP_KEY"));
        assertEquals("YOUR_MAX_AD_UNIT_ID", rewarded.getString("AD_UNIT_ID_KEY"));
        assertEquals(1, events("B_REWARD_VO_CLOSED_KEY").size());
        assertTrue(events("B_REWARD_VO_FAILED_KEY").isEmpty());
    }

    @Test
    public void anAdThatCannotLoadFailsAndIsRetriedToTheLimit() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        tile("viewMaxAd,1700000000,unit");
        // Sixty seconds covers the failed show and the retries that RewardedAdListener posts 5000
        // ms apart.
        idle(60);

        assertEquals("unit", events("B_REWARD_VO_FAILED_KEY").get(0).getString("AD_UNIT_ID_KEY"));
        assertEquals(RewardedAds.maxFailedLoads, RewardedAds.ads.get("unit").failedLoads);
    }
}
