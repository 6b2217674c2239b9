/*
 * Checks how the app reads the install referrer through a fake client placed in
 * SharedState.referrerClient before launch. A successful read is stored, traced and later handed
 * to the game. A refused connection is retried until three tries in all, and a dropped connection
 * is traced as a failure. The fake answers synchronously inside startConnection, so each outcome
 * is visible after the main looper idles.
 */
package com.gallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.json.JSONObject;
import org.junit.Test;

import warrior.Prefs;
import warrior.SharedState;

/** The referrer service's part is played here: no Play Store runs under test. */
public class ReferrerTest extends GameCase {

    /** Answers each connection with the given code, or drops it when the code is null. */
    static final class PlayStore extends InstallReferrerClient {
        /**
         * An InstallReferrerResponse code such as OK or SERVICE_UNAVAILABLE. Null makes the
         * service disconnect instead of finishing setup.
         */
        final Integer code;
        /**
         * Counts startConnection calls, which is how the tests measure retries.
         */
        int connections;

        PlayStore(Integer code) {
            this.code = code;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            connections++;
            if (code == null) {
                listener.onInstallReferrerServiceDisconnected();
            } else {
                listener.onInstallReferrerSetupFinished(code);
            }
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            // These bundle keys are the ones ReferrerDetails reads, so the app receives a
            // referrer, a click time and an install-begin time as the Play Store would give them.
            Bundle bundle = new Bundle();
            bundle.putString("install_referrer", "utm_source=ads");
            bundle.putLong("referrer_click_timestamp_server_seconds", 1700000100L);
            bundle.putLong("install_begin_timestamp_server_seconds", 1700000200L);
            bundle.putString("install_version", "1.0");
            return new ReferrerDetails(bundle);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void endConnection() {
        }
    }

    @Test
    public void aReadReferrerIsStoredTracedAndHandedToTheGame() throws Exception {
        PlayStore store = new PlayStore(InstallReferrerClient.InstallReferrerResponse.OK);
        SharedState.referrerClient = store;
        launch();
        idle(60);

        assertEquals(1, store.connections);
        assertEquals("utm_source=ads", Prefs.getString(activity, "SAGA_GP_REFER_LINK_KEY", ""));
        JSONObject traced = events("GET_REFERRER_KEY").get(0);
        assertEquals("1700000100", traced.getString("REFERRER_CLICK_SERVER_TIME_KEY"));

        // Clears the fields the first read filled, so the values the game receives after
        // pullAppData are not just what those fields held.
        SharedState.referrerUrl = null;
        SharedState.referrerClickServerTime = 0;
        SharedState.installServerTime = 0;
        tile("pullAppData,KEY");
        JSONObject inited = call("gameInited");
        assertEquals("utm_source=ads", inited.getString("REFERRER_URL_KEY"));
        assertEquals(1700000100L, inited.getLong("REFERRER_TIMESTAMP_SERVER_KEY"));
        assertEquals(1700000200L, inited.getLong("INSTALL_TIMESTAMP_SERVER_KEY"));
    }

    @Test
    public void anUnreadReferrerIsTriedThreeTimesInAll() throws Exception {
        PlayStore store = new PlayStore(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);
        SharedState.referrerClient = store;
        launch();
        idle(60);

        assertEquals(3, store.connections);
        assertEquals(3, events("GOOGLE_CONNECT_CODE_KEY").size());
        // SERVICE_UNAVAILABLE is code 1 in InstallReferrerResponse, traced as its decimal string.
        assertEquals("1", events("GOOGLE_CONNECT_CODE_KEY").get(0).getString("RESPONSE_CODE_KEY"));
        assertTrue(events("GET_REFERRER_KEY").isEmpty());
    }

    @Test
    public void aLostConnectionIsTraced() throws Exception {
        SharedState.referrerClient = new PlayStore(null);
        launch();
        idle(1);

        assertTrue(events("GOOGLE_CONNECT_CODE_KEY").isEmpty());
        // The failure event's data holds exactly one field.
        assertEquals(1, events("GOOGLE_CONNECT_FAIL_KEY").get(0).length());
    }
}
