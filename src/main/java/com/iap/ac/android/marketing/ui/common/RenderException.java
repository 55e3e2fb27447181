/*
 * Unchecked render failure that carries a category string beside its message, so callers can
 * branch on the constants below instead of parsing message text.
 */
package com.iap.ac.android.marketing.ui.common;

public class RenderException extends RuntimeException {
    public static final String DATA_FETCH_ERROR = "data fetch error";
    public static final String POSITION_DATA_INVALID = "position data invalid";
    public static final String UNSUPPORTED_TEMPLATE = "unsupported template";
    public static final String RENDER_BLOCK_ERROR = "render block error";
    public static final String AGREEMENT_BLOCK_MISCONFIGURATION = "agreement block misconfiguration";
    public static final String BLOCK_DATA_ERROR = "block data error";
    public static final String USER_INFO_NOT_EXIST = "user info is not exist";

    /**
     * One of the category constants or any string the caller passes; set only in the constructor.
     */
    private String type;

    public RenderException(String type,String message) {
        super (message);
        this.type=type;
    }

    public String getType() {
        return type;
    }
}
