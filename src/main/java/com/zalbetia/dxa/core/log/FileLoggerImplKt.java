/*
 * Defines the ".txt" log file extension and the public "dxa.data" logs folder name.
 */
package com.zalbetia.dxa.core.log;

import org.jetbrains.annotations.NotNull;

public final class FileLoggerImplKt {
   @NotNull
   private static final String LOGS_FILE_EXTENSION = ".txt";

   @NotNull
   public static final String SESSION_LOGS_FOLDER = "dxa.data";
}
