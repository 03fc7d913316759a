/*
 * Fades a view's background in one color between two opacities using a ValueAnimator.
 */
package net.evvotec.sip.util.ui;

import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtil {

    public static void animateBackgroundColor(final View view, int color, float alpha) {
        final int colorNoAlpha = color & 0x00FFFFFF;
        ValueAnimator va = ValueAnimator.ofFloat(1 - alpha, alpha);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Opacity runs from 1 - alpha to alpha. With alpha 0.8, the midpoint 0.5 gives a =
                // 127, so 0x7F becomes the alpha byte over the color's RGB.
                int a = (int) ((Float)valueAnimator.getAnimatedValue() * 0xFF);
                view.setBackgroundColor(a << 24 | colorNoAlpha);
            }
        });
        va.start();
    }
}
