/*
 * Holds the Umeng and TopOn app keys as compile-time string constants.
 */
package app.mini.core.keys;

public class AppKeys {
    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static final String topOnAppKey = "YOUR_TOPON_APP_KEY";
}
