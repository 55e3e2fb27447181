/*
 * Holds integer style ids as static fields; the seven set at declaration are compile-time
 * constants inlined into readers, while Widget_Support_CoordinatorLayout is set in the static
 * block and read at run time.
 */
package app.resids;

public final class StyleIds {

    public static final int TextAppearance_Compat_Notification = 2132083364;
    public static final int TextAppearance_Compat_Notification_Info = 2132083365;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083367;
    public static final int TextAppearance_Compat_Notification_Time = 2132083370;
    public static final int TextAppearance_Compat_Notification_Title = 2132083372;
    public static final int Widget_Compat_NotificationActionContainer = 2132083758;
    public static final int Widget_Compat_NotificationActionText = 2132083759;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2132084069;
    }
}
