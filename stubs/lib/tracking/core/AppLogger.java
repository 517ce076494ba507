// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Events are kept by name, so sending one name twice keeps only the later params, and the level
 * argument is ignored.
 */
public class AppLogger {
    public AppLogConfig config;
    public final Map<String, Object> headers = new HashMap<>();
    public final Map<String, JSONObject> events = new LinkedHashMap<>();

    public void setEnableEvent(boolean enable) {
    }

    public void init(Context context, AppLogConfig config) {
        this.config = config;
    }

    public void setHeaderInfo(String key, Object value) {
        headers.put(key, value);
    }

    public void start() {
    }

    public void setEventListener(Object listener) {
    }

    public void onEvent(String name, JSONObject params) {
        events.put(name, params);
        Log.i("AppLog", name + " " + params);
    }

    public void onEvent(String name, JSONObject params, int level) {
        onEvent(name, params);
    }

    public void onActiveEvent(String name) {
        onEvent(name, new JSONObject());
    }
}
