package com.solbebex.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.gallaro.GameDefine;
import com.gallaro.GameEntry;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric and plays the game's part: it sends each setTile command given in
 * -Dcommands (separated by spaces), prints what setTile returns and every script sent to the game.
 * Not a test: it asserts nothing and only runs when named (-Dtest=Play).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    private int printed;

    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        printScripts();
        for (String command : System.getProperty("commands", "").split(" ")) {
            if (command.isEmpty()) {
                continue;
            }
            String answer = GameDefine.setTile("", GameEntry.format(command), "");
            System.out.println("setTile " + command + " -> " + answer);
            if (answer.startsWith("eyJ")) {
                System.out.println("  (decoded) " + GameEntry.parse(answer));
            }
            Thread.sleep(500);
            printScripts();
        }
    }

    private void printScripts() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        var scripts = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        for (; printed < scripts.size(); printed++) {
            String script = scripts.get(printed).msg;
            int start = script.indexOf('\'');
            System.out.println("game <- " + script);
            if (start > 0) {
                System.out.println("  (decoded) " + GameEntry.parse(script.substring(start + 1, script.lastIndexOf('\''))));
            }
        }
    }
}
