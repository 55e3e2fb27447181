/*
 * Holds one quick reply as a label, a value and a shown flag, and its constructors decide what the
 * flag starts as.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

public class DolphinQuickReply {
    private boolean isShown;
    private String label;
    private String value;

    /**
     * Leaves label and value null and isShown false, unlike the two-argument constructor.
     */
    public DolphinQuickReply() {
    }

    /**
     * Sets isShown to true, so a reply built this way is shown unless setShown(false) is called
     * afterwards.
     */
    public DolphinQuickReply(String label, String value) {
        this.label = label;
        this.value = value;
        this.isShown = true;
    }

    public DolphinQuickReply(String label, String value, boolean isShown) {
        this.label = label;
        this.value = value;
        this.isShown = isShown;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DolphinQuickReply{" +
                "label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", isShown=" + isShown +
                '}';
    }
}
