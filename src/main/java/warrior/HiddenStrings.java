package warrior;

/**
 * Stands where the code keeps its hidden strings (root paths, interface names, proxy properties
 * and URL-strategy codes). It holds none of them: the arrays are empty and every lookup gives
 * null, so the root, VPN and proxy checks find nothing and no URL strategy is mapped.
 */
public abstract class HiddenStrings {

    public static final String[] interfaceParts = {};
    public static final String[] interfaceEnds = {};

    public static String rootPath(int index) {
        return null;
    }

    public static String otherRootPath(int index) {
        return null;
    }

    public static String proxyProperty(int index) {
        return null;
    }

    public static String urlStrategyCode(int index) {
        return null;
    }
}
