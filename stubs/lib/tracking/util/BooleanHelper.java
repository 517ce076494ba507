// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.util;

import android.util.Log;

public class BooleanHelper {
    public static boolean checkFlag(boolean flag, String message) {
        if (flag) {
            Log.w("AppLog", message);
        }
        return flag;
    }

    public static String format(boolean value) {
        return value ? "yes" : "no";
    }
}
