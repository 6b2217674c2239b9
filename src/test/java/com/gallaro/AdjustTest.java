package com.gallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;

import org.json.JSONObject;
import org.junit.Test;

public class AdjustTest extends GameCase {

    @Test
    public void adjustStartsOnceWithATokenAndTracksEvents() throws Exception {
        launch();
        tile("trackAdjustEvent,TUTORIAL_DONE,ev7,");
        idle(1);
        assertEquals("", events("TUTORIAL_DONE").get(0).getString("AJ_ID_KEY"));

        tile("setAdjustSdk,,IN,fb1");
        idle(1);
        assertTrue(events("INIT_AJ_KEY").isEmpty());

        tile("setAdjustSdk,tok123,IN,fb1");
        tile("setAdjustSdk,tok123,IN,fb1");
        idle(1);
        assertEquals(1, events("INIT_AJ_KEY").size());
        JSONObject attribution = events("AJ_ATTRIBUTION_KEY").get(0);
        assertEquals(Adjust.getAdid(), attribution.getString("AJ_ID_KEY"));
        assertEquals("Organic", attribution.getString("AJ_NETWORK_KEY"));
        assertEquals("true", attribution.getString("AJ_FIRST_INIT_KEY"));
        assertEquals(1, events("AJ_ATTRIBUTION_KEY").size());

        tile("trackAdjustEvent,LEVEL_UP,ev42,{\"level\":\"3\"}");
        idle(1);
        JSONObject event = events("LEVEL_UP").get(0);
        assertEquals(Adjust.getAdid(), event.getString("AJ_ID_KEY"));
        assertEquals("ev42", event.getString("NEW_CALLBACK_EVENTS_TOKEN_KEY"));
    }
}
