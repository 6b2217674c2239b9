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
public abstract class SharedState {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String referrerUrl;
    public static long referrerClickServerTime;
    public static long installServerTime;
    public static CountDownTimer referrerTimer;
    public static int referrerAttempts;
    public static boolean referrerRead;
    public static InstallReferrerClient referrerClient;
    public static String advertisingId = "";
    public static int limitAdTracking = -1;

    /**
     * Reads the advertising id and the limit-ad-tracking flag now. Google Play services refuse
     * this on the main thread.
     */
    public static void readAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = info.getId();
            limitAdTracking = info.isLimitAdTrackingEnabled() ? 1 : 0;
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the advertising id in the background and hands it to the listener there.
     */
    public static void readAdvertisingId(Context context, ResultListener listener) {
        new Thread(() -> {
            readAdvertisingId(context);
            listener.onResult(advertisingId);
        }).start();
    }
}
