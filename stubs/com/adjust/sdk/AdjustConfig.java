// Stand-in for the Adjust SDK's settings. Only the attribution listener is used here; the others
// set up the link to Adjust's servers, which are not here.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {

    public static final String ENVIRONMENT_PRODUCTION = "production";

    OnAttributionChangedListener listener;

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setFinalAttributionEnabled(boolean enabled) {
    }

    public void setUrlStrategy(String urlStrategy) {
    }

    public void setFbAppId(String fbAppId) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.listener = listener;
    }
}
