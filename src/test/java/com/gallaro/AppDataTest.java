/*
 * Checks the JSON that pullAppData returns, and the events it triggers, on a Robolectric device
 * without Google Play services, root or VPN, and at the end without a network.
 */
package com.gallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import warrior.DeviceInfo;

public class AppDataTest extends GameCase {

    @Test
    public void pullAppDataReportsTheDeviceAndTheChecks() throws Exception {
        // Set before launch so the reported Android id is a known value rather than Robolectric's
        // default.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "a1b2c3");
        launch();
        // setTile's answer is encoded, and GameEntry.parse turns it back into JSON text.
        JSONObject data = new JSONObject(GameEntry.parse(tile("pullAppData,KEY")));
        idle(1);

        assertEquals(Build.MANUFACTURER, data.getString("PHONE_MANUFACTURER_KEY"));
        assertEquals(DeviceInfo.deviceId.toString(), data.getString("DEVICE_ID_KEY"));
        assertEquals("a1b2c3", data.getString("ANDROID_ID_KEY"));
        assertTrue(data.getString("DISPLAY_METRICS_KEY").matches("\\d+x\\d+"));
        assertTrue(data.getDouble("DISPLAY_HYPOTENUSE_KEY") > 0);
        assertEquals("com.solbebex.game", data.getString("PACKAGE_NAME_KEY"));
        // Without Play services the advertising id keeps its empty default and the
        // limit-ad-tracking flag keeps its -1, the values SharedState starts with.
        assertEquals("", data.getString("OAID_KEY"));
        assertEquals("-1", data.getString("LAT_KEY"));
        JSONObject status = data.getJSONObject("DEVICE_STATUS_KEY");
        assertEquals("0", status.getString("IO_KEY"));
        assertEquals("0", status.getString("ID_KEY"));

        JSONObject cheating = events("CHEATING_USER_STATUS_KEY").get(0);
        assertEquals("false", cheating.getString("IS_ROOT_KEY"));
        assertEquals("false", cheating.getString("IS_VPN_KEY"));
        JSONObject inited = call("gameInited");
        assertEquals("", inited.getString("OAID_KEY"));
        assertEquals(0, inited.getLong("REFERRER_TIMESTAMP_SERVER_KEY"));

        // With no active network, the network type is expected to be an empty string rather than
        // an error.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("", new JSONObject(GameEntry.parse(tile("pullAppData,KEY"))).getString("NETWORK_TYPE_KEY"));
    }
}
