// Stand-in for the AppLog SDK's game helper: it reports the "register" event to the default logger.
package lib.tracking.game;

import java.util.Collections;

import lib.tracking.core.Analytics;
import lib.tracking.core.log.ReportHelper;
import lib.tracking.util.BooleanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("method", method);
            obj.put("is_success", BooleanHelper.format(success));
            Analytics.defaultLogger.onEvent("register", obj, 1);
        } catch (JSONException e) {
            ReportHelper.getInstance().error(Collections.singletonList("GameReportHelper"), "JSON handle failed", e);
        }
    }
}
