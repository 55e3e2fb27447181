/*
 * Collects 86 named int identifiers as public static final fields, with no methods that read or
 * change them. Fields whose declaration carries the value are compile-time constants that javac
 * copies into each class that reads them. The rest are blank finals that the static block fills
 * when the class is first initialized, so readers fetch those at run time. Taken together, the
 * values cover every integer from 0x7f0d03f6 to 0x7f0d044b exactly once.
 */
package app.richpush;

/**
 * Being final, the class can't be subclassed. It declares no constructor, so the default public
 * one exists, but an instance holds nothing because every field is static.
 */
public final class RichPushLayoutIds
{

    /**
     * Because the value is written in the declaration, javac inlines 0x7f0d042a into each class
     * that reads it. Changing it here without recompiling those classes leaves them holding the
     * old number.
     */
    public static final int moe_rich_push_single_image = 0x7f0d042a;
    /**
     * This is a blank final, so the static block below must assign it exactly once or the class
     * fails to compile. Any read of it from another class loads and initializes this class first.
     */
    public static final int moe_rich_push_image_banner_collapsed;
    public static final int moe_rich_push_image_banner_collapsed_layout_big;
    public static final int moe_rich_push_image_banner_collapsed_layout_decorated_style;
    public static final int moe_rich_push_image_banner_collapsed_small_layout_decorated_style;
    public static final int moe_rich_push_image_banner_expanded;
    public static final int moe_rich_push_image_banner_expanded_layout_big;
    public static final int moe_rich_push_image_banner_expanded_layout_decorated_style;
    public static final int moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss;
    /**
     * Fields with inline values are mixed among blank ones. Whether a field is inlined depends
     * only on whether its declaration carries the value, not on where it sits in the list.
     */
    public static final int moe_rich_push_header_view_layout_big = 0x7f0d03fd;
    public static final int moe_rich_push_image_banner_text_expanded;
    public static final int moe_rich_push_image_banner_text_expanded_layout_big;
    public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style;
    public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss;
    public static final int moe_rich_push_button_layout_layout_big = 0x7f0d03f9;
    public static final int moe_rich_push_action_button_layout_decorated_style = 0x7f0d03f6;
    public static final int moe_rich_push_decorated_view_button_layout = 0x7f0d03fb;
    public static final int moe_rich_push_auto_start_card = 0x7f0d03f7;
    public static final int moe_rich_push_manual_carousel_card = 0x7f0d040b;
    /**
     * The flipper values rise as the count in the name drops: five is 0x7f0d0448 and two is
     * 0x7f0d044b. This matches the alphabetical order of five, four, three, two, so a count can't
     * be turned into an id by arithmetic.
     */
    public static final int moe_rich_push_view_flipper_five = 0x7f0d0448;
    public static final int moe_rich_push_view_flipper_four = 0x7f0d0449;
    public static final int moe_rich_push_view_flipper_three = 0x7f0d044a;
    public static final int moe_rich_push_view_flipper_two = 0x7f0d044b;
    public static final int moe_rich_push_simple_carousel_auto_start_expanded_view;
    public static final int moe_rich_push_simple_carousel_auto_start_expanded_view_layout_big;
    public static final int moe_rich_push_simple_carousel_decorated_style_expanded_view_without_dismiss_cta_layout;
    public static final int moe_rich_push_header_view = 0x7f0d03fc;
    public static final int moe_rich_push_image_banner_header_layout_big = 0x7f0d0406;
    public static final int moe_rich_push_simple_carousel_decorated_style_expanded_view_with_dismiss_cta_layout;
    public static final int moe_rich_push_simple_carousel_manual_expanded_view;
    public static final int moe_rich_push_simple_carousel_manual_expanded_view_layout_big;
    public static final int moe_rich_push_stylized_basic_big_picture_without_action_button;
    public static final int moe_rich_push_stylized_basic_big_picture_without_action_button_layout_big;
    public static final int moe_rich_push_stylized_basic_big_picture_with_action_button;
    public static final int moe_rich_push_stylized_basic_big_picture_with_action_button_layout_big;
    public static final int moe_rich_push_stylized_basic_big_picture_without_action_button_decorated_style;
    public static final int moe_rich_push_stylized_basic_big_picture_with_action_button_decorated_style;
    /**
     * The inline value 0x7f0d0438 sits between the collapsed group ending at 0x7f0d0437 and the
     * decorated form at 0x7f0d0439, even though those neighbours are assigned in the static block.
     */
    public static final int moe_rich_push_stylized_basic_expanded_layout_big = 0x7f0d0438;
    public static final int moe_rich_push_stylized_basic_big_text;
    public static final int moe_rich_push_stylized_basic_big_text_big_layout;
    public static final int moe_rich_push_stylized_basic_big_text_decorated_style;
    public static final int moe_rich_push_stylized_basic_collapsed;
    public static final int moe_rich_push_stylized_basic_collapsed_layout_big;
    public static final int moe_rich_push_stylized_basic_collapsed_layout_decorated_style;
    public static final int moe_rich_push_stylized_basic_collapsed_small_layout_decorated_style;
    public static final int moe_rich_push_stylized_basic_expanded_layout_decorated_style = 0x7f0d0439;
    public static final int moe_rich_push_timer_collapsed_layout;
    public static final int moe_rich_push_timer_collapsed_layout_decorated_style;
    public static final int moe_rich_push_timer_collapsed_small_layout_decorated_style;
    public static final int moe_rich_push_timer_content_base_layout = 0x7f0d043d;
    public static final int moe_rich_push_timer_expanded_base_decorated_style = 0x7f0d043e;
    public static final int moe_rich_push_timer_expanded_without_action_buttons;
    public static final int moe_rich_push_timer_expanded_with_action_buttons;
    public static final int moe_rich_push_progressbar_collapsed_layout;
    public static final int moe_rich_push_progressbar_collapsed_layout_decroated_style;
    public static final int moe_rich_push_progressbar_collapsed_small_layout_decroated_style;
    public static final int moe_rich_push_progressbar_content_base_layout = 0x7f0d041e;
    public static final int moe_rich_push_progressbar_expanded_base_decorated_style = 0x7f0d041f;
    public static final int moe_rich_push_progressbar_expanded_without_action_buttons_decorated_style;
    public static final int moe_rich_push_progressbar_expanded_with_action_buttons_decorated_style;
    public static final int moe_rich_push_progressbar_expanded_without_action_buttons;
    public static final int moe_rich_push_progressbar_expanded_with_action_buttons;
    /**
     * These two are declared here but assigned among the timer entries in the static block, as
     * 0x7f0d0440 for without and 0x7f0d043f for with. Declaration order and value order don't
     * match.
     */
    public static final int moe_rich_push_timer_expanded_decorated_style_without_action_buttons;
    public static final int moe_rich_push_timer_expanded_decorated_style_with_action_buttons;
    /**
     * Position values follow the alphabetical order of the position words, not their rank: four,
     * one, three, two give 0x7f0d0411 through 0x7f0d0414. Adding one to position_one (0x7f0d0412)
     * yields 0x7f0d0413, which is position_three, so each position must be picked by its own
     * field.
     */
    public static final int moe_rich_push_marker_four_image_position_one = 0x7f0d0412;
    public static final int moe_rich_push_marker_four_image_position_two = 0x7f0d0414;
    public static final int moe_rich_push_marker_four_image_position_three = 0x7f0d0413;
    public static final int moe_rich_push_marker_four_image_position_four = 0x7f0d0411;
    public static final int moe_rich_push_marker_three_image_position_one = 0x7f0d0416;
    public static final int moe_rich_push_marker_three_image_position_two = 0x7f0d0418;
    public static final int moe_rich_push_marker_three_image_position_three = 0x7f0d0417;
    public static final int moe_rich_push_marker_two_image_position_one = 0x7f0d0419;
    public static final int moe_rich_push_marker_two_image_position_two = 0x7f0d041a;
    /**
     * The five-image set follows the same rule: five is 0x7f0d040c, four 0x7f0d040d, one
     * 0x7f0d040e, three 0x7f0d040f and two 0x7f0d0410.
     */
    public static final int moe_rich_push_marker_five_image_position_one = 0x7f0d040e;
    public static final int moe_rich_push_marker_five_image_position_two = 0x7f0d0410;
    public static final int moe_rich_push_marker_five_image_position_three = 0x7f0d040f;
    public static final int moe_rich_push_marker_five_image_position_four = 0x7f0d040d;
    public static final int moe_rich_push_marker_five_image_position_five = 0x7f0d040c;
    public static final int moe_rich_push_marker_layout = 0x7f0d0415;
    public static final int moe_rich_push_button_layout = 0x7f0d03f8;
    public static final int moe_rich_push_decorated_style_marker_layout = 0x7f0d03fa;
    public static final int moe_rich_push_timer_with_title_collapsed_layout_decroated_style;
    public static final int moe_rich_push_timer_with_title_collapsed_small_layout_decroated_style;
    public static final int moe_rich_push_timer_with_title_expanded_base_decorated_style = 0x7f0d0445;
    public static final int moe_rich_push_timer_with_title_expanded_without_action_buttons_decorated_style;
    public static final int moe_rich_push_timer_with_title_expanded_with_action_buttons_decorated_style;

    // Assigned here rather than inline so the values are not compile-time constants
    static 
    {
        // The order of assignments here doesn't change any value, since each blank final is
        // written once while the class initializes. Leaving one out, or assigning one twice, is a
        // compile error.
        moe_rich_push_image_banner_collapsed = 0x7f0d03fe;
        moe_rich_push_image_banner_collapsed_layout_big = 0x7f0d03ff;
        moe_rich_push_image_banner_collapsed_layout_decorated_style = 0x7f0d0400;
        moe_rich_push_image_banner_collapsed_small_layout_decorated_style = 0x7f0d0401;
        moe_rich_push_image_banner_expanded = 0x7f0d0402;
        moe_rich_push_image_banner_expanded_layout_big = 0x7f0d0403;
        moe_rich_push_image_banner_expanded_layout_decorated_style = 0x7f0d0404;
        moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss = 0x7f0d0405;
        moe_rich_push_image_banner_text_expanded = 0x7f0d0407;
        moe_rich_push_image_banner_text_expanded_layout_big = 0x7f0d0408;
        moe_rich_push_image_banner_text_expanded_layout_decorated_style = 0x7f0d0409;
        moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss = 0x7f0d040a;
        // The carousel values interleave. with_dismiss is 0x7f0d0426 and without_dismiss is
        // 0x7f0d0427, the reverse of the order written below, because with_ sorts before without.
        moe_rich_push_simple_carousel_auto_start_expanded_view = 0x7f0d0424;
        moe_rich_push_simple_carousel_auto_start_expanded_view_layout_big = 0x7f0d0425;
        moe_rich_push_simple_carousel_decorated_style_expanded_view_without_dismiss_cta_layout = 0x7f0d0427;
        moe_rich_push_simple_carousel_decorated_style_expanded_view_with_dismiss_cta_layout = 0x7f0d0426;
        moe_rich_push_simple_carousel_manual_expanded_view = 0x7f0d0428;
        moe_rich_push_simple_carousel_manual_expanded_view_layout_big = 0x7f0d0429;
        // In this group of six, each with_action_button form is exactly three below its without
        // form. For example, 0x7f0d042b pairs with 0x7f0d042e and 0x7f0d042d with 0x7f0d0430. The
        // shown code gives no such spacing for the other groups.
        moe_rich_push_stylized_basic_big_picture_without_action_button = 0x7f0d042e;
        moe_rich_push_stylized_basic_big_picture_without_action_button_layout_big = 0x7f0d0430;
        moe_rich_push_stylized_basic_big_picture_with_action_button = 0x7f0d042b;
        moe_rich_push_stylized_basic_big_picture_with_action_button_layout_big = 0x7f0d042d;
        moe_rich_push_stylized_basic_big_picture_without_action_button_decorated_style = 0x7f0d042f;
        moe_rich_push_stylized_basic_big_picture_with_action_button_decorated_style = 0x7f0d042c;
        moe_rich_push_stylized_basic_big_text = 0x7f0d0431;
        moe_rich_push_stylized_basic_big_text_big_layout = 0x7f0d0432;
        moe_rich_push_stylized_basic_big_text_decorated_style = 0x7f0d0433;
        moe_rich_push_stylized_basic_collapsed = 0x7f0d0434;
        moe_rich_push_stylized_basic_collapsed_layout_big = 0x7f0d0435;
        moe_rich_push_stylized_basic_collapsed_layout_decorated_style = 0x7f0d0436;
        moe_rich_push_stylized_basic_collapsed_small_layout_decorated_style = 0x7f0d0437;
        moe_rich_push_timer_collapsed_layout = 0x7f0d043a;
        moe_rich_push_timer_collapsed_layout_decorated_style = 0x7f0d043b;
        moe_rich_push_timer_collapsed_small_layout_decorated_style = 0x7f0d043c;
        moe_rich_push_timer_expanded_decorated_style_with_action_buttons = 0x7f0d043f;
        moe_rich_push_timer_expanded_decorated_style_without_action_buttons = 0x7f0d0440;
        moe_rich_push_timer_expanded_with_action_buttons = 0x7f0d0441;
        moe_rich_push_timer_expanded_without_action_buttons = 0x7f0d0442;
        moe_rich_push_progressbar_collapsed_layout = 0x7f0d041b;
        moe_rich_push_progressbar_collapsed_layout_decroated_style = 0x7f0d041c;
        moe_rich_push_progressbar_collapsed_small_layout_decroated_style = 0x7f0d041d;
        moe_rich_push_progressbar_expanded_with_action_buttons = 0x7f0d0420;
        moe_rich_push_progressbar_expanded_with_action_buttons_decorated_style = 0x7f0d0421;
        moe_rich_push_progressbar_expanded_without_action_buttons = 0x7f0d0422;
        moe_rich_push_progressbar_expanded_without_action_buttons_decorated_style = 0x7f0d0423;
        moe_rich_push_timer_with_title_collapsed_layout_decroated_style = 0x7f0d0443;
        moe_rich_push_timer_with_title_collapsed_small_layout_decroated_style = 0x7f0d0444;
        moe_rich_push_timer_with_title_expanded_with_action_buttons_decorated_style = 0x7f0d0446;
        // This is the last assignment. Any new blank final field added above needs its own
        // assignment line in this block before the class will compile.
        moe_rich_push_timer_with_title_expanded_without_action_buttons_decorated_style = 0x7f0d0447;
    }
}
