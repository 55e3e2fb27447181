/*
 * Seven int constants; six run consecutively from 0x7f14029b to 0x7f1402a0, while the last is
 * written in decimal.
 */
package app.moengage.resources;

public final class MoEngageStringResources {
   public static final int com_moengage_cards_ui_date_format = 0x7f14029b;
   public static final int com_moengage_core_encryption_encoded_debug_key = 0x7f14029c;
   public static final int com_moengage_core_encryption_encoded_release_key = 0x7f14029d;

   public static final int com_moengage_core_environment = 0x7f14029e;
   public static final int com_moengage_core_integration_partner = 0x7f14029f;
   public static final int com_moengage_core_workspace_id = 0x7f1402a0;

   /**
    * Decimal and hex literals yield the same int type; only the notation differs.
    */
   public static final int moe_core_rich_landing_title = 2132019054;
}
