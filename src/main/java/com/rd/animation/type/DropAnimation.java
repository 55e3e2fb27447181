/*
 * Builds and drives an AnimatorSet that stretches an indicator. Width runs over the full duration,
 * while height and radius shrink in the first half and return to their start values in the second
 * half. Every child animator writes its current int into one shared DropValue, which is then
 * handed to the update listener. Callers set the duration, call animateFromTo to build the set,
 * and then either run it or scrub it with setProgress, which maps progress onto each child's play
 * time.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import animations.AnimationBase;
import controllers.AnimationController;
import values.DropValue;

public class DropAnimation extends AnimationBase<AnimatorSet> {

    /**
     * One mutable value object reused for every update, so the listener gets the same instance
     * each time, holding whatever the last child animator wrote.
     */
    private DropValue indicator;
    /**
     * These five ints keep the arguments of the last animateFromTo call that rebuilt the set. They
     * start at zero, and isDifferent compares against them.
     */
    private int widthFrom;
    private int widthTo;
    private int heightFrom;
    private int heightTo;
    private int radius;

    public DropAnimation(@NonNull AnimationController.UpdateListener listener) {
        super(listener);
        indicator = new DropValue();
    }

    @Override
    @NonNull
    public AnimatorSet createAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    private enum AnimationType {
        Width,
        Height,
        Radius
    }

    public DropAnimation setDurationMillis(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public DropAnimation setProgress(float progress) {
        if (animation != null) {
            // Example: progress 0.5 with a 400 ms duration gives a play time of 200 ms.
            long playTime = (long) (progress * animationDuration);

            // Once the first child covers the whole duration, later children are offset by their own duration
            int i = 0;
            for (Animator animator : animation.getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                long newPlayTime = playTime;
                // Children up to and including the first full-length child use the raw play time,
                // and later ones subtract their own duration. With 400 ms in total, a 200 ms child
                // at play time 300 gets 100.
                if (i != 0) {
                    newPlayTime = newPlayTime - duration;
                }

                // A negative time means this child has not started yet, so its value stays where
                // it is; continue also skips the index update below.
                if (newPlayTime < 0) { continue; }

                // Clamping pins a child at its final value once progress passes its end.
                if (newPlayTime >= duration) { newPlayTime = duration; }

                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(newPlayTime);
                }

                if (i == 0 && duration >= animationDuration) {
                    i = 1;
                }
            }
        }

        return this;
    }

    public DropAnimation animateFromTo(int fromW, int toW, int fromH, int toH, int radius) {
        // The set is rebuilt only when an argument changes. Because the stored values start at
        // zero, a first call with all arguments zero builds nothing, and setProgress then does
        // nothing.
        if (isDifferent(fromW, toW, fromH, toH, radius)) {
            animation = createAnimatorSet();

            this.widthFrom = fromW;
            this.widthTo = toW;
            this.heightFrom = fromH;
            this.heightTo = toH;
            this.radius = radius;

            // Integer truncation: radius 12 gives 8, and radius 10 gives 6, since 6.67 is
            // truncated.
            int midRadius = (int) (radius / 1.5);
            long fullDuration = animationDuration;
            // Both durations are read now, so with 400 ms width lasts 400 while each height and
            // radius step lasts 200.
            long duration = fullDuration / 2;

            ValueAnimator animator1 = createValueAnimator(fromW, toW, fullDuration, AnimationType.Width);
            ValueAnimator animator2 = createValueAnimator(fromH, toH, duration, AnimationType.Height);
            ValueAnimator animator3 = createValueAnimator(radius, midRadius, duration, AnimationType.Radius);
            ValueAnimator animator4 = createValueAnimator(toH, fromH, duration, AnimationType.Height);
            ValueAnimator animator5 = createValueAnimator(midRadius, radius, duration, AnimationType.Radius);

            // Height, radius and width start together; the two return animators both start when
            // animator2 ends, so the second half undoes the first.
            animation.play(animator2).with(animator3).with(animator1).before(animator4).before(animator5);
        }

        return this;
    }

    private ValueAnimator createValueAnimator(int from, int to, long duration, final AnimationType type) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyAnimatedValue(animation, type);
            }
        });
        return animator;
    }

    private boolean isDifferent(int fromW, int toW, int fromH, int toH, int radius) {
        if (this.widthFrom != fromW) {
            return true;
        } else if (this.widthTo != toW) {
            return true;
        } else if (this.heightFrom != fromH) {
            return true;
        } else if (this.heightTo != toH) {
            return true;
        } else if (this.radius != radius) {
            return true;
        }

        return false;
    }

    private void applyAnimatedValue(@NonNull ValueAnimator valueAnimator, @NonNull AnimationType type) {
        // ValueAnimator.ofInt yields Integer values, so this cast unboxes to int.
        int value = (int) valueAnimator.getAnimatedValue();

        switch (type) {
            case Width:
                this.indicator.setWidth(value);
                break;

            case Height:
                this.indicator.setHeight(value);
                break;

            case Radius:
                this.indicator.setRadius(value);
                break;
        }

        AnimationController.UpdateListener listener = this.listener;
        if (listener != null) { listener.onValueUpdated(this.indicator); }
    }
}
