/*
 * Holds one int constant, written in decimal rather than hex.
 */
package app.moengage.resources;

public final class MoEngageLayoutResources {
    public static final int activity_moe_rich_landing = 2131558496;
}
