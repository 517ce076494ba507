// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tds.tapdb.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class TapDB {
    public static String user;
    public static final Map<String, JSONObject> events = new LinkedHashMap<>();

    public static void setUser(String userId) {
        user = userId;
    }

    public static void trackEvent(String name, JSONObject properties) {
        events.put(name, properties);
    }
}
