/*
 * Holds integer ids keyed by attribute names as public static final fields. All but one are
 * constant expressions, so the compiler copies their values into any class that reads them;
 * coordinatorLayoutStyle alone is set in the static initializer and is read from this class at run
 * time.
 */
package app.resids;

public final class AttrIds {

    public static final int alpha = 2130968636;
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969174;
    public static final int fontProviderAuthority = 2130969176;
    public static final int fontProviderCerts = 2130969177;
    public static final int fontProviderFetchStrategy = 2130969179;
    public static final int fontProviderFetchTimeout = 2130969180;
    public static final int fontProviderPackage = 2130969181;
    public static final int fontProviderQuery = 2130969182;
    public static final int fontStyle = 2130969184;
    public static final int fontVariationSettings = 2130969185;
    public static final int fontWeight = 2130969186;
    public static final int keylines = 2130969343;
    public static final int layout_anchor = 2130969363;
    public static final int layout_anchorGravity = 2130969364;
    public static final int layout_behavior = 2130969365;
    public static final int layout_dodgeInsetEdges = 2130969414;
    public static final int layout_insetEdge = 2130969427;
    public static final int layout_keyline = 2130969428;
    public static final int statusBarBackground = 2130969923;
    public static final int ttcIndex = 2130970143;

    static {
        // Assigning here rather than at the declaration keeps this field out of constant inlining,
        // so a changed value reaches readers without recompiling them.
        coordinatorLayoutStyle = 2130968957;
    }
}
