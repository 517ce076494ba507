// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.core.api;

public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}
