/*
 * Computes vertical fling and scroll targets from a spline deceleration model, without moving
 * anything itself. The static initializer fills SPLINTER and normalizes viscousFluid, and the
 * constructor derives deceleration from display density and scroll friction. fling turns a start
 * position and velocity into a duration and a clamped finalY, first adding leftover velocity from
 * an unfinished fling. startScroll records a fixed-duration move from 0 to a target. Both set
 * mode, startTime and finished to false, and neither updates currentX or currentY.
 */
package com.daldevo.numberpicker;

import am.webrtc.audio.ChatLogBuilder;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class Scroller {

    /**
     * About 2.7305; fling uses it, and it minus one (about 1.7305), as exponents for duration and
     * distance.
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    public static final float SCALE_FACTOR;
    public static final float INFLEXION;
    public static final float INFLEXION_COMPLEMENT;
    public static final float[] SPLINTER;
    public static final float VISCOUS_FLUID_SCALE;
    public static float VISCOUS_FLUID_NORMALIZE;

    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    public int mode;
    public int startY;
    public int finalX;
    public int finalY;
    public int maxY;
    public int currentX;
    public int currentY;
    public long startTime;
    public int duration;
    public float durationReciprocal;
    public float deltaX;
    public float deltaY;
    public float velocity;
    /**
     * Starts true so that a first fling adds no earlier velocity.
     */
    public boolean finished = true;
    public final DecelerateInterpolator interpolator;
    public final float deceleration;
    public final boolean flywheel;

    static {
        SCALE_FACTOR = 800.0F;
        INFLEXION = 0.4F;
        INFLEXION_COMPLEMENT = 1.0F - 0.4F;
        SPLINTER = new float[101];
        // Precomputes the spline positions by bisection over the curve parameter
        float min = 0.0F;
        int index = 0;
        while (index <= 100) {
            float alpha = index / 100.0F;
            float max = 1.0F;
            while (true) {
                float avg = (max - min) / 2.0F + min;
                float tx = 1.0F - avg;
                float coeff = 3.0F * avg * tx;
                float cube = avg * avg * avg;
                float xCalc = (INFLEXION_COMPLEMENT * avg + tx * INFLEXION) * coeff + cube;
                if (Math.abs(xCalc - alpha) < 1e-05) {
                    SPLINTER[index] = coeff + cube;
                    index++;
                    break;
                }
                if (xCalc > alpha) {
                    max = avg;
                    continue;
                }
                min = avg;
            }
        }
        SPLINTER[100] = 1.0F;
        VISCOUS_FLUID_SCALE = 8.0F;
        // Set to 1 first so that viscousFluid(1) yields the raw value, whose reciprocal then makes
        // viscousFluid(1) equal 1.
        VISCOUS_FLUID_NORMALIZE = 1.0F;
        VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
    }

    public Scroller(Context context, DecelerateInterpolator interpolator) {
        this.interpolator = interpolator;
        // Scales with density and friction; for example, density 2 gives 2 * 160 * 386.0878 *
        // friction.
        deceleration = context.getResources().getDisplayMetrics().density * 160.0F * 386.0878F
                * ViewConfiguration.getScrollFriction();
        flywheel = true;
    }

    public static float viscousFluid(float x) {
        float scaled = x * VISCOUS_FLUID_SCALE;
        // Below 1 the scaled curve is x - (1 - e^-x); from 1 on, ChatLogBuilder.interpolate
        // supplies it.
        return (scaled < 1.0F ? scaled - (1.0F - (float) Math.exp(-scaled))
                : ChatLogBuilder.interpolate(1.0F, (float) Math.exp(1.0F - scaled), 0.63212055F, 0.36787945F))
                * VISCOUS_FLUID_NORMALIZE;
    }

    public final void fling(int start, int velocityY) {
        int velocityX;
        // Adds the remaining velocity of a running fling when it points the same way
        if (flywheel && !finished) {
            float oldVelocity = this.velocity;
            float timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            float currentVelocity = oldVelocity - deceleration * timePassed / 2000.0F;
            float dx = finalX;
            float dy = this.finalY - this.startY;
            float distance = (float) Math.sqrt(dy * dy + dx * dx);
            float oldVelocityX = dx / distance * currentVelocity;
            float oldVelocityY = dy / distance * currentVelocity;
            float newVelocityX = 0;
            // fling and startScroll leave finalX at 0, so this test passes unless finalY equals
            // startY, where 0/0 gives NaN and nothing is added; the Y velocities add only when
            // their signs match.
            if (Math.signum(newVelocityX) == Math.signum(oldVelocityX)) {
                float newVelocityY = velocityY;
                if (Math.signum(newVelocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (newVelocityX + oldVelocityX);
                    velocityY = (int) (newVelocityY + oldVelocityY);
                } else {
                    velocityX = 0;
                }
            } else {
                velocityX = 0;
            }
        } else {
            velocityX = 0;
        }

        mode = FLING_MODE;
        finished = false;
        float velocity = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX);
        this.velocity = velocity;
        float inflexionVelocity = INFLEXION * velocity;
        float scaleFactor = SCALE_FACTOR;
        double l = Math.log(inflexionVelocity / scaleFactor);
        double decelerationRate = DECELERATION_RATE;
        double decelMinusOne = decelerationRate - 1.0;
        // A velocity of 2000 gives l = ln(0.4 * 2000 / 800) = 0, so the duration is 1000 ms and
        // totalDistance is 800; a velocity of 0 gives l = -infinity, and both become 0.
        this.duration = (int) (Math.exp(l / decelMinusOne) * 1000.0);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startY = start;
        float velocityRatioX = velocity == 0.0F ? 1.0F : velocityX / velocity;
        float velocityRatioY = velocity != 0.0F ? velocityY / velocity : 1.0F;
        double scale = scaleFactor;
        int totalDistance = (int) (Math.exp(decelerationRate / decelMinusOne * l) * scale);
        maxY = Integer.MAX_VALUE;
        float distance = totalDistance;
        // finalX is pinned to 0 and finalY is clamped to [0, maxY], so start 100 with velocity
        // -2000 turns the raw target -700 into 0.
        finalX = Math.max(finalX = Math.min(finalX = Math.round(velocityRatioX * distance), 0), 0);
        this.finalY = Math.max(this.finalY = Math.min(this.finalY = Math.round(distance * velocityRatioY) + start, maxY), 0);
    }

    public final void startScroll(int finalY, int duration) {
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        startY = 0;
        finalX = 0;
        this.finalY = finalY;
        deltaX = 0;
        deltaY = finalY;
        // A duration of 0 yields Infinity rather than an exception.
        durationReciprocal = 1.0F / this.duration;
    }
}
