/*
 * Holds the fixed strings the tracker shares: event names for page loads, app loads, branch
 * tracking and prompt show, dismiss and not-shown events, plus the key names and value strings
 * used in nudge and prompt listener payloads. Nothing here is computed. Every member is a public
 * static final String, so changing a value changes what each user of that constant sends or looks
 * up.
 */
package io.evdezo.ujmtracker;

public class TrackerConstants {

    /**
     * Event names for the nudge show and nudge interaction listener events. Both begin with the
     * same lower-case prefix, unlike the capitalised prompt listener names further down.
     */
    public static final String HSL_NUDGE_SHOW_EVENT_LIS_EVENT_NAME = "evdezo_nudge_show_event";
    public static final String HSL_NUDGE_EVENT_LIS_EVENT_NAME = "evdezo_nudge_event";

    /**
     * Keys for describing an event property, followed by the three type tags a property type can
     * take.
     */
    public static final String EVENT_PROPERTY_TYPE = "type";
    public static final String EVENT_PROPERTY_ID = "id";
    public static final String STRING = "string";
    public static final String NUMBER = "number";
    public static final String BOOLEAN = "boolean";

    /**
     * Key under which the identity value is stored or sent.
     */
    public static final String HSL_IDENTITY_KEY = "hsl_identity";

    /**
     * Internal event names begin with an underscore, which sets them apart from the nh_ prefixed
     * prompt events below.
     */
    public static final String HSL_PAGE_LOAD_EVENT_NAME = "_hsl_page_load";

    public static final String _HSL_APP_LOAD = "_hsl_onAppLoad";
    public static final String HSL_BRANCH_TRACKER_EVENT = "nh_branch_tracker";

    public static final String HSL_PROMPT_SHOW_LIS_EVENT = "Evdezo_Nudge_View";
    public static final String HSL_PROMPT_LIS_EVENT = "Evdezo_Nudge_Dismiss"; // For event listeners

    /**
     * Prompt lifecycle event names: shown, dismissed, and not shown.
     */
    public static final String HSL_PROMPT_SHOW_EVENT = "nh_prompt_show";
    public static final String HSL_PROMPT_EVENT = "nh_prompt_dismiss";
    public static final String HSL_PROMPT_NOTSHOWN = "nh_prompt_notshown";

    /**
     * Keys for the nudge listener payload, all lower snake case. Keys with the same meaning in the
     * prompt listener payload are spelled differently, for example user_id here and User_Id there.
     */
    public static final String NUDGE_EVENT_LIS_APP_ID_KEY = "app_id";
    public static final String NUDGE_EVENT_LIS_USER_ID_KEY = "user_id";
    public static final String NUDGE_EVENT_LIS_NUDGE_NAME_KEY = "nudge_name";
    public static final String NUDGE_EVENT_LIS_NUDGE_TYPE_KEY = "nudge_type";
    public static final String NUDGE_EVENT_LIS_INTERACTION_MAP_NAME_KEY = "interaction_map_name";
    public static final String NUDGE_EVENT_LIS_NUDGE_INPUT_1_KEY = "nudge_inputtext";
    public static final String NUDGE_EVENT_LIS_NUDGE_INPUT_2_KEY = "nudge_inputtext2";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_KEY = "nudge_action";
    public static final String NUDGE_EVENT_LIS_NUDGE_RATING_KEY = "nudge_rating";
    public static final String NUDGE_EVENT_LIS_NUDGE_MULTICHOICE_KEY = "nudge_mcq";
    public static final String NUDGE_EVENT_LIS_TIME_SPENT_KEY = "time_spent_nudge";
    public static final String NUDGE_EVENT_LIS_HSL_DATA_KEY = "hsl_data";

    /**
     * Values for the nudge_action key. The two button values are prefixes ending in a pipe rather
     * than complete values, unlike the other action values.
     */
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_APP_CLOSED = "noaction_appclosed";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_SCREEN_CHANGED = "noaction_screenchanged";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_BACKDROP_CLOSED = "backdrop_dismissed";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_BUTTON_1_CLICKED_PREFIX = "button1_clicked|";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_BUTTON_2_CLICKED_PREFIX = "button2_clicked|";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_CLOSE_CLICKED = "close_clicked";
    public static final String NUDGE_EVENT_LIS_NUDGE_ACTION_VALUE_AUTO_DISMISSED = "noaction_autodismissed";

    /**
     * Key names for the prompt listener on/off flag and a unique prompt id.
     */
    public static final String PROMPT_LIS_ENABLED_KEY = "prompt_lis_enabled_key";
    public static final String PROMPT_UNIQUE_ID_KEY = "prompt_unique_id_key";

    /**
     * Keys for the prompt listener payload, mostly capitalised. They must be matched exactly by
     * whatever reads them, because they differ from the nudge keys above.
     */
    public static final String PROMPT_EVENT_LIS_NUDGE_ID_KEY = "nudge_id";
    public static final String PROMPT_EVENT_LIS_USER_ID_KEY = "User_Id";
    public static final String PROMPT_EVENT_LIS_APP_ID_KEY = "App_Id";
    public static final String PROMPT_EVENT_LIS_NUDGE_NAME_KEY = "Nudge_Name";
    public static final String PROMPT_EVENT_LIS_NUDGE_TYPE_KEY = "Nudge_Type";
    public static final String PROMPT_EVENT_LIS_INTERACTION_MAP_KEY = "Interaction_Map_Name";

    /**
     * Keys carried on a prompt dismiss event: dismiss causes, input texts, button clicks and their
     * texts, score values and time spent.
     */
    public static final String PROMPT_DISMISS_EVENT_LIS_AUTO_DISMISS_KEY = "Nudge_autodismiss";
    public static final String PROMPT_DISMISS_EVENT_LIS_BACKDROP_CLICKED_KEY = "Nudge_backdrop_clicked";
    public static final String PROMPT_DISMISS_EVENT_LIS_INPUT1_TEXT_KEY = "Input_text1";
    public static final String PROMPT_DISMISS_EVENT_LIS_INPUT2_TEXT_KEY = "Input_text2";
    public static final String PROMPT_DISMISS_EVENT_LIS_SCREEN_NAV_KEY = "Nudge_screen_nav";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_CLOSE_CLICKED = "Button_close_clicked";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_1_CLICKED = "Button_1_clicked";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_1_TEXT = "Button_1_text";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_2_CLICKED = "Button_2_clicked";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_2_TEXT = "Button_2_text";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_3_CLICKED = "Button_3_clicked";
    public static final String PROMPT_DISMISS_EVENT_LIS_BUTTON_3_TEXT = "Button_3_text";
    public static final String PROMPT_DISMISS_EVENT_LIS_RATING_VALUE = "Rating_Value";
    public static final String PROMPT_DISMISS_EVENT_LIS_NPS_VALUE = "NPS_Value";
    public static final String PROMPT_DISMISS_EVENT_LIS_MULTICHOICE_VALUE = "Multichoice_value";
    public static final String PROMPT_DISMISS_EVENT_LIS_TIME_SPENT_KEY = "Time_spent_nudge";

    // Goal events and props
    public static final String HSL_GOAL_VENDOR = "hsl_ven";
    /**
     * Plain vendor tag, a shorter sibling of the goal vendor tag above.
     */
    public static final String HSL_VENDOR = "hsl";



}
