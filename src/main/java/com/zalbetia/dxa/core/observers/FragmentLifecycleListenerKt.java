/*
 * Private constants: a "." delimiter and an empty replacement string.
 */
package com.zalbetia.dxa.core.observers;

import org.jetbrains.annotations.NotNull;

public final class FragmentLifecycleListenerKt {
   @NotNull
   private static final String DELIMITER = ".";

   @NotNull
   private static final String REPLACEMENT = "";
}
