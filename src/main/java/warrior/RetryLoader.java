package warrior;

/**
 * Reloads the ad only while target.failedLoads is below RewardedAds.maxFailedLoads. At or above
 * that limit, the run does nothing.
 */
public final class RetryLoader implements Runnable {

    public final RewardedAdListener target;

    public RetryLoader(RewardedAdListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (target.failedLoads >= RewardedAds.maxFailedLoads) {
            return;
        }
        target.rewardedAd.loadAd();
    }
}
