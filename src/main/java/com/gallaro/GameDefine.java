package com.gallaro;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import java.util.ArrayList;
import java.util.Properties;

import mage.MaxAdUnit;
import mage.RewardedShowListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import warrior.DeviceChecks;
import warrior.DeviceInfo;
import warrior.Prefs;
import warrior.ReferrerListener;
import warrior.ReferrerTimer;
import warrior.RewardedAds;
import warrior.SdkInitListener;
import warrior.SharedState;

public class GameDefine {
    private static boolean isInitialized = false;
    public static Cocos2dxActivity greenPage;
    private static int flag;
    public static long videoId = 7302100;
    private static String defaultRedirectType = "1";

    public static void destroyGame() {
        DeviceInfo.context = null;
        SharedState.mainHandler.removeCallbacksAndMessages(null);
        greenPage = null;
    }

    private static void initializeGreenApp(String greenKey) {
        DeviceInfo.init(greenPage.getApplicationContext());
        SharedState.readAdvertisingId(greenPage, oaid -> greenPage.runOnGLThread(() -> {
            JSONObject data = new JSONObject();
            try {
                data.put("OAID_KEY", oaid);
                // Referrer values are cached in static fields and loaded from preferences on first use
                try {
                    if (TextUtils.isEmpty(SharedState.referrerUrl)) {
                        SharedState.referrerUrl = Prefs.getString(greenPage, "SAGA_GP_REFER_LINK_KEY", "");
                    }
                } catch (Exception e) {
                }
                data.put("REFERRER_URL_KEY", SharedState.referrerUrl);
                try {
                    if (SharedState.referrerClickServerTime == 0L) {
                        if (greenPage == null) {
                            throw new RuntimeException("");
                        }
                        SharedState.referrerClickServerTime = greenPage.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE)
                                .getLong("SAGA_GP_REFER_TIME_KEY", 0L);
                    }
                } catch (Exception e) {
                }
                data.put("REFERRER_TIMESTAMP_SERVER_KEY", SharedState.referrerClickServerTime);
                try {
                    if (SharedState.installServerTime == 0L) {
                        if (greenPage == null) {
                            throw new RuntimeException("");
                        }
                        SharedState.installServerTime = greenPage.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE)
                                .getLong("SAGA_GP_INSTALLED_TIME_KEY", 0L);
                    }
                } catch (Exception e) {
                }
                data.put("INSTALL_TIMESTAMP_SERVER_KEY", SharedState.installServerTime);
            } catch (Exception e) {
            }
            Cocos2dxJavascriptJavaBridge.evalString("window.sagaBase.gameInited('" + GameEntry.format(data.toString()) + "')");
        }));
        try {
            DeviceChecks.adbFlag = DeviceChecks.isAdbEnabled(greenPage);
            DeviceChecks.proxyFlag = DeviceChecks.isPropertySet(greenPage);
            DeviceChecks.networkFlag = DeviceChecks.hasFlaggedInterface();
            DeviceChecks.devSettingsFlag = DeviceChecks.isDevSettingsEnabled(greenPage);
            Properties properties = new Properties();
            properties.put("IS_ROOT_KEY", String.valueOf(DeviceChecks.isRooted()));
            properties.put("IS_USER_USB_DEBUG_KEY", String.valueOf(DeviceChecks.adbFlag));
            properties.put("IS_WIFI_PROXY_KEY", String.valueOf(DeviceChecks.proxyFlag));
            properties.put("IS_VPN_KEY", String.valueOf(DeviceChecks.networkFlag));
            properties.put("IS_OPEN_DEVELOPMENT_SETTING_KEY", String.valueOf(DeviceChecks.devSettingsFlag));
            properties.put("REDIRECT_TYPE_KEY", String.valueOf(0));
            traceAppEvent("CHEATING_USER_STATUS_KEY", properties);
        } catch (Exception e) {
        }
        prepareMaxAd(greenKey, "YOUR_MAX_AD_UNIT_ID");
        traceAppEvent("B_LAUNCH_GAME_KEY", new Properties());
        Properties properties = new Properties();
        properties.put("REDIRECT_TYPE_KEY", defaultRedirectType);
        traceAppEvent("GAME_LAUNCH_KEY", properties);
        isInitialized = true;
    }

    public static void pauseGame(long sessionStartTime) {
        Properties properties = new Properties();
        long sessionDuration = System.currentTimeMillis() - sessionStartTime;
        properties.put("DURATION_KEY", String.valueOf(sessionDuration));
        properties.put("PAGE_ID_KEY", "P_HOME_KEY");
        properties.put("REDIRECT_TYPE_KEY", defaultRedirectType);
        traceAppEvent("B_LEAVE_PAGE_KEY", properties);
        Properties properties2 = new Properties();
        properties2.put("DURATION_KEY", String.valueOf(sessionDuration));
        properties2.put("PAGE_ID_KEY", "P_HOME_KEY");
        traceAppEvent("B_LEAVE_PAGE_KEY", properties2);
    }

    public static void prepareGame(int extra, Cocos2dxActivity activity) {
        greenPage = activity;
        flag = extra;
        if (activity == null) {
            throw new RuntimeException("");
        }
        // Query the install referrer until it has been stored once
        if (!activity.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE).getBoolean("SAGA_GP_REFER_STATUS_KEY", false)) {
            CountDownTimer timer = SharedState.referrerTimer;
            if (timer != null) {
                timer.cancel();
            }
            try {
                if (SharedState.referrerAttempts <= 2 && !SharedState.referrerRead) {
                    if (SharedState.referrerClient == null) {
                        SharedState.referrerClient = InstallReferrerClient.newBuilder(activity).build();
                    }
                    SharedState.referrerClient.startConnection(new ReferrerListener(activity));
                }
            } catch (Exception e) {
            }
            (SharedState.referrerTimer = new ReferrerTimer(activity)).start();
        }
    }

    private static void prepareMaxAd(String key, String unitId) {
        greenPage.runOnUiThread(() -> {
            traceAppEvent("MAX_INIT_KEY", null);
            Context context = GameDefine.greenPage;
            MaxAdUnit adUnit = new MaxAdUnit(unitId);
            if (TextUtils.isEmpty(key) || RewardedAds.sdkInitialized || context == null) {
                return;
            }
            try {
                AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(key, context);
                builder.setMediationProvider("max");
                ArrayList<String> unitIdsList = new ArrayList<>();
                if (!TextUtils.isEmpty(unitId)) {
                    unitIdsList.add(unitId);
                }
                builder.setAdUnitIds(unitIdsList);
                AppLovinSdk.getInstance(context.getApplicationContext()).initialize(builder.build(), new SdkInitListener(adUnit));
            } catch (Exception e) {
            }
        });
    }

    private static String pullAppData(String greenKey) {
        String country = "";
        initializeGreenApp(greenKey);
        try {
            JSONObject appData = new JSONObject();
            String versionName;
            try {
                String packageName = DeviceInfo.context.getPackageName();
                versionName = DeviceInfo.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (Exception ex) {
                ex.printStackTrace();
                versionName = "";
            }
            appData.put("VERSION_NAME_KEY", versionName);
            appData.put("PHONE_MODEL_KEY", Build.MODEL);
            appData.put("SYSTEM_VERSION_KEY", Build.VERSION.RELEASE);
            appData.put("PACKAGE_NAME_KEY", DeviceInfo.context.getPackageName());
            if (TextUtils.isEmpty(SharedState.advertisingId)) {
                SharedState.readAdvertisingId(greenPage);
            }
            String oaid = SharedState.advertisingId;
            appData.put("OAID_KEY", oaid == null ? "" : oaid);
            appData.put("PHONE_MANUFACTURER_KEY", DeviceInfo.manufacturer());
            appData.put("PHONE_BRAND_KEY", Build.BRAND);
            appData.put("NETWORK_OPERATOR_KEY", "");
            if (SharedState.limitAdTracking == -1) {
                SharedState.readAdvertisingId(greenPage);
            }
            appData.put("LAT_KEY", String.valueOf(SharedState.limitAdTracking));
            String language = "ID";
            try {
                language = DeviceInfo.context.getResources().getConfiguration().locale.getLanguage();
            } catch (Exception ignored) {
            }
            appData.put("LG_KEY", language);
            String androidId = DeviceInfo.androidId;
            appData.put("ANDROID_ID_KEY", androidId == null ? "" : androidId);
            String deviceId = "";
            try {
                deviceId = DeviceInfo.deviceId.toString();
            } catch (Exception ignored) {
            }
            appData.put("DEVICE_ID_KEY", deviceId);
            appData.put("DEVICE_SERIAL_KEY", "");
            appData.put("DEVICE_TYPE_KEY", DeviceInfo.manufacturer());
            appData.put("DISPLAY_HYPOTENUSE_KEY", DeviceInfo.diagonal);
            appData.put("DISPLAY_METRICS_KEY", DeviceInfo.resolution);
            appData.put("BOX_PKG_NAME_KEY", DeviceInfo.context.getPackageName());
            try {
                country = DeviceInfo.context.getResources().getConfiguration().locale.getCountry();
                if ("gb".equalsIgnoreCase(country)) {
                    country = "UK";
                }
            } catch (Exception ignored) {
            }
            appData.put("LOCAL_COUNTRY_KEY", country);
            appData.put("NETWORK_TYPE_KEY", DeviceInfo.connectionType(greenPage));
            appData.put("EXTRA_KEY", String.valueOf(flag));
            appData.put("SDK_VERSION_NAME_KEY", "4.4.2");
            appData.put("OS_NAME_KEY", "android");
            appData.put("CHANNEL_NAME_KEY", "google");
            appData.put("DEVICE_STATUS_KEY", DeviceChecks.buildReport(greenPage));
            return GameEntry.format(appData.toString());
        } catch (Exception ex) {
            try {
                JSONObject failData = new JSONObject();
                failData.put("FAIL_KEY", ex.getMessage());
                return GameEntry.format(failData.toString());
            } catch (Exception ignored) {
                return GameEntry.format("{}");
            }
        }
    }

    public static void resumeGame() {
        greenPage.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.sagaBase.gameResumed()"));
        if (isInitialized) {
            Properties properties = new Properties();
            properties.put("PAGE_ID_KEY", "P_HOME_KEY");
            properties.put("REDIRECT_TYPE_KEY", defaultRedirectType);
            traceAppEvent("B_ENTER_PAGE_KEY", properties);
            Properties properties2 = new Properties();
            properties2.put("PAGE_ID_KEY", "P_HOME_KEY");
            traceAppEvent("B_ENTER_PAGE_KEY", properties2);
            GameEntry.handleAllEvents(greenPage);
            return;
        }
        SharedState.mainHandler.postDelayed(() -> {
            Properties properties = new Properties();
            properties.put("PAGE_ID_KEY", "P_HOME_KEY");
            properties.put("REDIRECT_TYPE_KEY", defaultRedirectType);
            traceAppEvent("B_ENTER_PAGE_KEY", properties);
            Properties properties2 = new Properties();
            properties2.put("PAGE_ID_KEY", "P_HOME_KEY");
            traceAppEvent("B_ENTER_PAGE_KEY", properties2);
            GameEntry.handleAllEvents(greenPage);
        }, 3000L);
    }

    public static void setMaxAd(long currentTime, String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        RewardedAds.loadOrShow(greenPage, String.valueOf(currentTime), adId, null, true);
    }

    public static String setTile(String s1, String command, String s3) {
        String str;
        String[] split = GameEntry.parse(command).split(",");
        try {
            if ("pullAppData".equals(split[0])) {
                str = pullAppData(split[1]);
            } else if ("viewMaxAd".equals(split[0])) {
                viewMaxAd(Long.parseLong(split[1]), split[2]);
                str = null;
            } else if ("setAdjustSdk".equals(split[0])) {
                String token = split.length > 1 ? split[1] : "";
                String urlStrategyCode = split.length > 2 ? split[2] : "";
                String fbAppId = split.length > 3 ? split[3] : "";
                GameEntry.setAdjustSdk(token, urlStrategyCode, fbAppId, greenPage);
                str = null;
            } else if ("trackAdjustEvent".equals(split[0])) {
                String eventName = split.length > 1 ? split[1] : "";
                String eventToken = split.length > 2 ? split[2] : "";
                String partnerParams = split.length > 3 ? split[3] : "";
                GameEntry.trackAdjustEvent(eventName, eventToken, partnerParams, greenPage);
                str = null;
            } else {
                str = "getScreenParameters".equals(split[0]) ? String.valueOf(GameEntry.notchHeight) : null;
            }
        } catch (Exception e) {
            str = null;
        }
        return str != null ? str : "";
    }

    public static void stopGame() {
        GameEntry.handleAllEvents(greenPage);
    }

    public static void traceAppEvent(String eventName, Properties props) {
        if (greenPage == null) {
            return;
        }
        greenPage.runOnGLThread(() -> {
            try {
                JSONObject event = new JSONObject();
                event.put("EVENT_NAME_KEY", eventName);
                if (props != null) {
                    JSONObject data = new JSONObject(props);
                    event.put("DATA_KEY", data);
                    String redirect = data.optString("REDIRECT_TYPE_KEY", "");
                    if (!TextUtils.isEmpty(redirect)) {
                        event.put("REDIRECT_TYPE_KEY", redirect);
                    }
                }
                Cocos2dxJavascriptJavaBridge.evalString("window.sagaBase.traceAppEvent('" + GameEntry.format(event.toString()) + "')");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private static void viewMaxAd(long timestamp, String greenAd) {
        if (TextUtils.isEmpty(greenAd)) {
            return;
        }
        greenPage.runOnUiThread(() -> {
            try {
                traceAppEvent("B_SHOW_REWARD_VO_KEY", null);
                RewardedAds.loadOrShow(greenPage, String.valueOf(timestamp), greenAd, new RewardedShowListener(timestamp, greenAd), false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }
}
