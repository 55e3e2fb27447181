/*
 * Callback contract for bottom-sheet expand and dismiss, hidden-nudge display and layout-change
 * events.
 */
package io.evdezo.segments;

public interface AnchorPointPositionListener {
    
    void onBottomSheetExpanded();

    void onBottomSheetDismissed();

    void showHiddenNudges();

    void onLayoutChanged();
}
