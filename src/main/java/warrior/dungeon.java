package warrior;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Shared state of the install-referrer query and the advertising id. The id stays empty and the
 * limit-ad-tracking flag stays -1 where Google Play services cannot answer.
 */
public abstract class dungeon {

    public static Handler archer = new Handler(Looper.getMainLooper());
    public static String minion;
    public static long spell;
    public static long potion;
    public static CountDownTimer dungeon;
    public static int loot;
    public static boolean boss_2;
    public static InstallReferrerClient quest;
    public static String warrior_3 = "";
    public static int mage = -1;

    /**
     * Reads the advertising id and the limit-ad-tracking flag now. Google Play services refuse
     * this on the main thread.
     */
    public static void warrior(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            warrior_3 = info.getId();
            mage = info.isLimitAdTrackingEnabled() ? 1 : 0;
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the advertising id in the background and hands it to the listener there.
     */
    public static void warrior(Context context, ResultListener listener) {
        new Thread(() -> {
            warrior(context);
            listener.onResult(warrior_3);
        }).start();
    }
}
