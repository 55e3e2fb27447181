/*
 * Maps resource names to fixed int IDs, grouped into nested classes by resource kind: attributes,
 * colors, dimensions, drawables, view ids, layouts, raw files, strings, styleable sets, XML files
 * and animations. Every int field is public static final with a constant initializer, so Java
 * inlines its value at each use, and it can appear where a constant expression is required, such
 * as a switch case label or an annotation argument. The styleable group links two levels: each
 * int[] lists attribute IDs taken from attr, and the companion int constants give each attribute's
 * position in that array.
 */
package com.alibaba.griver.ariverbuild;

public final class R_2 {
  /**
   * Private so code outside this file cannot create an instance; only the static members are meant
   * to be used.
   */
  private R_2() {}

  /**
   * Attribute IDs; the styleable arrays below repeat these exact values, so changing one here
   * without changing its array entry would make index lookups read a different attribute.
   */
  public static final class attr {
    private attr() {}

    /**
     * Same value as the only element of styleable.RVTabDotView.
     */
    public static final int dotColor = 0x7f0401cb;

    public static final int tabBackground = 0x7f040565;

    public static final int tabIndicatorColor = 0x7f04056d;

    public static final int tabIndicatorHeight = 0x7f040570;

    public static final int tabIndicatorScrollable = 0x7f040571;

    public static final int tabMaxWidth = 0x7f040573;

    public static final int tabMinWidth = 0x7f040574;

    public static final int tabPadding = 0x7f040576;

    public static final int tabSelectedTextColor = 0x7f04057e;

    public static final int tabTextAppearance = 0x7f040580;

    public static final int tabTextColor = 0x7f040581;
  }

  /**
   * Color IDs; the four debug entries form two remote/trace pairs: modal background and exit
   * button color.
   */
  public static final class color {
    private color() {}

    public static final int console_container_background = 0x7f060091;

    public static final int console_toggle_button_background = 0x7f060092;

    public static final int default_remote_debug_modal_bg_color = 0x7f060099;

    public static final int default_trace_debug_modal_bg_color = 0x7f06009a;

    public static final int remote_debug_state_exit_button_color = 0x7f060644;

    public static final int trace_debug_state_exit_button_color = 0x7f060669;
  }

  /**
   * These ints are lookup keys, not sizes; the actual size comes from Resources, for example
   * getDimensionPixelSize(ariver_tabbar_height).
   */
  public static final class dimen {
    private dimen() {}

    public static final int ariver_tabbar_height = 0x7f070058;

    public static final int ariver_tabbar_tab_icon = 0x7f070059;

    public static final int ariver_tabbar_tab_large_icon = 0x7f07005a;

    public static final int ariver_title_height = 0x7f07005b;
  }

  /**
   * Drawable IDs; the two exit-button backgrounds pair the remote and trace debug entries, as the
   * colors above do.
   */
  public static final class drawable {
    private drawable() {}

    public static final int ariver_tabbar_badge = 0x7f08011c;

    public static final int ariver_tabbar_default_img = 0x7f08011d;

    public static final int remote_debug_exit_btn_bg = 0x7f08078a;

    public static final int trace_debug_exit_btn_bg = 0x7f0807ba;
  }

  /**
   * View IDs, kept in a nested class named id_2, so code refers to them as R_2.id_2.NAME.
   */
  public static final class id_2 {
    private id_2() {}

    public static final int ariver_tabbar_item_badge = 0x7f0a00fc;

    public static final int ariver_tabbar_item_dot_view = 0x7f0a00fd;

    public static final int ariver_tabbar_item_text = 0x7f0a00fe;

    /**
     * Shares its name with string.remote_debug_exit but not its value (0x7f0a0b04 here, 0x7f1408ca
     * there); only the qualifying nested class tells the two apart.
     */
    public static final int remote_debug_exit = 0x7f0a0b04;

    public static final int remote_debug_text = 0x7f0a0b05;
  }

  /**
   * Layout IDs, passed to a LayoutInflater to build view trees; the int names the layout but holds
   * none of its contents.
   */
  public static final class layout {
    private layout() {}

    public static final int ariver_tabbar_item = 0x7f0d00a9;

    public static final int remote_debug_modal = 0x7f0d0497;

    public static final int trace_debug_modal = 0x7f0d04ab;
  }

  /**
   * Raw resource IDs; the data itself is read through Resources, for example
   * openRawResource(dom_size), not from this class.
   */
  public static final class raw {
    private raw() {}

    public static final int dom_size = 0x7f130002;

    public static final int dom_structure = 0x7f130003;

    public static final int images = 0x7f130006;

    public static final int single_image = 0x7f13000d;
  }

  /**
   * String IDs; the text is obtained with Context.getString(id), so the int never carries the text
   * itself.
   */
  public static final class string {
    private string() {}

    public static final int api_error_no_storage_permission = 0x7f14012d;

    public static final int app_name = 0x7f140131;

    public static final int ariver_engine_api_authorization_error = 0x7f140135;

    public static final int ariver_engine_api_forbidden_error = 0x7f140136;

    public static final int ariver_engine_api_user_not_grant = 0x7f140137;

    public static final int ariver_engine_api_user_not_grant_with_disturb = 0x7f140138;

    public static final int ariver_engine_api_user_not_grant_with_permanent = 0x7f140139;

    public static final int ariver_jsapi_appinfo_mepty = 0x7f14013a;

    public static final int ariver_jsapi_cancel = 0x7f14013b;

    public static final int ariver_jsapi_choosedate = 0x7f14013c;

    public static final int ariver_jsapi_choosetime = 0x7f14013d;

    public static final int ariver_jsapi_date_longterm = 0x7f14013e;

    public static final int ariver_jsapi_datecancel = 0x7f14013f;

    public static final int ariver_jsapi_dateconfirm = 0x7f140140;

    public static final int ariver_jsapi_datevalid = 0x7f140141;

    public static final int ariver_jsapi_download_fail = 0x7f140142;

    public static final int ariver_jsapi_install_fail = 0x7f140143;

    public static final int ariver_jsapi_invalid_api_params = 0x7f140144;

    public static final int ariver_jsapi_ok = 0x7f140145;

    public static final int ariver_jsapi_page_exited = 0x7f140146;

    public static final int ariver_jsapi_page_exited_render_is_empty = 0x7f140147;

    public static final int ariver_jsapi_push_window_in_trans_window = 0x7f140148;

    public static final int ariver_jsapi_unauthorized_user_info = 0x7f140149;

    public static final int ariver_jsapi_websocket_already_exist = 0x7f14014a;

    public static final int ariver_resource_download_error = 0x7f14014b;

    public static final int ariver_resource_network_is_dismatch = 0x7f14014c;

    public static final int ariver_resource_none_subpackage_mode = 0x7f14014d;

    public static final int ariver_resource_parse_error = 0x7f14014e;

    public static final int ariver_websocket_already_connected = 0x7f14014f;

    public static final int ariver_websocket_cannot_send_until_connection_is_open = 0x7f140150;

    public static final int ariver_websocket_connection_timeout = 0x7f140151;

    public static final int ariver_websocket_error_writing_to_stream = 0x7f140152;

    public static final int ariver_websocket_invalid_sec_ws_accept_resp = 0x7f140153;

    public static final int ariver_websocket_no_address = 0x7f140154;

    public static final int ariver_websocket_not_wss = 0x7f140155;

    public static final int ariver_websocket_placeholder = 0x7f140156;

    public static final int ariver_websocket_server_spec_sec_ws_proto_not_req = 0x7f140157;

    public static final int ariver_websocket_ssl_handshake_error = 0x7f140158;

    public static final int ariver_websocket_unable_alloc_mem_to_read = 0x7f140159;

    public static final int ariver_websocket_unknow_error = 0x7f14015a;

    public static final int ariver_websocket_url_empty = 0x7f14015b;

    public static final int ariver_websocket_url_invalid = 0x7f14015c;

    /**
     * A separate ID from ariver_jsapi_cancel above (0x7f140223 vs 0x7f14013b), even though the
     * names are alike.
     */
    public static final int cancel = 0x7f140223;

    public static final int canceldownload = 0x7f140224;

    public static final int console_toggle_button_text = 0x7f1402bf;

    public static final int download = 0x7f14035c;

    public static final int downloadfail = 0x7f140360;

    public static final int downloading = 0x7f140361;

    public static final int downloadsuccess = 0x7f140362;

    public static final int h5_add_contact_create = 0x7f1404a7;

    public static final int h5_add_contact_update = 0x7f1404a8;

    public static final int h5_add_contact_wechat = 0x7f1404a9;

    public static final int h5_download_warn = 0x7f1404aa;

    public static final int h5_download_warn_not_wifi = 0x7f1404ab;

    public static final int h5_download_warn_title = 0x7f1404ac;

    public static final int h5_install_warn = 0x7f1404ad;

    public static final int install = 0x7f1404f7;

    /**
     * Likewise separate from ariver_jsapi_ok (0x7f14081e vs 0x7f140145); picking one or the other
     * selects a different string.
     */
    public static final int ok = 0x7f14081e;

    public static final int remote_debug_exit = 0x7f1408ca;

    public static final int startdownload = 0x7f140937;

    public static final int tiny_Privacy_Protection_Notification_for_Users = 0x7f1409c4;

    public static final int tiny_Privacy_before_click_agree = 0x7f1409c5;

    public static final int tiny_Privacy_before_service = 0x7f1409c6;

    public static final int tiny_Privacy_before_use = 0x7f1409c7;

    public static final int tiny_apologize_for_the_delay = 0x7f1409c8;

    public static final int tiny_being_init_authorization_panel = 0x7f1409c9;

    public static final int tiny_choose_photo_permission = 0x7f1409ca;

    public static final int tiny_nfc_service_name = 0x7f1409cb;

    public static final int tiny_privacy_policy = 0x7f1409cc;

    public static final int tiny_remote_debug_break_point_release = 0x7f1409cd;

    public static final int tiny_remote_debug_connect_interrupt = 0x7f1409ce;

    public static final int tiny_remote_debug_connected = 0x7f1409cf;

    public static final int tiny_remote_debug_connecting = 0x7f1409d0;

    public static final int tiny_remote_debug_disconnected = 0x7f1409d1;

    public static final int tiny_remote_debug_exit_cancel = 0x7f1409d2;

    public static final int tiny_remote_debug_exit_confirm = 0x7f1409d3;

    public static final int tiny_remote_debug_exit_dialog_title = 0x7f1409d4;

    public static final int tiny_remote_debug_hit_break_point = 0x7f1409d5;

    public static final int tiny_remote_debug_no_network = 0x7f1409d6;

    public static final int tiny_request_bluetooth_permission = 0x7f1409d7;

    public static final int tiny_request_calendar_permission = 0x7f1409d8;

    public static final int tiny_request_camera_permission = 0x7f1409d9;

    public static final int tiny_request_carrier_permission = 0x7f1409da;

    public static final int tiny_request_clipboard_permission = 0x7f1409db;

    public static final int tiny_request_contact_permission = 0x7f1409dc;

    public static final int tiny_request_file_permission = 0x7f1409dd;

    public static final int tiny_request_fuzzy_location_permission = 0x7f1409de;

    public static final int tiny_request_location_permission = 0x7f1409df;

    public static final int tiny_request_record_permission = 0x7f1409e0;

    public static final int tiny_save_photo_permission = 0x7f1409e1;

    public static final int tiny_server_busy_error = 0x7f1409e2;

    public static final int tiny_trace_debug_connect_interrupt = 0x7f1409e3;

    public static final int tiny_trace_debug_connected = 0x7f1409e4;

    public static final int tiny_trace_debug_connecting = 0x7f1409e5;

    public static final int tiny_trace_debug_disconnected = 0x7f1409e6;

    public static final int tiny_trace_debug_experience_connect_interrupt = 0x7f1409e7;

    public static final int tiny_trace_debug_experience_connected = 0x7f1409e8;

    public static final int tiny_trace_debug_experience_disconnected = 0x7f1409e9;

    public static final int tiny_trace_debug_network_connect_interrupt = 0x7f1409ea;

    public static final int tiny_trace_debug_network_connected = 0x7f1409eb;

    public static final int tiny_trace_debug_network_disconnected = 0x7f1409ec;

    public static final int tiny_user_cancel_authorization = 0x7f1409ed;

    public static final int trace_debug_exit = 0x7f140ab5;

    public static final int whetherdownload = 0x7f140b0b;

    public static final int wifidownload = 0x7f140b0e;
  }

  /**
   * Each int[] lists the attribute IDs of one styleable set, and each int that follows is a
   * position in that array. Unlike the int fields, the arrays are not compile-time constants, so
   * every use reads the same shared array object instead of an inlined copy.
   */
  public static final class styleable {
    private styleable() {}

    /**
     * Ten attribute IDs in ascending order, equal one for one to attr.tabBackground through
     * attr.tabTextColor in the order they are declared there; the index constants below depend on
     * this exact order.
     */
    public static final int[] H5TabLayout = { 0x7f040565, 0x7f04056d, 0x7f040570, 0x7f040571, 0x7f040573, 0x7f040574, 0x7f040576, 0x7f04057e, 0x7f040580, 0x7f040581 };
    /**
     * Worked example: H5TabLayout[0] is 0x7f040565, the value of attr.tabBackground, so a
     * TypedArray built from this array holds tabBackground at index 0.
     */
    public static final int H5TabLayout_tabBackground = 0;

    public static final int H5TabLayout_tabIndicatorColor = 1;

    public static final int H5TabLayout_tabIndicatorHeight = 2;

    public static final int H5TabLayout_tabIndicatorScrollable = 3;

    public static final int H5TabLayout_tabMaxWidth = 4;

    public static final int H5TabLayout_tabMinWidth = 5;

    /**
     * H5TabLayout[6] is 0x7f040576, equal to attr.tabPadding.
     */
    public static final int H5TabLayout_tabPadding = 6;

    public static final int H5TabLayout_tabSelectedTextColor = 7;

    public static final int H5TabLayout_tabTextAppearance = 8;

    /**
     * The last index, 9, equals the array length minus one; adding an attribute means extending
     * both the array and this set of indexes.
     */
    public static final int H5TabLayout_tabTextColor = 9;

    /**
     * A one-element set whose only entry is attr.dotColor.
     */
    public static final int[] RVTabDotView = { 0x7f0401cb };
    /**
     * Can only be 0, because the array has a single element.
     */
    public static final int RVTabDotView_dotColor = 0;
  }

  /**
   * Holds only the ID of one XML resource; the file is parsed elsewhere through Resources.
   */
  public static final class xml {
    private xml() {}

    public static final int tiny_app_apdu_service = 0x7f17000f;
  }

  /**
   * The four animation IDs cover every pairing of in or out with left or right.
   */
  public static final class anim {
    private anim() {}

    /**
     * Its value differs from ariver_fragment_translate_in_right_default by 2 (0x7f01000e vs
     * 0x7f010010), so code must pass these constants by name and never compute one ID from
     * another.
     */
    public static final int ariver_fragment_translate_in_left_default = 0x7f01000e;

    public static final int ariver_fragment_translate_in_right_default = 0x7f010010;

    public static final int ariver_fragment_translate_out_left_default = 0x7f010012;

    public static final int ariver_fragment_translate_out_right_default = 0x7f010014;
  }
}
