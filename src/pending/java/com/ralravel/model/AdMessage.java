package com.ralravel.model;

/**
 * The ad shown with a campaign: its type, texts, image, icon and the actions of its buttons. Nothing
 * reads them back yet, so none is kept.
 */
public class AdMessage {
    public AdMessage(String type, String title, String subtitle, String body, String imageUrl, String action, String icon,
                     String campaignId, String buttonText, String buttonAction, String cancelText, String cancelAction) {
    }
}
