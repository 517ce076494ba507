// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public Context context;
    public String clientId, clientToken, serverUrl;
    public int regionType;
    public TapDBConfig dbConfig;
    public TapAntiAddictionConfig antiAddictionConfig;

    public static class Builder {
        private final TapConfig config = new TapConfig();

        public Builder withAppContext(Context context) { config.context = context; return this; }
        public Builder withClientId(String clientId) { config.clientId = clientId; return this; }
        public Builder withClientToken(String clientToken) { config.clientToken = clientToken; return this; }
        public Builder withServerUrl(String serverUrl) { config.serverUrl = serverUrl; return this; }
        public Builder withRegionType(int regionType) { config.regionType = regionType; return this; }
        public Builder withTapDBConfig(TapDBConfig dbConfig) { config.dbConfig = dbConfig; return this; }
        public Builder withAntiAddictionConfig(TapAntiAddictionConfig antiAddictionConfig) { config.antiAddictionConfig = antiAddictionConfig; return this; }
        public TapConfig build() { return config; }
    }
}
