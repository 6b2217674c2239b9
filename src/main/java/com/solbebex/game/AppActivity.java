package com.solbebex.game;

import android.os.Bundle;

import com.gallaro.GameEntry;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's activity: it hosts the game and tells GameEntry when it starts, shows, hides and ends.
 */
public class AppActivity extends Cocos2dxActivity {

    private long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEntry.enterMain(0, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        GameEntry.foreground(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameEntry.background(resumeTime, this);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            GameEntry.exitGame(0, this);
        }
        super.onDestroy();
    }
}
