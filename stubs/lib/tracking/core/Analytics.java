// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core;

public class Analytics {
    public static AppLogger defaultLogger = new AppLogger();
    public static boolean initialized;
}
