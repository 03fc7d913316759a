/*
 * Incoming-call slider that turns a trigger on the answer or hang-up target into a listener call,
 * and repeats ping() while the user is not holding it. schedulePing pings and posts message 101
 * with a 1200 ms delay. PingHandler calls schedulePing again on that message, so the loop runs
 * until stopPing or a grab clears pingEnabled and removes the pending message. onFinishInflate
 * registers the view as its own trigger listener. The answered flag stops the release that follows
 * a trigger from restarting the ping. setAnswerListener must be called before any trigger.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.multiwaveview.GlowPadView;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class GlowPadWrapper extends GlowPadView implements GlowPadView.OnTriggerListener {
    public static final int NO_RESOURCE = 0;
    /**
     * Set by onTrigger and cleared by the next onReleased, which then skips restarting the ping.
     */
    public boolean answered;
    public AnswerListener answerListener;
    public final Logger logger;
    public final PingHandler pingHandler;
    public boolean pingEnabled;

    public interface AnswerListener {
        void onAnswer(@NonNull Context context);

        void onDecline(@NonNull Context context);
    }

    /**
     * Holds the wrapper weakly, so a pending delayed message does not keep the view reachable;
     * once the view is collected, the loop simply ends.
     */
    public static class PingHandler extends Handler {
        public final WeakReference<GlowPadWrapper> wrapperRef;

        public PingHandler(GlowPadWrapper glowPadWrapper) {
            this.wrapperRef = new WeakReference<>(glowPadWrapper);
        }

        @Override
        public final void handleMessage(Message message) {
            // Other message codes are ignored.
            if (message.what == 101) {
                GlowPadWrapper glowPadWrapper = this.wrapperRef.get();
                if (glowPadWrapper != null) {
                    glowPadWrapper.schedulePing();
                }
            }
        }
    }

    public GlowPadWrapper(@NonNull Context context) {
        super(context);
        this.pingHandler = new PingHandler(this);
        this.pingEnabled = true;
        this.answered = false;
        Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Calls.INSTANCE);
        this.logger = logger;
        logger.info("[GlowPadWrapper()]");
    }

    public GlowPadWrapper(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pingHandler = new PingHandler(this);
        this.pingEnabled = true;
        this.answered = false;
        Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Calls.INSTANCE);
        this.logger = logger;
        logger.info("[GlowPadWrapper()]");
    }

    public final void schedulePing() {
        this.logger.debug("[mPingEnabled:" + this.pingEnabled + "]", null);
        // The hasMessages check stops a second call during the 1200 ms wait from pinging twice or
        // starting a parallel loop, so there is at most one ping per 1200 ms.
        if (this.pingEnabled && !this.pingHandler.hasMessages(101)) {
            ping();
            this.pingHandler.sendEmptyMessageDelayed(101, 1200L);
        }
    }

    @Override
    public final void onFinishFinalAnimation() {
    }

    /**
     * The view registers itself as trigger listener only here, after the superclass has finished
     * inflating.
     */
    @Override
    public final void onFinishInflate() {
        this.logger.info("[GlowPadWrapper.onFinishInflate]");
        super.onFinishInflate();
        setOnTriggerListener(this);
    }

    /**
     * Does the same as stopPing, inline: clears the flag and drops the pending message, so no ping
     * runs while the user drags.
     */
    @Override
    public final void onGrabbed(View view, int i) {
        Logger logger = this.logger;
        logger.info("[GlowPadWrapper.onGrabbed]");
        logger.info("[GlowPadWrapper.stopPing]");
        this.pingEnabled = false;
        this.pingHandler.removeMessages(101);
    }

    @Override
    public final void onGrabbedStateChange(View view, int i) {
    }

    /**
     * A release after a trigger only clears answered, so pinging stays stopped after an answer or
     * decline; any other release restarts it, as startPing does.
     */
    @Override
    public final void onReleased(View view, int i) {
        Logger logger = this.logger;
        logger.info("[GlowPadWrapper.onReleased]");
        if (this.answered) {
            this.answered = false;
            return;
        }
        logger.info("[GlowPadWrapper.startPing]");
        this.pingEnabled = true;
        schedulePing();
    }

    @Override
    public final void onTrigger(View view, int i) {
        String message = "view:" + view + ", target=" + i + "]";
        Logger logger = this.logger;
        logger.debug(message, null);
        // The target index maps to a drawable id; only the answer and hang-up drawables act, and
        // any other one logs a warning and leaves answered false.
        int resourceIdForTarget = getResourceIdForTarget(i);
        if (resourceIdForTarget != R.drawable.call_action_answer_btn) {
            if (resourceIdForTarget != R.drawable.call_action_hangup_btn) {
                logger.warning("[Trigger detected on unhandled resource. Skipping.]", null);
                return;
            } else {
                this.answerListener.onDecline(getContext());
                // answered is set only after the listener returns, in both branches; if the
                // listener throws, it stays false.
                this.answered = true;
                return;
            }
        }
        this.answerListener.onAnswer(getContext());
        this.answered = true;
    }

    /**
     * Resumes the loop; if a ping message is already pending, schedulePing adds none, so the
     * timing stays as it was.
     */
    public final void startPing() {
        this.logger.info("[GlowPadWrapper.startPing]");
        this.pingEnabled = true;
        schedulePing();
    }

    public final void stopPing() {
        this.logger.info("[GlowPadWrapper.stopPing]");
        this.pingEnabled = false;
        this.pingHandler.removeMessages(101);
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }
}
