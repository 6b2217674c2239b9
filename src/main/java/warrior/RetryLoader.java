package warrior;

/**
 * Reloads the ad only while target.warrior_3 is below dragon.rogue. At or above that limit, the
 * run does nothing.
 */
public final class RetryLoader implements Runnable {

    public final armor target;

    public RetryLoader(armor target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (target.warrior_3 >= dragon.rogue) {
            return;
        }
        target.spell.loadAd();
    }
}
