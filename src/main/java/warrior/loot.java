package warrior;

/**
 * Stands where the code keeps its hidden strings (root paths, interface names, proxy properties
 * and URL-strategy codes). It holds none of them: the arrays are empty and every lookup gives
 * null, so the root, VPN and proxy checks find nothing and no URL strategy is mapped.
 */
public abstract class loot {

    public static final String[] warrior = {};
    public static final String[] rogue = {};

    public static String archer(int index) {
        return null;
    }

    public static String warrior(int index) {
        return null;
    }

    public static String mage(int index) {
        return null;
    }

    public static String rogue(int index) {
        return null;
    }
}
