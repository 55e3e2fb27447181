/*
 * Names eleven int constants in a final class that holds nothing else. Their values run one apart,
 * from 2131232538 to 2131232548, in declaration order. As compile-time constants they are inlined
 * into the code that reads them, so callers must be recompiled after a value changes.
 */
package app.richpush;

public final class MoeRichPushDrawable {
  public static final int moe_rich_push_arrow_left = 2131232538;

  public static final int moe_rich_push_arrow_right = 2131232539;

  public static final int moe_rich_push_current_position = 2131232540;

  public static final int moe_rich_push_dark_cross = 2131232541;

  public static final int moe_rich_push_dark_indicator = 2131232542;

  public static final int moe_rich_push_dark_separator = 2131232543;

  public static final int moe_rich_push_indicator_background = 2131232544;

  public static final int moe_rich_push_light_cross = 2131232545;

  public static final int moe_rich_push_light_separator = 2131232546;

  public static final int moe_rich_push_other_items = 2131232547;

  public static final int moe_rich_push_progress_bar = 2131232548;
}
