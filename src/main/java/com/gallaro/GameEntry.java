package com.gallaro;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import mage.CutoutInsetsListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import warrior.AdjustTracker;
import warrior.Prefs;

public class GameEntry {
    private static final String ADJUST = "adjust";
    private static final String AWARD_BACK_USER = "AWARD_BACK_USER";
    private static final String CHECK_DATE = "CHECK_DATE";
    public static int notchHeight = 0;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public static void background(long startTime, Context context) {
        GameDefine.pauseGame(startTime);
        if (startTime == -1) {
            new AlertDialog.Builder(context).setMessage(AWARD_BACK_USER).setPositiveButton("ok", (dialog, which) -> dialog.dismiss()).setNegativeButton("ignore", (dialog, which) -> dialog.dismiss()).create().show();
        }
    }

    public static void enterMain(int flag, Cocos2dxActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener());
        }
        GameDefine.prepareGame(flag, activity);
    }

    public static void exitGame(int daysToAdd, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd);
        Prefs.putString(context, CHECK_DATE, dateFormat.format(calendar.getTime()));
        GameDefine.destroyGame();
    }

    public static int foreground(Context context) {
        try {
            String savedTime = Prefs.getString(context, CHECK_DATE, "");
            if (!TextUtils.isEmpty(savedTime) && isBeforeToday(dateFormat.parse(savedTime))) {
                Prefs.putBoolean(context, AWARD_BACK_USER, true);
            }
        } catch (Exception ex) {
        }
        GameDefine.resumeGame();
        return 0;
    }

    public static String format(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static Calendar getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static void handleAllEvents(Cocos2dxActivity activity) {
        activity.runOnGLThread(() -> {
            try {
                Cocos2dxJavascriptJavaBridge.evalString("window.sagaBase.handleAllEvents()");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private static boolean isBeforeToday(Date parsedDate) {
        return parsedDate.before(getTodayDate().getTime());
    }

    public static String parse(String encodedString) {
        byte[] decodedBytes = Base64.decode(encodedString, Base64.NO_PADDING | Base64.NO_WRAP);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    public static void resetLocalPreference(Context context) {
        Prefs.putString(context, CHECK_DATE, dateFormat.format(getTodayDate().getTime()));
    }

    public static void setAdjustSdk(String token, String urlStrategyCode, String fbAppId, Cocos2dxActivity activity) {
        activity.runOnUiThread(() -> {
            try {
                AdjustTracker.start(activity, token, urlStrategyCode, fbAppId);
            } catch (Exception ignored) {
            }
        });
    }

    public static void trackAdjustEvent(String eventName, String eventToken, String partnerParams, Cocos2dxActivity activity) {
        activity.runOnUiThread(() -> {
            try {
                AdjustEvent adjustEvent = new AdjustEvent(eventToken);
                try {
                    JSONObject object = null;
                    if (!TextUtils.isEmpty(partnerParams)) {
                        object = new JSONObject(partnerParams);
                    }
                    if (object != null) {
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String rawKey = keys.next();
                            String value = object.optString(rawKey);
                            adjustEvent.addPartnerParameter(rawKey, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Adjust.trackEvent(adjustEvent);
                Properties properties = new Properties();
                try {
                    AdjustTracker.adid = Prefs.getString(activity, "AJ_ID_KEY", "");
                    if (TextUtils.isEmpty(AdjustTracker.adid)) {
                        AdjustTracker.adid = Adjust.getAdid();
                    }
                } catch (Exception ignore) {
                }
                properties.put("AJ_ID_KEY", AdjustTracker.adid == null ? "" : AdjustTracker.adid);
                properties.put("NEW_CALLBACK_EVENTS_TOKEN_KEY", eventToken);
                properties.put("EVENT_SOURCE_KEY", ADJUST);
                properties.put("REDIRECT_TYPE_KEY", String.valueOf(1));
                GameDefine.traceAppEvent(eventName, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
