/*
 * Unit tests for the static helpers of Screenshot and App. getUrls must read screenshot_1 to
 * screenshot_4 in key order, trim whitespace, turn escaped slashes into plain ones, and give an
 * empty string for a missing key. Screenshot.getDefault must hold five items, and App.getDefault
 * must hold between 2 and 31 on each of 50 calls.
 */
package com.welrilix.mobitechstore.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class ObjectsTest {

    @Test
    public void getUrlsReadsFourKeysInOrderCleaned() throws Exception {
        JSONObject json = new JSONObject()
                .put("screenshot_2", " https://example.com/2.png ")
                .put("screenshot_1", "https:\\/\\/example.com\\/1.png")
                .put("screenshot_4", "https://example.com/4.png");
        List<Screenshot> urls = Screenshot.getUrls(json);
        assertEquals(4, urls.size());
        assertEquals("https://example.com/1.png", urls.get(0).getUrl());
        assertEquals("https://example.com/2.png", urls.get(1).getUrl());
        // screenshot_3 is absent and comes back as an empty string, so the list keeps all four
        // positions.
        assertEquals("", urls.get(2).getUrl());
        assertEquals("https://example.com/4.png", urls.get(3).getUrl());
    }

    @Test
    public void defaultsHaveTheirSizes() {
        assertEquals(5, Screenshot.getDefault().size());
        for (int i = 0; i < 50; i++) {
            int size = App.getDefault().size();
            assertTrue(size >= 2 && size <= 31);
        }
    }
}
