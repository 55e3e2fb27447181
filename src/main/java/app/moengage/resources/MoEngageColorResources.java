/*
 * Holds one int constant, which the compiler inlines into any class that reads it.
 */
package app.moengage.resources;

public final class MoEngageColorResources {
  public static final int com_moengage_push_notification_color = 0x7f060084;
}
