/*
 * Four int constants written in decimal; they are consecutive, so 2131231417 through 2131231420
 * each belong to exactly one name.
 */
package app.moengage.resources;

public final class MoEngageDrawableResources {
    public static final int com_moengage_cards_ui_inbox_empty_image = 2131231417;
    public static final int com_moengage_cards_ui_place_holder_image = 2131231418;

    public static final int com_moengage_push_notification_large_icon = 2131231419;
    public static final int com_moengage_push_notification_small_icon = 2131231420;
}
