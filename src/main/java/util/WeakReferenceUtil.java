package util;

import java.lang.ref.WeakReference;

/** Reads a weak reference that may itself be null. */
public final class WeakReferenceUtil {
    private WeakReferenceUtil() {
    }

    public static <T> T get(WeakReference<T> ref) {
        return ref == null ? null : ref.get();
    }
}
