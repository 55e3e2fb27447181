/*
 * Constants: default content length 0, unknown length -1, an empty query-params string and the "?"
 * delimiter.
 */
package com.zalbetia.dxa.core.networking;

import org.jetbrains.annotations.NotNull;

public final class DXANetworkInterceptorKt {
   private static final long DEFAULT_CONTENT_LENGTH = 0L;
   private static final long UNKNOWN_CONTENT_LENGTH = -1L;

   @NotNull
   private static final String EMPTY_QUERY_PARAMS = "";

   @NotNull
   private static final String QUERY_PARAM_DELIMITER = "?";
}
