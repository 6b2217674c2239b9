package warrior;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gallaro.GameDefine;

import java.util.Properties;

/**
 * Handles the install referrer connection result. It reads the referrer once, stores the fields
 * and reports them as an event.
 */
public final class ReferrerListener implements InstallReferrerStateListener {

    public final Context context;

    public ReferrerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Set first, so the timer stops further attempts even if reading the details fails
            // below.
            SharedState.referrerRead = true;

            try {
                Prefs.putBoolean(context, "SAGA_GP_REFER_STATUS_KEY", true);
                // An exception from here on skips the timer cancel; the connection is ended either way.
                ReferrerDetails response = SharedState.referrerClient.getInstallReferrer();
                SharedState.referrerUrl = response.getInstallReferrer();
                Prefs.putString(context, "SAGA_GP_REFER_LINK_KEY", SharedState.referrerUrl);
                SharedState.referrerClickServerTime = response.getReferrerClickTimestampServerSeconds();
                Prefs.putLong(context, "SAGA_GP_REFER_TIME_KEY", SharedState.referrerClickServerTime);
                SharedState.installServerTime = response.getInstallBeginTimestampServerSeconds();
                Prefs.putLong(context, "SAGA_GP_INSTALLED_TIME_KEY", SharedState.installServerTime);
                // Client-side timestamps are only reported. The server-side ones are also stored.
                long clickTime = response.getReferrerClickTimestampSeconds();
                long installedTime = response.getInstallBeginTimestampSeconds();
                boolean installInstant = response.getGooglePlayInstantParam();
                Properties p = new Properties();
                p.put("REFERRER_URL_GL", SharedState.referrerUrl);
                p.put("REFERRER_CLICK_TIME_KEY", clickTime + "");
                p.put("GAME_INSTALL_TIME_KEY", installedTime + "");
                p.put("REFERRER_CLICK_SERVER_TIME_KEY", SharedState.referrerClickServerTime + "");
                p.put("GAME_INSTALL_SERVER_TIME_KEY", SharedState.installServerTime + "");
                p.put("INSTANT_EXPERIENCE_LAUNCHED_KEY", installInstant + "");
                p.put("INSTALL_VERSION_KEY", response.getInstallVersion());
                p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
                GameDefine.traceAppEvent("GET_REFERRER_KEY", p);

                // Stops further timer ticks now that the referrer has been read.
                if (SharedState.referrerTimer != null) {
                    SharedState.referrerTimer.cancel();
                }
            } catch (Exception ignored) {
            } finally {
                SharedState.referrerClient.endConnection();
            }
        }


        // Reports every code but OK, whether or not the branch above ran.
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            Properties p = new Properties();
            p.put("RESPONSE_CODE_KEY", responseCode + "");
            p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
            GameDefine.traceAppEvent("GOOGLE_CONNECT_CODE_KEY", p);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Properties p = new Properties();
        p.put("REDIRECT_TYPE_KEY", String.valueOf(1));
        GameDefine.traceAppEvent("GOOGLE_CONNECT_FAIL_KEY", p);
    }
}
