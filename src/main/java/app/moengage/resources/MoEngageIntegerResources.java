/*
 * Four consecutive int constants, 0x7f0b0005 through 0x7f0b0008, one per name; as compile-time
 * constants they are inlined into readers.
 */
package app.moengage.resources;

public final class MoEngageIntegerResources {
  public static final int com_moengage_core_data_center = 0x7f0b0005;
  public static final int com_moengage_core_log_level = 0x7f0b0006;
  public static final int com_moengage_core_periodic_data_sync_interval = 0x7f0b0007;
  public static final int com_moengage_push_notification_token_retry_interval = 0x7f0b0008;
}
