// Stand-in for the Umeng analytics SDK: it keeps what it is given and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
