// Stand-in for the Google Analytics v3 hit builder: collects the hit's parameters; a null value
// leaves its parameter out.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
    private static final String[][] CAMPAIGN = {
        {"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
        {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}};
    private final Map<String, String> map = new LinkedHashMap<>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", value == null ? null : value.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public MapBuilder set(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return this;
    }

    public MapBuilder setAll(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                set(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public MapBuilder setCampaignParamsFromUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri != null && uri.isHierarchical()) {
            for (String[] p : CAMPAIGN) {
                String value = uri.getQueryParameter(p[0]);
                if (value != null) {
                    set(p[1], value);
                }
            }
        }
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(map);
    }
}
