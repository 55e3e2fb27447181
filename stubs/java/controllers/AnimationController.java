// Stand-in for the page indicator library's animation controller (com.rd, see stubs/java/com/rd): only its listener.
package controllers;

public class AnimationController {
    public interface UpdateListener {
        void onValueUpdated(Object value);
    }
}
