// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package cn.leancloud;

public class LCObject {
    protected String objectId;

    public String getObjectId() {
        return objectId;
    }
}
