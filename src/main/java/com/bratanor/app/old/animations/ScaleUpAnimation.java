/*
 * Builds a one-shot animation that stretches a view vertically while its width stays fixed.
 */
package com.bratanor.app.old.animations;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleUpAnimation {

    public static Animation getScaleUpAnimation(float fromXScale, float toXScale, int duration) {
        // X scale is fixed at 1.0, so the X-named parameters drive the Y scale; pivot type 1 is
        // RELATIVE_TO_SELF, and (0, 1.0) pins the bottom-left corner, so the view grows or shrinks
        // against its bottom edge.
        Animation anim = new ScaleAnimation(1.0F, 1.0F, fromXScale, toXScale, 1, 0.0F, 1, 1.0f);
        anim.setDuration(duration);// animation duration
        anim.setFillAfter(true);
        anim.setRepeatCount(0);// animation repeat count
        anim.setRepeatMode(2);

        return anim;

    }
}
