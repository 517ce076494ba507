// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core.config;

import lib.tracking.core.AppLogFilter;

public class AppLogDefaults {
    public static final AppLogFilter DEFAULT_FILTER = new AppLogFilter();
}
