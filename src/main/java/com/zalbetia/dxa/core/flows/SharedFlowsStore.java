/*
 * Owns two Long shared flows, for screenshots and scrolls, each returned by a getter so all
 * callers share one instance.
 */
package com.zalbetia.dxa.core.flows;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

public final class SharedFlowsStore {
   /**
    * Replay of 1 keeps the latest value for new collectors; with no extra buffer and SUSPEND, emit
    * waits while slow subscribers catch up.
    */
   @NotNull
   private final MutableSharedFlow<Long> screenshotsMutableSharedFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
   @NotNull
   private final MutableSharedFlow<Long> scrollsMutableSharedFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

   @NotNull
   public final MutableSharedFlow<Long> getScreenshotsMutableSharedFlow() {
      return this.screenshotsMutableSharedFlow;
   }

   @NotNull
   public final MutableSharedFlow<Long> getScrollsMutableSharedFlow() {
      return this.scrollsMutableSharedFlow;
   }
}
