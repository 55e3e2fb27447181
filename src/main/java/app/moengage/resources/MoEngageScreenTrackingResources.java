/*
 * Three consecutive int constants, 0x7f030001 to 0x7f030003; as compile-time constants, changes
 * reach other classes only after recompiling them.
 */
package app.moengage.resources;

public final class MoEngageScreenTrackingResources {
    public static final int com_moengage_core_screen_tracking_opt_out_activities = 0x7f030001;
    public static final int com_moengage_core_screen_tracking_whitelisted_packages = 0x7f030002;
    public static final int com_moengage_inapp_display_opt_out_activities = 0x7f030003;
}
