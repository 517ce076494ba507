// Stand-in for the AppLog analytics SDK: it keeps and logs what it is given and sends nothing.
package lib.tracking.core;

public class AppLogConfig {
    public final String appId, channel;
    public AppLogFilter filter;
    public boolean playEnabled, abEnabled, autoStart, autoTrackEnabled, logEnabled;
    public String statsName;

    public AppLogConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
