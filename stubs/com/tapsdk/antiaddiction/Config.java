// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tapsdk.antiaddiction;

public class Config {
    public String clientId;
    public boolean showSwitchAccount;

    public static class Builder {
        private final Config config = new Config();

        public Builder withClientId(String clientId) { config.clientId = clientId; return this; }
        public Builder showSwitchAccount(boolean show) { config.showSwitchAccount = show; return this; }
        public Config build() { return config; }
    }
}
