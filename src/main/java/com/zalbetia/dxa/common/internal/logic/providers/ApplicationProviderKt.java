/*
 * Caches the process Application and, once one becomes known, runs and drains the pending
 * listeners held by ApplicationProvider. The cache is filled either through the setter or by
 * getApplication, which falls back to a reflective lookup when nothing is cached. Each listener is
 * removed right after it is invoked, so a registered listener fires once and is then dropped.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplicationProviderKt {
   public static Application cachedApplication;

   /**
    * Storing null clears the cache and leaves the listener list untouched; a non-null value fires
    * every pending listener in iteration order.
    */
   public static final void _access$set_appliation(Application application) {
      cachedApplication = application;
      if (application != null) {
         Iterator<Function1<Application, Unit>> iterator = ApplicationProvider.INSTANCE.getApplicationListeners$dxa_android_common_release().iterator();

         while(iterator.hasNext()) {
            iterator.next().invoke(application);
            // Removing through the iterator keeps the list consistent while it is drained, where
            // removing from the list directly would break the iteration.
            iterator.remove();
         }
      }
   }

   // Without a cached application, the current one is looked up through ActivityThread.currentApplication().
   public static final Application getApplication() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      Application application = cachedApplication;
      if (application == null) {
         Object current = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
         Context context;
         // A reflection result that is not a Context, including null, makes the lookup return null
         // and leaves the cache empty.
         if (current instanceof Context) {
            context = (Context)current;
         } else {
            context = null;
         }

         if (context instanceof Application) {
            application = (Application)context;
            cachedApplication = application;
            // Pending listeners run once on a fresh lookup, just as in the setter.
            if (application != null) {
               Iterator<Function1<Application, Unit>> iterator = ApplicationProvider.INSTANCE.getApplicationListeners$dxa_android_common_release().iterator();

               while(iterator.hasNext()) {
                  iterator.next().invoke(application);
                  iterator.remove();
               }
            }
         } else {
            application = null;
         }
      }

      return application;
   }
}
