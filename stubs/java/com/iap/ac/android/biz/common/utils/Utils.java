// Stand-in for com.iap.ac.android.biz.common.utils.Utils (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.utils;

public final class Utils {
    private Utils() {
    }

    public static boolean checkClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
