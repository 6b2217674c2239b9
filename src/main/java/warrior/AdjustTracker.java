package warrior;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.gallaro.GameDefine;

import java.util.Properties;

/**
 * Starts Adjust once per process. Attribution is reported at most once, either from the SDK
 * callback or from a network stored on an earlier run.
 */
public abstract class AdjustTracker {

    public static String appToken;
    public static boolean initialized = false;
    public static long startTimeMillis;
    public static String adid;
    public static boolean firstResume = true;
    public static String urlStrategyCode;
    public static final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public static boolean attributionReported = false; // Evita un duplicado en el evento si ocurre al mismo tiempo.

    /**
     * Returns silently on an empty token, a repeat call or a null activity. Any exception during
     * setup is sent as an event instead of being thrown.
     */
    public static void start(Activity activity, String token, String urlStrategyCode, String fbAppId) {
        if (TextUtils.isEmpty(token)) return;
        if (initialized) return;
        if (activity == null) return;

        try {
            Context mainContext = activity.getApplicationContext();

            Properties p = new Properties();
            p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
            GameDefine.traceAppEvent("INIT_AJ_KEY", p);

            appToken = token;
            AdjustTracker.urlStrategyCode = urlStrategyCode;

            AdjustConfig config = new AdjustConfig(mainContext, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);

            config.setLogLevel(LogLevel.SUPRESS);
            config.setFinalAttributionEnabled(true);

            String urlStrategyValue = mapUrlStrategy(urlStrategyCode);
            //Se si hay un código de estrategia valido, se coloca la "url_strategy" de lo contrario se utiliza el por defecto del SDK.
            if (!TextUtils.isEmpty(urlStrategyValue)) {
                config.setUrlStrategy(urlStrategyValue);
            }

            config.setFbAppId(fbAppId);

            // Callback for Adjust's attribution change
            config.setOnAttributionChangedListener(attribution -> {
                // Milliseconds from the end of setup until the attribution callback.
                long duration = System.currentTimeMillis() - startTimeMillis;
                if (timeoutHandler != null) {
                    // Clears every pending task on the main-thread handler, since attribution has
                    // arrived.
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                if (!attributionReported) {
                    report(activity, attribution, duration, false);
                    attributionReported = true;
                }
            });
            // Inicia Adjust
            Adjust.onCreate(config);
            String id = "";
            try {
                // deviceId stays null until DeviceInfo.init succeeds. The caught exception then
                // leaves the id empty.
                id = DeviceInfo.deviceId.toString();
            } catch (Exception ignored) {
            }
            Adjust.addSessionCallbackParameter("DEVICE_ID_KEY", id);
            initialized = true;
            // Set only after a successful onCreate, so callback durations are measured from this
            // point.
            startTimeMillis = System.currentTimeMillis();

            // Si ya hay una red guardada, se reporta de inmediato con el valor guardado de "bySdk".
            if (!Prefs.getString(activity, "SAGA_AJ_NETWORK_KEY", "none").equals("none")) {
                // Replays the stored bySdk flag with duration 0, because no callback timing exists
                // for a stored network.
                boolean bySdk = activity.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE).getBoolean("SAGA_AJ_SDK_KEY", false);
                if (!attributionReported) {
                    report(activity, null, 0, bySdk);
                    attributionReported = true;
                }
            }

            // Makes sure Adjust.onResume is called from here at most once per process.
            if (firstResume) {
                firstResume = false;
                Adjust.onResume();
            }

            Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        } catch (Exception x) {
            Properties p = new Properties();
            p.put("FAIL_MSG_KEY", x.getMessage() == null ? "" : x.getMessage());
            p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
            GameDefine.traceAppEvent("INIT_AJ_EXCEPTION_KEY", p);
        }
    }

    /**
     * Synchronized because both the attribution callback and start() call it. With a null
     * attribution, the fields stay empty and the network comes from storage. With an attribution,
     * its non-empty fields win, and adid and network are stored.
     */
    public static synchronized void report(Context context, AdjustAttribution attribution, long duration, boolean bySdk) {
        String trackerToken = "";
        String trackerName = "";
        String network = Prefs.getString(context, "SAGA_AJ_NETWORK_KEY", "none");
        String campaign = "";
        String adgroup = "";
        String creative = "";
        String clickLabel = "";
        String fbInstallReferrer = "";

        if (attribution != null) {
            if (!TextUtils.isEmpty(attribution.adid)) {
                adid = attribution.adid;
            }
            if (!TextUtils.isEmpty(attribution.trackerToken))
                trackerToken = attribution.trackerToken;
            if (!TextUtils.isEmpty(attribution.trackerName))
                trackerName = attribution.trackerName;
            if (!TextUtils.isEmpty(attribution.network)) network = attribution.network;
            if (!TextUtils.isEmpty(attribution.campaign)) campaign = attribution.campaign;
            if (!TextUtils.isEmpty(attribution.adgroup)) adgroup = attribution.adgroup;
            if (!TextUtils.isEmpty(attribution.creative)) creative = attribution.creative;
            if (!TextUtils.isEmpty(attribution.clickLabel)) clickLabel = attribution.clickLabel;
            if (!TextUtils.isEmpty(attribution.fbInstallReferrer))
                fbInstallReferrer = attribution.fbInstallReferrer;
            Prefs.putString(context, "AJ_ID_KEY", adid);
            Prefs.putString(context, "SAGA_AJ_NETWORK_KEY", network);
        }

        Properties p = new Properties();
        try {
            // The stored adid replaces the in-memory one. Adjust.getAdid() is used only when
            // nothing is stored, and any failure keeps the current value.
            adid = Prefs.getString(context, "AJ_ID_KEY", "");
            if (TextUtils.isEmpty(adid)) {
                adid = Adjust.getAdid();
            }
        } catch (Exception ignored) {
        }

        p.put("AJ_ID_KEY", adid == null ? "" : adid);
        p.put("TRACKER_TOKEN_KEY", trackerToken);
        p.put("TRACKER_NAME_KEY", trackerName);
        p.put("CAMPAIGN_KEY", campaign);
        p.put("VIDEO_GROUP_KEY", adgroup);
        p.put("CREATIVE_KEY", creative);
        p.put("CLICK_LABEL_KEY", clickLabel);
        p.put("FB_INSTALL_REFERRER_KEY", fbInstallReferrer);
        p.put("NETWORK_TYPE_KEY", network);
        p.put("INIT_DURATION_KEY", String.valueOf(duration));

        SharedPreferences prefs = context.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE); // Se recupera el SharedPreference que indica el inicio por primera vez.
        boolean isFirstInit = !prefs.getBoolean("SAGA_AJ_INIT_KEY", false); // Indica si es la primera vez que se ejecuta el evento.
        // Network and duration are sent again under these keys together with the first-run flags.
        p.put("AJ_NETWORK_KEY", network);
        p.put("AJ_CALLBACK_TIME_KEY", String.valueOf(duration));
        p.put("AJ_FIRST_INIT_KEY", String.valueOf(isFirstInit));
        p.put("AJ_BY_SDK_KEY", String.valueOf(bySdk));
        p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
        GameDefine.traceAppEvent("AJ_ATTRIBUTION_KEY", p);

        // Only the first report is marked as first init. Later reports read the stored true value.
        if (isFirstInit) {
            Prefs.putBoolean(context, "SAGA_AJ_INIT_KEY", true); // Se coloca a true para que los siguientes eventos no cuenten como primer inicio.
        }

        // Stored on every report, so the last value wins.
        Prefs.putBoolean(context, "SAGA_AJ_SDK_KEY", bySdk);
    }

    /**
     * Upper-cases the code before comparing. An empty or unknown code gives null, which keeps the
     * SDK default.
     */
    public static String mapUrlStrategy(String urlStrategyCode) {
        if (TextUtils.isEmpty(urlStrategyCode)) return null;

        if (urlStrategyCode.toUpperCase().equals(HiddenStrings.urlStrategyCode(63))) {
            return "url_strategy_india";
        } else if (urlStrategyCode.toUpperCase().equals(HiddenStrings.urlStrategyCode(60))) {
            return "url_strategy_china";
        } else if (urlStrategyCode.toUpperCase().equals(HiddenStrings.urlStrategyCode(61))) {
            return "url_strategy_cn";
        } else if (urlStrategyCode.toUpperCase().equals(HiddenStrings.urlStrategyCode(62))) {
            return "url_strategy_cn_only";
        } else {
            return null;
        }
    }
}
