// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.core.api;

public class AdError {
    public final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code: " + code + ", desc: " + desc;
    }
}
