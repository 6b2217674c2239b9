// Stand-in for the Cocos2d-x engine's bridge to the game's JavaScript. No JS engine runs here: each
// script goes to the log under the tag "Cocos2dxJS", where a run can read what the game would receive.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
