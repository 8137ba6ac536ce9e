/*
 * Holds one screenshot URL. getUrls builds a fixed list of four screenshots from the screenshot_1
 * to screenshot_4 fields of a JSON object. getDefault gives five screenshots with no URL.
 */
package com.welrilix.mobitechstore.objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Screenshot {
    private String url;

    public Screenshot() {

    }

    public Screenshot(String url) {

        if (url != null)
        {
            // Removes every backslash, so an escaped "\/" in a URL becomes "/".
            url = url.replace("\\", "");
        }
        // The trim runs outside the null check, so a null url throws NullPointerException.
        this.url = url.trim();
    }

    public static List<Screenshot> getDefault() {
        List<Screenshot> list = new ArrayList<>();

        // Each entry keeps a null url.
        for (int i=0; i<5; i++)
            list.add(new Screenshot());

        return list;
    }

    public String getUrl() {
        return url;
    }

    /**
     * optString gives an empty string for a missing key, so an absent screenshot still takes its
     * slot with an empty url, which the adapter shows as the placeholder.
     */
    public static List<Screenshot> getUrls(JSONObject jResp) {
        List<Screenshot> list;

        try {
            list = new ArrayList<>();

            list.add(new Screenshot(jResp.optString("screenshot_1")));
            list.add(new Screenshot(jResp.optString("screenshot_2")));
            list.add(new Screenshot(jResp.optString("screenshot_3")));
            list.add(new Screenshot(jResp.optString("screenshot_4")));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null rather than a partial list.
            list = null;
        }

        return list;
    }
}
