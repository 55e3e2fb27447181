/*
 * Computes where indicator dots sit in pixels and turns pager scroll callbacks into a target dot
 * and a progress value. Coordinates depend on orientation: along the row the position comes from
 * calculateOffset, across it from calculateItemSize, and the matching left or top padding is
 * added. calculateIndexAndProgress reads the selected position stored in the IndicatorConfig and
 * may rewrite it, so later calls see the updated selection.
 */
package app.pager;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import indicator.IndicatorConfig;

public class IndicatorCoordinates {

    /**
     * Returns the coordinate along the dot row: X for horizontal indicators, Y otherwise.
     */
    public static int getCoordinate(IndicatorConfig indicatorConfig, int position) {
        if (indicatorConfig == null) return 0;
        Orientation orientation = indicatorConfig.getOrientation();
        if (orientation == Orientation.HORIZONTAL) {
            return getCoordinateX(indicatorConfig, position);
        }
        return getCoordinateY(indicatorConfig, position);
    }

    /**
     * Walks the dots from the start, each taking half the stroke plus the radius up to its centre
     * and the same again plus padding after it; with radius 6, stroke 2 and padding 4, dot 0 sits
     * at 7 and dot 1 at 25. A position outside 0..count-1 yields the total length after the last
     * dot, plus two radii under DROP animation.
     */
    private static int calculateOffset(@NonNull IndicatorConfig indicatorConfig, int position) {
        int count = indicatorConfig.getCount();
        int radius = indicatorConfig.getRadius();
        int stroke = indicatorConfig.getStroke();
        int padding = indicatorConfig.getPadding();

        int offset = 0;
        for (int i = 0; i < count; i++) {
            offset += stroke / 2 + radius;
            int correctOffset = offset;

            if (position == i) {
                return correctOffset;
            }
            offset += radius + padding + (stroke / 2);
        }
        AnimationType animType = indicatorConfig.getAnimationType();
        if (animType == AnimationType.DROP) {
            offset += radius * 2;
        }
        return offset;
    }

    /**
     * Maps a pager scroll callback to the dot to draw towards and its progress in 0..1, updating
     * the config's selected position as a side effect. With indexWithOffset the index is mirrored,
     * so with 5 items position 1 becomes 3.
     */
    public static Pair<Integer, Float> calculateIndexAndProgress(
            @NonNull IndicatorConfig indicatorConfig,
            int position,
            float positionOffset,
            boolean indexWithOffset) {

        int itemCount = indicatorConfig.getCount();
        int selectedPosition = indicatorConfig.getSelectedPosition();

        int newPosition;
        int newSelectedPosition = selectedPosition;

        if (!indexWithOffset) {
            newPosition = position;
        } else {
            newPosition = itemCount - (position + 1);
        }
        // Out-of-range pager positions are pinned to the first or last dot.
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > itemCount - 1) {
            newPosition = itemCount - 1;
        }

        // Without indexWithOffset the selection moves when the target is right of it or at least
        // two steps left of it; with indexWithOffset, newPosition - 1 < selectedPosition holds
        // whenever the first test fails, so the selection always becomes newPosition.
        boolean isRightOverflow = newPosition > selectedPosition;
        boolean isLeftOverflow = indexWithOffset
                ? newPosition - 1 < selectedPosition
                : newPosition + 1 < selectedPosition;
        if (isRightOverflow || isLeftOverflow) {
            newSelectedPosition = newPosition;
            indicatorConfig.setSelectedPosition(newSelectedPosition);
        }

        // If the selection just moved or the page is settled (offset 0), progress is inverted;
        // otherwise the target advances one step in the scroll direction and keeps the raw offset.
        // Example: 5 items, selected 2, position 2, offset 0.3 returns (3, 0.3); position 3,
        // offset 0 selects 3 and returns (3, 1.0).
        if (newSelectedPosition != newPosition || positionOffset == 0.0F) {
            positionOffset = 1.0F - positionOffset;
        } else {
            newPosition = indexWithOffset ? newPosition - 1 : newPosition + 1;
        }
        if (positionOffset > 1.0F) {
            positionOffset = 1.0F;
        } else if (positionOffset < 0.0F) {
            positionOffset = 0.0F;
        }
        return new Pair<>(newPosition, positionOffset);
    }

    /**
     * Size on the axis across the row: the radius, tripled under DROP animation.
     */
    private static int calculateItemSize(@NonNull IndicatorConfig indicatorConfig) {
        int size = indicatorConfig.getRadius();
        AnimationType type = indicatorConfig.getAnimationType();
        if (type == AnimationType.DROP) {
            size *= 3;
        }
        return size;
    }

    /**
     * Horizontal rows take X from the dot's offset along the row; vertical rows use the cross-axis
     * size, so every dot shares one X. Left padding is added in both cases, and a null config
     * gives 0.
     */
    public static int getCoordinateX(IndicatorConfig indicatorConfig, int position) {
        if (indicatorConfig == null) {
            return 0;
        }
        Orientation type = indicatorConfig.getOrientation();
        int x;
        if (type == Orientation.HORIZONTAL) {
            x = calculateOffset(indicatorConfig, position);
        } else {
            x = calculateItemSize(indicatorConfig);
        }
        return x + indicatorConfig.getPaddingLeft();
    }

    /**
     * Vertical rows take Y from the dot's offset; horizontal rows get one shared cross-axis Y. Top
     * padding is added, and a null config gives 0.
     */
    public static int getCoordinateY(IndicatorConfig indicatorConfig, int position) {
        if (indicatorConfig == null) {
            return 0;
        }
        Orientation type = indicatorConfig.getOrientation();
        int y;
        if (type == Orientation.HORIZONTAL) {
            y = calculateItemSize(indicatorConfig);
        } else {
            y = calculateOffset(indicatorConfig, position);
        }
        return y + indicatorConfig.getPaddingTop();
    }
}
