package mage;

/**
 * The ad unit that is preloaded once the AppLovin MAX SDK has started.
 */
public final class MaxAdUnit {

    public final String adUnitId;

    public MaxAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
