package com.gallaro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.adjust.sdk.Adjust;
import com.solbebex.game.AppActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import warrior.AdjustTracker;
import warrior.DeviceInfo;
import warrior.RewardedAds;
import warrior.SharedState;

/**
 * Runs the app as its activity starts it and reads what reaches the game's JavaScript. The
 * classes keep their state in static fields, which outlive a test: each test starts them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {

    protected AppActivity activity;

    @Before
    public void resetState() throws Exception {
        SharedState.referrerUrl = null;
        SharedState.referrerClickServerTime = 0;
        SharedState.installServerTime = 0;
        SharedState.referrerTimer = null;
        SharedState.referrerAttempts = 0;
        SharedState.referrerRead = false;
        SharedState.referrerClient = null;
        SharedState.advertisingId = "";
        SharedState.limitAdTracking = -1;
        RewardedAds.sdkInitialized = false;
        RewardedAds.ads.clear();
        AdjustTracker.initialized = false;
        AdjustTracker.attributionReported = false;
        AdjustTracker.adid = null;
        DeviceInfo.initialized = false;
        Field gameInitialized = GameDefine.class.getDeclaredField("isInitialized");
        gameInitialized.setAccessible(true);
        gameInitialized.setBoolean(null, false);
        // The Adjust stand-in keeps the adid it gave; a new install has none.
        Field adjustAdid = Adjust.class.getDeclaredField("adid");
        adjustAdid.setAccessible(true);
        adjustAdid.set(null, null);
    }

    protected void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Sends one command as the game does, encoded, and returns setTile's answer. */
    protected static String tile(String command) {
        return GameDefine.setTile("", GameEntry.format(command), "");
    }

    protected static void idle(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The scripts the game received, oldest first. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Decodes the argument of the first script that calls the given function, waiting for it a while. */
    protected static JSONObject call(String function) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle(1);
            for (String script : scripts()) {
                if (script.startsWith("window.sagaBase." + function + "('")) {
                    return new JSONObject(GameEntry.parse(script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\''))));
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The data of each traced event of that name, oldest first. */
    protected static List<JSONObject> events(String name) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String script : scripts()) {
            if (script.startsWith("window.sagaBase.traceAppEvent('")) {
                JSONObject event = new JSONObject(GameEntry.parse(script.substring(31, script.length() - 2)));
                if (name.equals(event.getString("EVENT_NAME_KEY"))) {
                    events.add(event.optJSONObject("DATA_KEY"));
                }
            }
        }
        return events;
    }
}
