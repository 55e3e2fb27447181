package com.zalbetia.dxa.core.flows;

import flow.EventFlows;
import flow.MutableEventFlow;

import org.jetbrains.annotations.NotNull;

public final class SharedFlowsStore {
   @NotNull
   private final MutableEventFlow<Long> screenshotsMutableSharedFlow = EventFlows.createMutableEventFlow(1, 0, null, 6, null);
   @NotNull
   private final MutableEventFlow<Long> scrollsMutableSharedFlow = EventFlows.createMutableEventFlow(1, 0, null, 6, null);

   @NotNull
   public final MutableEventFlow<Long> getScreenshotsMutableSharedFlow() {
      return this.screenshotsMutableSharedFlow;
   }

   @NotNull
   public final MutableEventFlow<Long> getScrollsMutableSharedFlow() {
      return this.scrollsMutableSharedFlow;
   }
}
