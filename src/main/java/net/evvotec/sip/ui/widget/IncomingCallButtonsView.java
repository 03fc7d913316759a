/*
 * Draws two round call buttons in the bottom corners, accept on the END side and decline on START,
 * and lets the user drag either one toward the middle of the view to answer or reject. A pressed
 * button follows the finger in proportion to how far the finger has moved from where it came down,
 * growing as it goes. On release it animates either to the centre, after which the matching
 * ICallback method runs, or back home. While no button is held, one shared repeating animator
 * pulses a ping ring around both buttons. Positions and sizes depend on the measured size, so they
 * are recomputed in every onMeasure.
 */
package net.evvotec.sip.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.wearable.view.SimpleAnimatorListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import net.evvotec.wearsip.R;

public class IncomingCallButtonsView extends View {

    /**
     * Receives the outcome only after a button's slide to the centre has finished animating;
     * nothing is reported while no callback is set.
     */
    public interface ICallback {
        void onAccept();

        void onDecline();
    }

    private static final int DEFAULT_COLOR_ACCEPT = Color.parseColor("#78C138");
    private static final int DEFAULT_COLOR_DECLINE = Color.parseColor("#F45162");

    private CallButton mAcceptButton;
    private CallButton mDeclineButton;
    /**
     * Button under the current or most recent touch; touch events after ACTION_DOWN go only to it,
     * and onDraw paints it last so it stays on top.
     */
    private CallButton mPressedButton;
    private ICallback mCallback;
    /**
     * Single ping animator driving both buttons; animatePing replaces it rather than reusing it.
     */
    private ValueAnimator mPingAnimation;
    /**
     * Set on detach when the ping was running, so onAttachedToWindow can restart it.
     */
    private boolean mPingOnAttach;

    public IncomingCallButtonsView(Context context) {
        super(context);
        init(context, null);
    }

    public IncomingCallButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IncomingCallButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public IncomingCallButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPingOnAttach) {
            mPingOnAttach = false;
            animatePing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be read before stopPing, since cancelling makes isStarted false.
        mPingOnAttach = mPingAnimation != null && mPingAnimation.isStarted();
        stopPing();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centres, radii and maxScale all come from the measured size, which is zero before the
        // first measure.
        mAcceptButton.calculatePosition();
        mDeclineButton.calculatePosition();
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, or in the layout editor, both buttons use the default colours and
        // automatic sizing, and no ping is started here.
        if (isInEditMode() || attrs == null) {
            mAcceptButton = new CallButton(Gravity.END);
            mDeclineButton = new CallButton(Gravity.START);
        } else {
            TypedArray array = null;
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.IncomingCallButtonsView);

                // Attributes are read by index from the styleable array; radius and shadow radius
                // both left at 0 make each button size itself from the view height.
                int radius = array.getDimensionPixelSize(3, 0);
                int shadowRadius = array.getDimensionPixelSize(4, 0);
                int padding = array.getDimensionPixelSize(1, 0);

                int acceptColor = array.getColor(0, DEFAULT_COLOR_ACCEPT);
                int declineColor = array.getColor(2, DEFAULT_COLOR_DECLINE);

                mAcceptButton = new CallButton(acceptColor, Gravity.END, radius, shadowRadius, padding);
                mDeclineButton = new CallButton(declineColor, Gravity.START, radius, shadowRadius, padding);
                // The ping starts at construction, before the view is measured; automatically
                // sized radii stay zero until onMeasure.
                animatePing();
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pressed button is painted last so it covers the other while it grows toward the
        // centre; with no press, accept is on top.
        if (mPressedButton == mDeclineButton) {
            mAcceptButton.draw(canvas);
            mDeclineButton.draw(canvas);
        } else {
            mDeclineButton.draw(canvas);
            mAcceptButton.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press still in progress from an earlier gesture is first settled into a
                    // move to the centre or back home.
                    if (mPressedButton != null) {
                        mPressedButton.onFinishMove(event);
                    }
                    // checkTouchInBounds stores the touch as the button's start point before
                    // testing it, so a hit is ready for onMove; a hit stops the ping for the whole
                    // drag.
                    if (mAcceptButton.checkTouchInBounds(event)) {
                        mPressedButton = mAcceptButton;
                        stopPing();
                        return true;
                    } else if (mDeclineButton.checkTouchInBounds(event)) {
                        mPressedButton = mDeclineButton;
                        stopPing();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mPressedButton == null) {
                        return false;
                    }
                    // A cancelled drag always goes back home, whatever its progress, and never
                    // triggers a callback.
                    if (mPressedButton.startTouchPoint != null) {
                        mPressedButton.startTouchPoint = null;
                        mPressedButton.animateTranslation(false);
                        animatePing();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    if (mPressedButton != null) {
                        // Read before onFinishMove, which clears startTouchPoint. Example: with
                        // distanceToCenter 100 px and the finger 60 px from where it came down,
                        // the fraction is 0.6, so the button completes to the centre and the ping
                        // stays off.
                        boolean toCenter = mPressedButton.startTouchPoint != null
                                && mPressedButton.calculateMoveFraction(event) > 0.5f;
                        mPressedButton.onFinishMove(event);
                        // Unless the released button completes to the centre, the ping restarts
                        // at once, even while that button animates back.
                        // draw() hides that button's ping ring until its move animation ends.
                        if (!toCenter) {
                            animatePing();
                        }
                    } else {
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (mPressedButton != null) {
                        mPressedButton.onMove(event);
                    } else {
                        return false;
                    }
                    return true;
                default:
                    return false;

            }
        }
        return false;
    }

    void animatePing() {
        // Cancelling the old animator first keeps a single repeating animator writing ping values
        // to the buttons.
        if (mPingAnimation != null && mPingAnimation.isStarted()) {
            mPingAnimation.cancel();
        }
        mPingAnimation = ObjectAnimator.ofFloat(0, 1);
        mPingAnimation.setTarget(this);
        mPingAnimation.addUpdateListener(new PingAnimationUpdateListener(mAcceptButton, mDeclineButton));
        // Values run 0 to 1 over 2000 ms and repeat forever; PingInterpolator holds the first half
        // at 0, so each cycle is about one second still and one second of ping.
        mPingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mPingAnimation.setInterpolator(new PingInterpolator());
        mPingAnimation.setDuration(2000);
        mPingAnimation.start();
    }

    /**
     * Cancelling leaves each button's last ping colour and radius in place until the next
     * setPingFraction.
     */
    void stopPing() {
        if (mPingAnimation != null && mPingAnimation.isStarted()) {
            mPingAnimation.cancel();
        }
    }

    /**
     * One draggable circle: its home centre, the vector it has moved from there, its scale while
     * moving, and its ping ring state. Touch handling runs checkTouchInBounds, then onMove, then
     * onFinishMove, and onMove and onFinishMove act only while startTouchPoint is non-null.
     */
    private class CallButton {
        PointF centerPosition;
        PointF viewCenter;
        PointF startTouchPoint;
        PointF translation;
        float maxScale;
        /**
         * Straight-line distance from the home centre to the view centre; a finger moved this far
         * counts as a full slide.
         */
        double distanceToCenter;

        private static final int DEFAULT_SHADOW_ALPHA = 170;
        private static final float PING_ALPHA_SCALE = 2.5f;
        private static final float PING_SCALE = 2.5f;
        int baseColor;
        int pingColor;
        int shadowColor;
        int padding;
        float baseRadius;
        float shadowRadius;
        float pingRadius;
        float scale = 1.0f;
        int gravity;
        Paint paint;
        boolean autoRadius;

        /**
         * Move animation in progress, or null; while it is non-null the ping ring is not drawn.
         */
        private ValueAnimator mCurrentAnimation;

        CallButton(int color, int gravity, int radius, int shadowRadius, int padding) {
            translation = new PointF();
            startTouchPoint = null;
            baseColor = color;
            this.padding = padding;
            shadowColor = ColorUtils.setAlphaComponent(color, DEFAULT_SHADOW_ALPHA);
            // Both sizes zero selects automatic sizing: shadow radius is height / 5.5 and base
            // radius 0.7 of that, so height 330 gives 60 and 42. Before measurement the height is
            // 0, so calculatePosition redoes this later.
            if (shadowRadius == 0 && radius == 0) {
                autoRadius = true;
                this.shadowRadius = (int) (getMeasuredHeight() / 5.5f);
                this.baseRadius = (int) (this.shadowRadius * 0.7f);
            } else {
                this.shadowRadius = shadowRadius;
                this.baseRadius = radius;
            }
            this.gravity = gravity;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            calculatePosition();
        }

        CallButton(int gravity) {
            this(gravity == Gravity.END ? DEFAULT_COLOR_ACCEPT : DEFAULT_COLOR_DECLINE, gravity, 0, 0, 0);
        }

        void calculatePosition() {
            if (autoRadius) {
                shadowRadius = (int) (getMeasuredHeight() / 5.5f);
                baseRadius = (int) (shadowRadius * 0.7f);
            }
            // Padding pushes the circle outward past the bottom and side edges rather than inward.
            // Example: a 320 x 330 view with shadow radius 60 and padding 10 puts the END button
            // at (270, 280).
            int centerY = (int) (getMeasuredHeight() - shadowRadius + padding);
            if (this.gravity != Gravity.END) {
                centerPosition = new PointF(shadowRadius - padding, centerY);
            } else {
                centerPosition = new PointF(getMeasuredWidth() - shadowRadius + padding, centerY);
            }
            viewCenter = new PointF((float) getMeasuredWidth() / 2, (float) getMeasuredHeight() / 2);
            // For that example the view centre is (160, 165) and the distance about 159 px.
            distanceToCenter = distanceTo(centerPosition, viewCenter);
            // Scale at which the base circle's diameter equals the view's diagonal; with base
            // radius 42 in the 320 x 330 view that is about 460 / 84, roughly 5.47.
            maxScale = (float) (Math.sqrt(getMeasuredWidth() * getMeasuredWidth() + getMeasuredHeight() * getMeasuredHeight()) / (2 * baseRadius));
        }

        /**
         * Layers, bottom to top: shadow, ping ring, base circle, all scaled by the move and drawn
         * at the translated centre.
         */
        void draw(Canvas canvas) {
            float x = translation.x + centerPosition.x;
            float y = translation.y + centerPosition.y;
            paint.setColor(shadowColor);
            canvas.drawCircle(x, y, shadowRadius * scale, paint);
            if (mCurrentAnimation == null) {
                paint.setColor(pingColor);
                canvas.drawCircle(x, y, pingRadius * scale, paint);
            }
            paint.setColor(baseColor);
            canvas.drawCircle(x, y, baseRadius * scale, paint);
        }

        boolean checkTouchInBounds(MotionEvent motionEvent) {
            startTouchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
            // The hit area is the shadow circle around the home centre, not the moved or scaled
            // position.
            return distanceTo(centerPosition, startTouchPoint) <= shadowRadius;
        }

        void onMove(MotionEvent motionEvent) {
            if (startTouchPoint != null) {
                float fraction = calculateMoveFraction(motionEvent);
                moveTo(fraction);
            }
        }

        void onFinishMove(MotionEvent motionEvent) {
            if (startTouchPoint != null) {
                float fraction = calculateMoveFraction(motionEvent);
                startTouchPoint = null;
                if (fraction > 0.5f) {
                    animateTranslation(true);
                } else {
                    animateTranslation(false);
                }
            }
        }

        float calculateMoveFraction(MotionEvent motionEvent) {
            // Distance is measured from where the finger came down in any direction, not only
            // toward the centre, then taken as a share of distanceToCenter and clamped to 0..1.
            double distance = distanceTo(startTouchPoint, motionEvent.getX(), motionEvent.getY());
            return clamp(0f, 1f, (float) (distance / distanceToCenter));
        }

        void setPingFraction(float fraction) {
            // Alpha falls from 170 * 2.5 / 2 = 212.5 (212 after the cast) at fraction 0 to 0 at
            // fraction 1. The radius grows by 2.5 times the gap between the two radii, so with
            // radii 42 and 60 it goes from 42 to 87, beyond the shadow ring.
            pingColor = ColorUtils.setAlphaComponent(baseColor, (int) ((1.0f - fraction) * (DEFAULT_SHADOW_ALPHA * PING_ALPHA_SCALE / 2)));
            pingRadius = baseRadius + (shadowRadius - baseRadius) * PING_SCALE * fraction;
            // Invalidates the whole outer view, so both buttons repaint on each ping frame.
            invalidate();
        }

        void moveTo(float fraction) {
            // Translation is linear in fraction and reaches the view centre at 1.
            translation.set((viewCenter.x - centerPosition.x) * fraction, (viewCenter.y - centerPosition.y) * fraction);
            // Scale eases in along a quarter sine and never drops below 1; with maxScale 5.47,
            // fraction 0.1 gives about 0.86, clamped to 1, and fraction 0.5 gives about 3.87.
            scale = clamp(1f, maxScale, (float) (Math.sin(fraction * Math.PI / 2) * maxScale));
            invalidate();
        }

        void animateTranslation(final boolean toCenter) {
            if (mCurrentAnimation != null && mCurrentAnimation.isStarted()) {
                mCurrentAnimation.cancel();
            }
            // Starts from the current fraction, recovered from the x translation, so an
            // interrupted drag or animation continues from where the button is.
            mCurrentAnimation = ObjectAnimator.ofFloat(translation.x / (viewCenter.x - centerPosition.x), toCenter ? 1 : 0);
            mCurrentAnimation.setTarget(this);
            mCurrentAnimation.addUpdateListener(new MoveAnimationUpdateListener(this));
            mCurrentAnimation.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clears the field only while it still points at this animator, so a callback
                    // from a cancelled older animator cannot drop a newer one.
                    if (mCurrentAnimation == animation) {
                        mCurrentAnimation = null;
                    }
                }

                @Override
                public void onAnimationComplete(Animator animation) {
                    if (mCurrentAnimation == animation) {
                        mCurrentAnimation = null;
                    }
                    // A completed slide to the centre reports the result by comparing identity
                    // with mAcceptButton; a return home restarts the ping.
                    if (toCenter) {
                        if (mCallback != null) {
                            if (CallButton.this == mAcceptButton) {
                                mCallback.onAccept();
                            } else {
                                mCallback.onDecline();
                            }
                        }
                    } else {
                        animatePing();
                    }
                }
            });
            mCurrentAnimation.start();
        }

        private float clamp(float min, float max, float value) {
            return Math.min(Math.max(value, min), max);
        }

        private double distanceTo(PointF a, PointF b) {
            return distanceTo(a, b.x, b.y);
        }

        private double distanceTo(PointF a, float x, float y) {
            return Math.sqrt(Math.pow((a.x - x), 2) + Math.pow((a.y - y), 2));
        }
    }

    /**
     * Feeds the animated fraction to moveTo, so animated and dragged movement share one code path.
     */
    private class MoveAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        CallButton target;

        MoveAnimationUpdateListener(CallButton target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            target.moveTo((Float) animation.getAnimatedValue());
        }
    }

    // Stays idle for the first half of each cycle and plays the ping over the second half.
    private class PingInterpolator extends AccelerateDecelerateInterpolator {

        /**
         * Example: input 0.3 yields 0, while input 0.75 maps to 0.5, which the
         * accelerate-decelerate curve returns as 0.5.
         */
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return super.getInterpolation(0);
            } else {
                return super.getInterpolation((input - 0.5f) * 2);
            }
        }
    }

    /**
     * Passes the same fraction to every button, keeping their rings in step.
     */
    private class PingAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        CallButton[] targets;

        PingAnimationUpdateListener(CallButton... targets) {
            this.targets = targets;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            for (CallButton target : targets) {
                target.setPingFraction((Float) animation.getAnimatedValue());
            }
        }
    }
}
