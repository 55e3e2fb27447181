package com.zalbetia.dxa.data.api;

public final class RetryPolicy {
   public static final RetryPolicy INSTANCE;

   /**
    * Only 500, 502, 503 and 504 are retried; 501, 4xx and all other codes are not.
    */
   public final boolean shouldRetry(int statusCode) {
      boolean retry;
      switch(statusCode) {
      case 500:
      case 502:
      case 503:
      case 504:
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
