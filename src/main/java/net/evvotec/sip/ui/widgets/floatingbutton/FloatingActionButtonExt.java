/*
 * A floating action button that shows a dial-pad icon or a create-chat icon, or hides itself,
 * according to a FloatingActionButtonMode. setMode shows or hides the button. If the button was
 * visible before the change, it shrinks, swaps the icon and grows back; otherwise it sets the icon
 * at once. requestedVisibility keeps the last visibility set from outside, so leaving NONE
 * restores that value instead of always showing the button.
 */
package net.evvotec.sip.ui.widgets.floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.serverdata.ringscape.R;
import net.evvotec.sip.utils.ui.AnimationUtil;

public class FloatingActionButtonExt extends FloatingActionButton {

    public Drawable dialPadIcon;
    public Drawable createChatIcon;
    /**
     * Kept so that a new mode change can cancel a swap still running.
     */
    public AnimatorSet modeAnimator;
    @NonNull
    public FloatingActionButtonMode mode = FloatingActionButtonMode.NONE;
    /**
     * Holds the last value passed to setVisibility. setMode calls super.setVisibility directly, so
     * that path leaves this field unchanged.
     */
    public int requestedVisibility = View.VISIBLE;

    public FloatingActionButtonExt(Context context) {
        super(context);
        loadIcons(context);
    }

    public FloatingActionButtonExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcons(context);
    }

    public FloatingActionButtonExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIcons(context);
    }

    @NonNull
    public FloatingActionButtonMode getMode() {
        return mode;
    }

    public final void loadIcons(@NonNull Context context) {
        dialPadIcon = ContextCompat.getDrawable(context, R.drawable.ic_dial_pad);
        createChatIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_chat);
    }

    public void setMode(@NonNull FloatingActionButtonMode mode) {
        // Setting the current mode again does nothing, so it does not animate again.
        if (this.mode != mode) {
            this.mode = mode;
            // Read before show or hide runs, so the choice to animate depends on the visibility
            // before this call.
            int oldVisibility = getVisibility();
            if (mode != FloatingActionButtonMode.NONE) {
                // A VISIBLE request uses show(); other requested values such as GONE or INVISIBLE
                // are applied directly.
                if (requestedVisibility == View.VISIBLE
                        && getVisibility() != requestedVisibility) {
                    show();
                } else if (requestedVisibility != getVisibility()) {
                    super.setVisibility(requestedVisibility);
                }
            } else {
                hide();
            }

            if (mode != FloatingActionButtonMode.NONE) {
                // The swap is animated only if the button was already visible; one that is just
                // appearing gets its icon at once.
                if (oldVisibility == View.VISIBLE) {
                    if (modeAnimator != null && modeAnimator.isRunning()) {
                        modeAnimator.cancel();
                        modeAnimator = null;
                    }

                    // Shrink, swap the icon, then grow back
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0.4f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0.4f);
                    ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(this, "scaleX", 1f);
                    ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(this, "scaleY", 1f);
                    animatorX.addListener(new AnimationUtil.AnimListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The icon is read from the field when the shrink ends, so it follows
                            // the mode at that moment.
                            setImageDrawable(FloatingActionButtonExt.this.mode == FloatingActionButtonMode.CREATE_CHAT ? createChatIcon : dialPadIcon);
                        }
                    });

                    AnimatorSet animatorSet = new AnimatorSet();
                    // This duration applies to each child animator, so the shrink and the grow
                    // each take 250 ms.
                    animatorSet.setDuration(250);
                    animatorSet.play(animatorX).with(animatorY);
                    // The grow starts only after the X shrink, and the icon swap, have finished.
                    animatorSet.play(animatorX2).with(animatorY2).after(animatorX);
                    animatorSet.start();
                    modeAnimator = animatorSet;
                } else {
                    setImageDrawable(this.mode == FloatingActionButtonMode.CREATE_CHAT ? createChatIcon : dialPadIcon);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The request is recorded here so that setMode can restore it later.
        super.setVisibility(visibility);
        requestedVisibility = visibility;
    }

}
