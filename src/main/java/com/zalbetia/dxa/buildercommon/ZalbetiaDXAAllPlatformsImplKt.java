/*
 * Holds one private long constant, zero, named as the invalid screen ID.
 */
package com.zalbetia.dxa.buildercommon;

public final class ZalbetiaDXAAllPlatformsImplKt {
    private static final long INVALID_SCREEN_ID = 0L;
}
