/*
 * Popup over a FrameLayout anchor for recording a greeting to a fixed file in the app's files
 * directory. setState drives a three-step cycle, IDLE to RECORDING to SAVING, updating the icon,
 * texts and progress views. RECORDING also starts a blinking animation on the icon and a
 * one-second tick task, and stopBlink cancels both. The recorder reports back through
 * AudioRecorderListener, which passes the saved path to the outer Listener or falls back to IDLE
 * on error. While the popup is shown the anchor is dimmed. onDismiss stops the timer, releases the
 * recorder, removes the dim and tells the Listener.
 */
package net.evvotec.sip.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.PopupWindowCompat;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.serverdata.ringscape.R;
import net.evvotec.sip.utils.io.AudioRecorder;
import net.evvotec.sip.utils.ui.ToastExt;

public class RecorderPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    public static final int DEFAULT_INDEX = 0;

    public final AudioRecorder recorder;
    public final FrameLayout anchor;
    public final Listener listener;
    /**
     * Painted over the anchor as its foreground while the popup is shown, and cleared in
     * onDismiss.
     */
    public final int dimColor;

    public TextView title;
    public TextView subtitle;
    public TextView timerText;
    public ImageView icon;
    public ProgressBar savingProgress;
    public ProgressBar recordingProgress;

    public ObjectAnimator blinkAnimator;

    /**
     * One Timer serves the popup's whole life. After onDismiss cancels it, scheduling a new tick
     * task throws IllegalStateException, so RECORDING must not be entered after dismissal.
     */
    public final Timer timer = new Timer();
    public TimerTask tickTask;

    public State state = State.IDLE;

    public enum State {
        IDLE,
        RECORDING,
        SAVING
    }

    public RecorderPopup(FrameLayout anchor, Listener listener) {
        this.listener = listener;
        Context context = anchor.getContext();
        recorder = new AudioRecorder(context.getFilesDir().getAbsolutePath() + File.separator + "greeting.aac", new AudioRecorderListener(context));
        this.anchor = anchor;
        this.dimColor = ResourcesCompat.getColor(anchor.getResources(), R.color.dim_color, null);

        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.recorder_view, anchor, false);
        icon = contentView.findViewById(R.id.icon);
        recordingProgress = contentView.findViewById(R.id.recording_progress);
        recordingProgress.setVisibility(View.GONE);
        recordingProgress.setProgress(0);
        // Hidden until RECORDING, with its scale running from 0 to 60.
        recordingProgress.setMax(60);

        savingProgress = contentView.findViewById(R.id.progress);
        title = contentView.findViewById(R.id.title);
        subtitle = contentView.findViewById(R.id.subtitle);
        timerText = contentView.findViewById(R.id.timer);

        contentView.findViewById(R.id.content).setOnClickListener(new RecorderClickListener(this));
        setContentView(contentView);

        // The width is copied from the anchor's measured width, so the anchor must already have
        // been measured or the popup is 0 wide.
        setWidth(anchor.getMeasuredWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus outside-touchable lets a touch outside the popup dismiss it, and
        // focusable lets the popup take key events such as Back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setAnimationStyle(0); // disable animation
        setElevation(8.f);
    }

    public final boolean isRecording() {
        return state == State.RECORDING;
    }

    public class AudioRecorderListener implements AudioRecorder.Listener {
        public final Context context;

        public AudioRecorderListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onRecordingStarted() {

        }

        @Override
        public final void onRecordingSaved() {
            // The listener gets the path before the popup switches to SAVING.
            listener.onRecordingSaved(recorder.outputPath);
            setState(State.SAVING);
        }

        @Override
        public final void onRecordingError() {
            ToastExt.show(context, R.string.greeting_rec_error, 1);
            setState(State.IDLE);
        }
    }

    public final void setState(State state) {
        this.state = state;
        switch (state) {
            case IDLE:
                icon.setImageResource(R.drawable.ic_record);
                if (icon.getResources() != null) {
                    icon.setContentDescription(icon.getResources().getString(R.string.button_rec));
                }
                title.setText(R.string.greeting_rec_start);
                stopBlink();
                break;
            case RECORDING:
                icon.setImageResource(R.drawable.ic_recording_red_dot);
                if (icon.getResources() != null) {
                    icon.setContentDescription(icon.getResources().getString(R.string.button_rec_started));
                }
                Drawable drawable = icon.getDrawable();
                ObjectAnimator animator = null;
                if (drawable != null) {
                    // blink the recording dot
                    animator = ObjectAnimator.ofInt(drawable, "alpha", 255, 50).setDuration(1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.setRepeatCount(1000);
                    animator.start();
                }
                blinkAnimator = animator;
                tickTask = new TimerTask() {
                    public static final int ZERO_VALUE = 0;

                    public final long createdAt = System.currentTimeMillis();
                    public final RecorderPopup popup = RecorderPopup.this;

                    @Override
                    public void run() {
                        // run executes on the Timer's background thread, so the update is posted
                        // to the UI thread through timerText.
                        popup.timerText.post(new RecorderTickRunnable(this));
                    }
                };
                // Starts with no initial delay and then runs every 1000 ms. Fixed-rate scheduling
                // catches up if runs are delayed.
                timer.scheduleAtFixedRate(tickTask, 0, 1000);
                title.setText(R.string.greeting_rec_stop);
                recordingProgress.setProgress(0);
                break;
            case SAVING:
                title.setText(R.string.greeting_rec_saving);
                stopBlink();
                break;
        }
        // The icon shows in IDLE and RECORDING and the saving spinner only in SAVING. The
        // recording progress, subtitle and timer show only in RECORDING.
        icon.setVisibility(state == State.SAVING ? View.GONE : View.VISIBLE);
        savingProgress.setVisibility(state == State.SAVING ? View.VISIBLE : View.GONE);
        recordingProgress.setVisibility(state == State.RECORDING ? View.VISIBLE : View.GONE);
        subtitle.setVisibility(state == State.RECORDING ? View.VISIBLE : View.GONE);
        timerText.setVisibility(state == State.RECORDING ? View.VISIBLE : View.GONE);
    }

    public final void show(LinearLayout parent) {
        anchor.setForeground(new ColorDrawable(dimColor));
        setTouchInterceptor(new RecorderTouchInterceptor(this));
        // Every show starts from IDLE, whatever state the popup had before.
        setState(State.IDLE);
        PopupWindowCompat.showAsDropDown(this, parent, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Cancels both the blink animator and the tick task and clears the references, so a later
     * RECORDING starts fresh.
     */
    private void stopBlink() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
    }

    @Override
    public final void onDismiss() {
        stopBlink();
        timer.cancel();
        // Detaching the listener before release keeps callbacks raised during teardown from
        // calling setState on the dismissed popup.
        recorder.listener = null;
        recorder.release();
        anchor.setForeground(null);
        listener.onDismiss();
    }

    public interface Listener {
        void onRecordingSaved(String path);

        void onRecordingCancelled();

        void onDismiss();
    }
}
