package com.zalbetia.dxa.core.screen.stores;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Class to store collection that talks about the current relation between an index and the screen.
 * The class will keep a map between screen and its index and a counter
 * to increase the current index in order to be used in a new screen
 */
public final class ScreenIndexesStore {
   private int counter;
   @NotNull
   private final ConcurrentHashMap<Long, Integer> indexByScreen = new ConcurrentHashMap<>();

   /**
    * Each call takes the next counter value, so a repeated vId is overwritten with a new, higher
    * index.
    */
   public final void put(long vId) {
      ++this.counter;
      Long screenId = vId;
      int index = this.counter;
      this.indexByScreen.put(screenId, index);
   }

   public final void clean() {
      this.indexByScreen.clear();
   }

   public final void clear(long vId) {
      this.indexByScreen.remove(vId);
   }

   /**
    * Only restarts numbering; stored entries keep their indexes until clean is called.
    */
   public final void reset() {
      this.counter = 0;
   }

   /**
    * Null when the screen has no index.
    */
   public final Integer get(long vId) {
      return this.indexByScreen.get(vId);
   }

   /**
    * Returns the live map, not a copy; later changes show through.
    */
   @NotNull
   public final Map<Long, Integer> get() {
      return this.indexByScreen;
   }
}
