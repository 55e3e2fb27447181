// Stand-in for the cards UI SDK's adapter settings (MoEngage Cards, not served): callers only name the type.
package settings;

public final class CardSettings {
}
