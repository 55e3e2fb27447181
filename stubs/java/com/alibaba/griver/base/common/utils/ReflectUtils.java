// Stand-in for com.alibaba.griver.base.common.utils.ReflectUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static boolean classExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
