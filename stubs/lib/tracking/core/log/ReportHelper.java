// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core.log;

import android.util.Log;

import java.util.List;

public class ReportHelper {
    private static final ReportHelper instance = new ReportHelper();

    public static ReportHelper getInstance() {
        return instance;
    }

    public void error(List<String> tags, String message, Throwable throwable) {
        Log.e(String.join(",", tags), message, throwable);
    }
}
