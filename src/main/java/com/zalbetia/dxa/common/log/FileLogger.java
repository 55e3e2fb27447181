/*
 * Contract to append log messages and to switch file logging on or off.
 */
package com.zalbetia.dxa.common.log;

import org.jetbrains.annotations.NotNull;

public abstract interface FileLogger {
   void addLog(@NotNull String message);

   void enableFileLogger(boolean enabled);
}
