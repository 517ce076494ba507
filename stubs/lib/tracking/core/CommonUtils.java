// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core;

public class CommonUtils {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
