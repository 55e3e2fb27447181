/*
 * Five int constants; four run consecutively from 0x7f170002 to 0x7f170005, and the last is given
 * in decimal.
 */
package app.moengage.resources;

public final class MoEngageXmlResources {
  public static final int com_moengage_backup_descriptor = 0x7f170002;
  public static final int com_moengage_backup_descriptor_encrypted = 0x7f170003;
  public static final int com_moengage_data_extraction_rules = 0x7f170004;
  public static final int com_moengage_data_extraction_rules_encrypted = 0x7f170005;

  public static final int moengage_file_path = 2132213769;

}
