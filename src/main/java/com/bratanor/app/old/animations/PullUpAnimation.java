/*
 * Builds a one-shot vertical slide: a TranslateAnimation that moves only along Y, from fromYDelta
 * to toYDelta, over duration milliseconds.
 */
package com.bratanor.app.old.animations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class PullUpAnimation {

    public static Animation getPullUpAnimation(float fromYDelta, float toYDelta, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animation.setDuration(duration);// animation duration
        // With fillAfter false the view snaps back to where it was once the animation ends.
        animation.setFillAfter(false);
        animation.setRepeatCount(0);// animation repeat count
        animation.setRepeatMode(2);

        return animation;
    }
}
