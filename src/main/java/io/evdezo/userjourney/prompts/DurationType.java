package io.evdezo.userjourney.prompts;

public enum DurationType {
    HOUR,
    DAY,
    WEEK,
    MONTH,
    SESSION;

    /**
     * Matching is exact and case-sensitive; unknown labels return null, and a null label throws
     * NullPointerException.
     */
    public static DurationType getType(String type) {
        switch (type) {
            case "Hour":
                return HOUR;
            case "Day":
                return DAY;
            case "Week":
                return WEEK;
            case "Month":
                return MONTH;
            case "Session":
                return SESSION;
            default:
                return null;
        }
    }
}
