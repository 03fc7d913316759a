/*
 * Draws the hang-up target at the left edge, the answer target at the right edge and a white
 * circular handle between them that follows the horizontal drag, and reports the gesture to an
 * OnTriggerListener. A down event grabs the handle and records its x; each move sets dragX, the
 * offset onDraw adds to the centre; up or cancel compares dragX with a third of the width, resets
 * it and calls the listener.
 */
package net.evvotec.sip.ui.widgets.multiwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.serverdata.ringscape.R;

/**
 * Answer pad: a handle in the middle that is dragged onto one of two targets, answer (target 0,
 * right) or hang up (target 1, left). A drag that ends short of a target triggers nothing.
 */
public class GlowPadView extends View {

    public interface OnTriggerListener {
        void onGrabbed(View view, int handle);

        void onReleased(View view, int handle);

        void onTrigger(View view, int target);

        void onGrabbedStateChange(View view, int handle);

        void onFinishFinalAnimation();
    }

    private static final int[] TARGET_RESOURCES = {R.drawable.call_action_answer_btn, R.drawable.call_action_hangup_btn};

    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTriggerListener onTriggerListener;
    private boolean grabbed;
    private float downX;
    private float dragX;

    public GlowPadView(Context context) {
        this(context, null);
    }

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(0xFFFFFFFF);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.onTriggerListener = listener;
    }

    /**
     * An index outside the two targets gives 0 instead of throwing.
     */
    public int getResourceIdForTarget(int index) {
        return index >= 0 && index < TARGET_RESOURCES.length ? TARGET_RESOURCES[index] : 0;
    }

    /** One short pulse of the handle, to draw the eye. */
    public void ping() {
        // A pulse in progress is cancelled so the new one starts from the current scale.
        animate().cancel();
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(300).start())
                .start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grabbed = true;
                downX = event.getX();
                dragX = 0;
                if (onTriggerListener != null) {
                    // The handle index is always 0; a grabbed state of 1 means held and 0
                    // released.
                    onTriggerListener.onGrabbed(this, 0);
                    onTriggerListener.onGrabbedStateChange(this, 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX() - downX;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel with no grab is left unconsumed.
                if (!grabbed) {
                    return false;
                }
                grabbed = false;
                // On a 600 px wide view the reach is 200: a drag of +250 triggers target 0
                // (answer), -250 target 1 (hang up), +150 nothing, and a cancel never triggers.
                float reach = getWidth() / 3f;
                int target = event.getActionMasked() == MotionEvent.ACTION_CANCEL ? -1
                        : dragX >= reach ? 0 : dragX <= -reach ? 1 : -1;
                dragX = 0;
                invalidate();
                // onTrigger, if a target was hit, comes first; onReleased, onGrabbedStateChange(0)
                // and onFinishFinalAnimation follow on each release.
                if (onTriggerListener != null) {
                    if (target >= 0) {
                        onTriggerListener.onTrigger(this, target);
                    }
                    onTriggerListener.onReleased(this, 0);
                    onTriggerListener.onGrabbedStateChange(this, 0);
                    onTriggerListener.onFinishFinalAnimation();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Targets and handle share one size, a fifth of the width capped by the height: 600 x 100
        // gives 100.
        int size = Math.min(w / 5, h);
        int cy = h / 2;
        Drawable answer = ContextCompat.getDrawable(getContext(), TARGET_RESOURCES[0]);
        Drawable hangup = ContextCompat.getDrawable(getContext(), TARGET_RESOURCES[1]);
        if (answer != null) {
            answer.setBounds(w - size, cy - size / 2, w, cy + size / 2);
            answer.draw(canvas);
        }
        if (hangup != null) {
            hangup.setBounds(0, cy - size / 2, size, cy + size / 2);
            hangup.draw(canvas);
        }
        // The centre is w/2 + dragX clamped so the circle stays inside the view; with w 600 and
        // size 100, a drag of +400 puts it at 550.
        float cx = Math.max(size / 2f, Math.min(w - size / 2f, w / 2f + dragX));
        canvas.drawCircle(cx, cy, size / 2f, handlePaint);
    }
}
