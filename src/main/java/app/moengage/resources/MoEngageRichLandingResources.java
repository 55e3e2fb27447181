/*
 * Holds a single int constant given in decimal; it is inlined where read.
 */
package app.moengage.resources;

public final class MoEngageRichLandingResources {
   public static final int moeRichLandingWebView = 2131364126;
}
