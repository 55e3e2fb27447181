package com.ralravel.ultron;

/**
 * Globals that can be used by external process
 */
public class Global {

    /**
     * action for broadcast/local broadcast used for communication with external process
     */
    public static final String ACTION_ULTRON = "com.ralravel.ultron";
    /**
     * Extra for communication
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Extra for type
     */
    public static final String EXTRA_TYPE = "ultron_type";

    /**
     * command type for command
     */
    public static final String TYPE_COMMAND = "command";

    /**
     * command type for gcm
     */
    public static final String TYPE_GCM = "gcm_update";

    /**
     * command type for custom msg
     */
    public static final String TYPE_MESSAGE = "custom";

    /**
     * send ultron type to get boot completed event
     */
    public static final String TYPE_BOOT = "boot_receive";
}
