package com.ralravel.model;

/**
 * The ad shown with a campaign: its action type ("n" none, "d" display), texts, image, icon and the
 * actions of its buttons. Only the action type is read back, so only it is kept.
 */
public class AdMessage {
    private final String actionType;

    public AdMessage(String actionType, String title, String subtitle, String body, String imageUrl, String action, String icon,
                     String campaignId, String buttonText, String buttonAction, String cancelText, String cancelAction) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
