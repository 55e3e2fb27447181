// Stand-in for the page indicator library's base animation (com.rd, see stubs/java/com/rd): holds the animator, its
// duration and the listener that hears each value.
package animations;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import controllers.AnimationController;

public abstract class AnimationBase<T extends Animator> {
    protected long animationDuration = 350;
    protected AnimationController.UpdateListener listener;
    protected T animation;

    public AnimationBase(AnimationController.UpdateListener listener) {
        this.listener = listener;
        animation = createAnimatorSet();
    }

    @NonNull
    public abstract T createAnimatorSet();

    public abstract AnimationBase setProgress(float progress);

    public AnimationBase setDuration(long duration) {
        animationDuration = duration;
        if (animation instanceof ValueAnimator) {
            ((ValueAnimator) animation).setDuration(duration);
        }
        return this;
    }
}
