/*
 * Creates int or float ValueAnimators with a duration in milliseconds and starts several animators
 * at once through one AnimatorSet.
 */
package com.iap.ac.android.marketing.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public class ValueAnimatorUtils {
    public static ValueAnimator createAnimator(int start, int end, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        return animator;
    }

    public static ValueAnimator createAnimator(float start, float end, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        return animator;
    }

    public static void startAnimator(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether runs every animator from the same moment; listeners and update callbacks
        // should be attached beforehand because the set starts immediately.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
