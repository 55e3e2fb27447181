/*
 * Int constants, one per flag name, in a final class with no methods. Each is a compile-time
 * constant, so javac copies its value into any class that reads it, and a change here reaches
 * those classes only once they are recompiled.
 */
package app.moengage.resources;

public final class MoEngageBooleanResources {
  /**
   * Values rise by one per line from here to 0x7f050016, and every value in the class is distinct,
   * so each name maps to exactly one number.
   */
  public static final int com_moengage_cards_ui_swipe_refresh_enabled = 0x7f050002;
  public static final int com_moengage_core_background_data_sync_enabled = 0x7f050003;
  public static final int com_moengage_core_carrier_tracking_enabled = 0x7f050004;
  public static final int com_moengage_core_device_attribute_tracking_enabled = 0x7f050005;
  public static final int com_moengage_core_file_based_initialisation_enabled = 0x7f050006;
  public static final int com_moengage_core_jwt_authorization_enabled = 0x7f050007;
  public static final int com_moengage_core_log_enabled_for_release_build = 0x7f050008;
  public static final int com_moengage_core_network_encryption_enabled = 0x7f050009;
  public static final int com_moengage_core_periodic_data_sync_enabled = 0x7f05000a;
  public static final int com_moengage_core_screen_tracking_package_filtering_enabled = 0x7f05000b;
  public static final int com_moengage_core_should_cache_connection = 0x7f05000c;
  public static final int com_moengage_core_storage_encryption_enabled = 0x7f05000d;
  public static final int com_moengage_core_user_registration_enabled = 0x7f05000e;
  public static final int com_moengage_fcm_registration_enabled = 0x7f05000f;
  public static final int com_moengage_inapp_show_in_new_activity_enabled = 0x7f050010;
  public static final int com_moengage_push_building_back_stack_enabled = 0x7f050011;
  public static final int com_moengage_push_direct_posting_for_heads_up_enabled = 0x7f050012;
  public static final int com_moengage_push_kit_registration_enabled = 0x7f050013;
  public static final int com_moengage_push_large_icon_display_enabled = 0x7f050014;
  public static final int com_moengage_push_multiple_notification_in_drawer_enabled = 0x7f050015;
  public static final int com_moengage_rtt_background_sync_enabled = 0x7f050016;
  /**
   * The values jump from 0x7f050016 to 0x7f05001b here, so these last two do not continue the run
   * above.
   */
  public static final int moeIsLand = 0x7f05001b;
  public static final int moeIsTablet = 0x7f05001c;
}
