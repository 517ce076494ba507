// Stand-in for MMKV: its native library can't load on the host JVM. It only makes its root folder.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
