// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core;

public class AppLogFilter {
}
