package mage;

/**
 * The ad unit that is preloaded once the AppLovin MAX SDK has started.
 */
public final class warrior_2 {

    public final String warrior;

    public warrior_2(String warrior) {
        this.warrior = warrior;
    }
}
