// Stand-in for the page indicator library's drop animation value (com.rd, see stubs/java/com/rd).
package values;

public class DropValue {
    private int width;
    private int height;
    private int radius;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
