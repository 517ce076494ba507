// Stand-in for the AppLog SDK's game helper, under the name the game screen calls: it keeps
// the exit toast and reports the "register" event to the default logger.
package c.c.a;

import android.widget.Toast;

import java.util.Collections;

import lib.tracking.core.Analytics;
import lib.tracking.core.log.ReportHelper;
import lib.tracking.util.BooleanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    public static Toast c_4;

    public static void L(String method, boolean success) {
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
