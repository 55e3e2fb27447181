/*
 * Holds int constants, one per named string, as static finals that are read without an instance.
 * The names run in alphabetical order and the values rise along that order. Most fields are set
 * inline, but two are blank finals assigned once in the static initializer.
 */
package app.resources;

public final class StringResources {
/**
 * Values in the run that starts here go up by one per field: abc_action_bar_home_description is
 * 2132017195, so abc_action_bar_up_description is 2132017196, up to
 * abc_toolbar_collapse_description at 2132017221.
 */
public static final int abc_action_bar_home_description = 2132017195;
 public static final int abc_action_bar_up_description = 2132017196;
 public static final int abc_action_menu_overflow_description = 2132017197;
 public static final int abc_action_mode_done = 2132017198;
 public static final int abc_activity_chooser_view_see_all = 2132017199;
 public static final int abc_activitychooserview_choose_application = 2132017200;
 public static final int abc_capital_off = 2132017201;
 public static final int abc_capital_on = 2132017202;
 public static final int abc_menu_alt_shortcut_label = 2132017203;
 public static final int abc_menu_ctrl_shortcut_label = 2132017204;
 public static final int abc_menu_delete_shortcut_label = 2132017205;
 public static final int abc_menu_enter_shortcut_label = 2132017206;
 public static final int abc_menu_function_shortcut_label = 2132017207;
 public static final int abc_menu_meta_shortcut_label = 2132017208;
 public static final int abc_menu_shift_shortcut_label = 2132017209;
 public static final int abc_menu_space_shortcut_label = 2132017210;
 public static final int abc_menu_sym_shortcut_label = 2132017211;
 public static final int abc_prepend_shortcut_label = 2132017212;
 public static final int abc_search_hint = 2132017213;
 public static final int abc_searchview_description_clear = 2132017214;
 public static final int abc_searchview_description_query = 2132017215;
 public static final int abc_searchview_description_search = 2132017216;
 public static final int abc_searchview_description_submit = 2132017217;
 public static final int abc_searchview_description_voice = 2132017218;
 public static final int abc_shareactionprovider_share_with = 2132017219;
 public static final int abc_shareactionprovider_share_with_application = 2132017220;
 public static final int abc_toolbar_collapse_description = 2132017221;
 public static final int app_name = 2132017457;
 /**
  * No initializer is given here, so this blank final must be assigned exactly once in the static
  * block below, or the class will not compile. Because it is not initialized with a constant
  * expression, it is not a compile-time constant. Other classes therefore read it at run time
  * instead of inlining it, and it cannot be used as a switch case label.
  */
 public static final int cancel;
 public static final int card_network = 2132017709;
 public static final int challInfoText = 2132017719;
 public static final int code = 2132017813;
 /**
  * Another consecutive run: each common_google_play_services_ field is one more than the one
  * before, from 2132017827 to common_open_on_phone at 2132017842.
  */
 public static final int common_google_play_services_enable_button = 2132017827;
 public static final int common_google_play_services_enable_text = 2132017828;
 public static final int common_google_play_services_enable_title = 2132017829;
 public static final int common_google_play_services_install_button = 2132017830;
 public static final int common_google_play_services_install_text = 2132017831;
 public static final int common_google_play_services_install_title = 2132017832;
 public static final int common_google_play_services_notification_channel_name = 2132017833;
 public static final int common_google_play_services_notification_ticker = 2132017834;
 public static final int common_google_play_services_unknown_issue = 2132017835;
 public static final int common_google_play_services_unsupported_text = 2132017836;
 public static final int common_google_play_services_update_button = 2132017837;
 public static final int common_google_play_services_update_text = 2132017838;
 public static final int common_google_play_services_update_title = 2132017839;
 public static final int common_google_play_services_updating_text = 2132017840;
 public static final int common_google_play_services_wear_update_text = 2132017841;
 public static final int common_open_on_phone = 2132017842;
 public static final int common_signin_button_text = 2132017843;
 public static final int common_signin_button_text_long = 2132017844;
 public static final int continueText = 2132017858;
 public static final int issuer_image = 2132018436;
 public static final int learn_more_about_auth = 2132018807;
 public static final int need_some_help = 2132019183;
 public static final int next = 2132019187;
 public static final int payment_security = 2132019286;
 public static final int processing = 2132019346;
 public static final int ps_image = 2132019359;
 public static final int resend_code = 2132019406;
 public static final int search_menu_title = 2132019450;
 /**
  * Like cancel, this is a blank final assigned in the static block, so it is not a compile-time
  * constant. Its value still falls in alphabetical order between search_menu_title and
  * singe_select_challenge_info.
  */
 public static final int secured_checkout;
 public static final int singe_select_challenge_info = 2132019493;
 public static final int ss_challengeinfo_lable = 2132019508;
 public static final int status_bar_notification_info_overflow = 2132019515;
 public static final int textview = 2132019633;
 public static final int toolbar_title = 2132019880;
 public static final int verify = 2132019957;
 public static final int verify_by_phone = 2132019958;

 static {
     // These assignments run once, when the class is initialized, and give the two blank finals
     // their only values.
     cancel = 2132017699;
     secured_checkout = 2132019454;
 }
}
