// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
