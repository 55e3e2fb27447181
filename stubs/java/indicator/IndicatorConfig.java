// Stand-in for the page indicator library's indicator settings (not served): the sizes, count, orientation,
// animation and selected position that the coordinate helpers read.
package indicator;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

/**
 * Only the selected position can be set in this stub, so count, radius, stroke and the paddings
 * stay 0; the page indicator library's settings have a setter for each of them.
 */
public class IndicatorConfig {
    private int count;
    private int radius;
    private int stroke;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int selectedPosition;
    private Orientation orientation = Orientation.HORIZONTAL;
    private AnimationType animationType = AnimationType.DROP;

    public int getCount() {
        return count;
    }

    public int getRadius() {
        return radius;
    }

    public int getStroke() {
        return stroke;
    }

    public int getPadding() {
        return padding;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }
}
