package warrior;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class DeviceInfo {

    public static UUID deviceId;
    public static String androidId = null;
    public static String macAddress = null;
    public static double diagonal;
    public static boolean initialized = false;
    public static String resolution = "";
    public static Context context;

    /**
     * Physical diagonal in inches, from pixels divided by dpi on each axis. For example, 1080 px
     * and 1920 px at 400 dpi give sqrt(2.7² + 4.8²) ≈ 5.5. This needs context to be set by init
     * first.
     */
    public static double computeScreenDiagonal() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    public static String manufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The context is stored before the guard, so every call replaces it. The probes run only once.
     * Each probe has its own try block, so one failure does not skip the others.
     */
    public static synchronized void init(Context applicationContext) {
        context = applicationContext;
        if (context == null || initialized) {
            return;
        }
        initialized = true;
        try {
            WifiManager wm = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
            macAddress = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            androidId = Settings.Secure.getString(applicationContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DeviceInfo.resolution = DeviceInfo.screenResolution();
            DeviceInfo.diagonal = DeviceInfo.computeScreenDiagonal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try blocks. A null androidId or macAddress is concatenated as the text
        // "null".
        deviceId = loadDeviceId(androidId, macAddress);
    }

    public static String connectionType(Cocos2dxActivity activity) {
        final ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = conMgr.getNetworkCapabilities(conMgr.getActiveNetwork());
        // Wi-Fi is checked first. Any cellular transport is reported as "5g", and anything else,
        // no active network included, gives an empty string.
        if (networkCapabilities == null) {
            return "";
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "5g";
        }

        return "";
    }

    /**
     * Returns the stored id when there is one. Otherwise it builds a name-based UUID from the two
     * strings, stores it and returns it. The same inputs always give the same UUID. Any failure,
     * including a malformed stored value, returns null.
     */
    public static UUID loadDeviceId(String androidId, String macAddress) {
        try {
            String id = Prefs.getString(context, "SAGA_UID_KEY", null);
            UUID uuid = id != null ? UUID.fromString(id) : null;
            if (uuid != null) {
                return uuid;
            }
            String name = androidId + macAddress;
            uuid = UUID.nameUUIDFromBytes(name.getBytes("utf8"));
            Prefs.putString(context, "SAGA_UID_KEY", uuid.toString());
            return uuid;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pixel size as "widthxheight", for example "1080x1920".
     */
    public static String screenResolution() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }
}
