/*
 * Holds one carousel card: an id, a title, a subtitle, a picture link, a shown flag and a JSON
 * array of button values. Access is through plain getters and setters with no checks, so each
 * field stays null (or false) until it is set.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

import org.json.JSONArray;

public class DolphinCarousel {
    /**
     * Kept as an org.json JSONArray reference, and the getter and setter pass that same object, so
     * a caller that edits the array changes this card too.
     */
    private JSONArray buttonValues;
    private String id;
    private String pictureLink;
    private String subTitle;
    private String title;
    /**
     * Defaults to false until setShown is called.
     */
    private boolean isShown;

    public JSONArray getButtonValues() {
        return buttonValues;
    }

    public String getId() {
        return id;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setButtonValues(JSONArray buttonValues) {
        this.buttonValues = buttonValues;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPictureLink(String pictureLink) {
        this.pictureLink = pictureLink;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null field prints as the text null, and buttonValues prints through JSONArray.toString as
     * JSON text.
     */
    @Override
    public String toString() {
        return "DolphinCarousel{" +
                "id='" + id + '\'' +
                ", pictureLink='" + pictureLink + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", buttonValues=" + buttonValues +
                ", isShown=" + isShown +
                '}';
    }
}
