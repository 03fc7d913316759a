/*
 * Loads one of two scale animations for a SelectableImageViewHelper's view, picked by the kind
 * given at construction. Kind 0 loads scale_to_middle and attaches a listener built around the
 * helper, and any other kind loads scale_from_middle with no listener. As a Function0, it lets the
 * animation be created only when first asked for.
 */
package net.evvotec.sip.ui.component.widgets;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.R;

public final class AnimationProvider implements Function0 {
    public final int kind;
    public final SelectableImageViewHelper helper;

    public AnimationProvider(SelectableImageViewHelper selectableImageViewHelper, int i2) {
        this.kind = i2;
        this.helper = selectableImageViewHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 reaches the default branch, so 1 and 5 both give
        // scale_from_middle.
        switch (this.kind) {
            case 0:
                SelectableImageViewHelper selectableImageViewHelper = this.helper;
                Animation loadAnimation = AnimationUtils.loadAnimation(selectableImageViewHelper.view.getContext(), R.anim.scale_to_middle);
                // A fresh animation and a fresh listener are made on every invoke, so callers that
                // need a single instance must keep the result themselves.
                loadAnimation.setAnimationListener(new SelectableImageViewHelper$animationToMiddle$2$1$1(selectableImageViewHelper));
                return loadAnimation;
            default:
                return AnimationUtils.loadAnimation(this.helper.view.getContext(), R.anim.scale_from_middle);
        }
    }
}
