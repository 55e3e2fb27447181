/*
 * Holds fixed integer resource identifiers, grouped into nested classes by resource kind so that
 * callers write ResourceIds.drawable.ic_arrow_back and the like. Nothing here looks resources up;
 * each value is a plain constant used as written.
 */
package com.tencent.minigame_bridge;

/**
 * Final with a private constructor, as are the nested classes, so none of them can be instantiated
 * or subclassed; they serve only as namespaces.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class drawable {

        /**
         * Each field is a static final int with a constant initializer, so Java inlines the value
         * into every class that reads it. A changed number here reaches other classes only after
         * they are recompiled.
         */
        public static final int bg_try_again_button = 2131231221;
        public static final int ic_arrow_back = 2131231925;

        public static final int ic_gamepad_center = 2131232092;

        public static final int ic_orbit_deco = 2131232253;

        public static final int ic_orbit_spinner = 2131232254;
        public static final int progress_bar_loading = 2131232634;

        private drawable() {
        }
    }

    public static final class layout {

        public static final int activity_download_loading = 2131558465;

        private layout() {
        }
    }

    public static final class string {

        public static final int download_loading_slogan_no_network = 2132018013;
        public static final int download_loading_slogan_normal     = 2132018014;

        public static final int download_loading_toast_completed = 2132018015;

        private string() {
        }
    }

    /**
     * View identifiers live under ViewIds rather than a lowercase kind name, so references to them
     * use ResourceIds.ViewIds.
     */
    public static final class ViewIds {

        public static final int btn_back = 2131362400;
        public static final int btn_try_again = 2131362422;

        public static final int orbit_anim_view = 2131364290;
        public static final int progress_bar = 2131364515;
        public static final int tv_error_message = 2131365323;

        public static final int tv_progress = 2131365356;

        public static final int tv_slogan = 2131365363;

        private ViewIds() {
        }
    }

    /**
     * Only the attributes listed here are available; any other attribute needs a new constant in
     * this class.
     */
    public static final class attr {

        public static final int allowDividerAbove = 2130968632;

        public static final int allowDividerBelow = 2130968634;

        public static final int defaultValue = 2130969004;
        public static final int iconSpaceReserved = 2130969258;

        public static final int initialExpandedChildrenCount = 2130969288;

        public static final int key = 2130969340;
        public static final int persistent = 2130969709;

        private attr() {
        }
    }

    public static final class style {

        public static final int Preference_Category = 2132083202;
        public static final int Preference_Category_Material = 2132083203;
        public static final int Theme_LuggageApp_Standalone_WxaSetting_Dialog = 2132083474;
        public static final int Theme_LuggageApp_Standalone = 2132083473;

        public static final int Theme_MiniGameLoading = 2132083552;

        public static final int Theme_minigame_AdTransparent = 2132083555;

        public static final int WxaAppContainerTheme = 2132084070;
        public static final int WeUITheme = 2132083682;
        public static final int WeUITheme_LightMode = 2132083683;
        public static final int WeUITheme_NoTitleTranslucent = 2132083684;
        public static final int Theme_wmpf_dynamic = 2132083556;
        public static final int wmpf_ef_AppTheme = 2132084100;


        public static final int wmpf_round_checkbox_WeUITheme = 2132084101;

        private style() {
        }
    }

    public static final class xml {

        /**
         * Identifiers in each nested class are independent constants, and no field is derived from
         * another.
         */
        public static final int share_file_path = 2132213774;

        public static final int wxa_export_provider_file_paths = 2132213776;

        private xml() {
        }
    }

}
