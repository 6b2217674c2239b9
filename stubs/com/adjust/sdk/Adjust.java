// Stand-in for the Adjust SDK (attribution service; no attribution server here). After onCreate it
// answers as the server would for an organic install: it assigns the device an adid once and calls
// the attribution listener once, on the main looper. Events and sessions are only logged.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class Adjust {

    private static String adid;

    public static void onCreate(AdjustConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adid == null) {
                adid = UUID.randomUUID().toString().replace("-", "");
            }
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.adid = adid;
            attribution.trackerName = "Organic";
            attribution.network = "Organic";
            if (config.listener != null) {
                config.listener.onAttributionChanged(attribution);
            }
        });
    }

    public static String getAdid() {
        return adid;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.token + " " + event.partnerParameters);
    }

    public static void addSessionCallbackParameter(String key, String value) {
        Log.i("Adjust", "session parameter " + key + "=" + value);
    }

    public static void onResume() {
        Log.i("Adjust", "resume");
    }

    public static void onPause() {
        Log.i("Adjust", "pause");
    }
}
