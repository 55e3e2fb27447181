/*
 * A stateless singleton that decides from an HTTP status code whether a request is worth retrying.
 */
package com.zalbetia.dxa.data.api;

import java.net.HttpURLConnection;

public final class RetryPolicy {
   public static final RetryPolicy INSTANCE;

   public final boolean shouldRetry(int statusCode) {
      boolean retry;
      switch(statusCode) {
      // Only 500, 502, 503 and 504 retry; every other code, including 4xx client errors and 2xx
      // successes, yields false.
      case HttpURLConnection.HTTP_INTERNAL_ERROR:
      case HttpURLConnection.HTTP_BAD_GATEWAY:
      case HttpURLConnection.HTTP_UNAVAILABLE:
      case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
         retry = true;
         break;
      default:
         retry = false;
      }

      return retry;
   }

   private RetryPolicy() {
   }

   static {
      RetryPolicy instance = new RetryPolicy();
      INSTANCE = instance;
   }
}
