// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tds.common.entities;

public class TapDBConfig {
    public boolean enable;
    public String channel, gameVersion;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
