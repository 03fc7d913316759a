/*
 * Shows a popup for recording a voicemail greeting below a given view and dims its parent. A small
 * state machine drives it. The record button starts AudioRecorder and moves from IDLE to
 * RECORDING, and a second press asks the recorder to stop. The recorder's callbacks either pass
 * the file to the fragment's presenter and move to SAVING, or show an error and return to IDLE.
 * While recording, an alpha pulse on the icon and a once-per-second timer task show elapsed time.
 * Dismissal stops all of this, releases the recorder and clears the fragment's reference to the
 * popup.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.RecorderPopup.State.IDLE
import net.evvotec.sip.ui.component.widgets.RecorderPopup.State.RECORDING
import net.evvotec.sip.ui.component.widgets.RecorderPopup.State.SAVING
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.io.AudioRecorder
import net.evvotec.sip.utils.ui.ToastExt
import java.io.File
import java.util.Timer
import java.util.TimerTask

class RecorderPopup(
    private val parentLayout: FrameLayout,
    private val fragment: VoicemailGreetingFragment
) : PopupWindow(), PopupWindow.OnDismissListener {

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val iconView: ImageView
    private val progressBar: ProgressBar
    private val savingProgressBar: ProgressBar
    private val titleText: TextView
    private val durationText: TextView
    private val recordingHint: TextView

    private val audioRecorder: AudioRecorder
    private val dimColor: Int
    private var pulseAnimator: ObjectAnimator? = null
    private var state: State = IDLE
    private var pulseTask: TimerTask? = null
    private val timer: Timer = Timer()

    interface Listener

    init {
        // The output path is fixed under the app's files directory, so every recording is written
        // to the same file.
        audioRecorder = AudioRecorder(
            parentLayout.context.filesDir.absolutePath + File.separator + "greeting.aac",
            AudioRecorderListener(parentLayout.context)
        )
        dimColor = ContextUtils.resolveColorAttr(parentLayout.context, R.attr.dialogBackgroundColor)
        val view = LayoutInflater.from(parentLayout.context).inflate(R.layout.idsRecorderPopup, parentLayout, false)
        iconView = view.findViewById(R.id.record_icon)

        progressBar = view.findViewById(R.id.record_progress)
        progressBar.visibility = View.GONE
        progressBar.progress = DEFAULT_VALUE
        // Progress counts seconds, so the bar is full at 60 seconds, and later seconds stay at the
        // maximum.
        progressBar.max = 60

        savingProgressBar = view.findViewById(R.id.saving_progress)

        titleText = view.findViewById(R.id.record_title)
        durationText = view.findViewById(R.id.progress_value)
        recordingHint = view.findViewById(R.id.recording_hint)

        view.findViewById<View>(R.id.record_button).setOnClickListener {
            when (state) {
                IDLE -> {
                    audioRecorder.startRecording()
                    updateState(RECORDING)
                }
                // State stays RECORDING until AudioRecorderListener reports a stop or an error.
                // Presses while SAVING are ignored.
                RECORDING -> audioRecorder.stopRecording()
                SAVING -> Unit
            }
        }
        contentView = view

        // Width is the parent's measured width when the popup is built, which is 0 if the parent
        // has not been measured yet.
        width = parentLayout.measuredWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        setOnDismissListener(this)
        animationStyle = 0
        elevation = 8.0f
    }

    val isRecording: Boolean
        get() = RECORDING == state

    /**
     * Cancels the icon pulse and the elapsed-time task but keeps the shared timer, so a later
     * RECORDING can schedule on it again.
     */
    private fun stopPulse() {
        pulseAnimator?.let {
            it.cancel()
            pulseAnimator = null
        }
        pulseTask?.let {
            it.cancel()
            pulseTask = null
        }
    }

    private fun updateState(state: State) {
        this.state = state
        when (state) {
            IDLE -> {
                iconView.apply {
                    setImageResource(R.drawable.idsVoicemailGreetingPlay)
                    resources?.getString(R.string.idsVoicemailGreetingPlay)?.let {
                        contentDescription = it
                    }
                }
                titleText.setText(R.string.idsAudioRecord)
                stopPulse()
            }
            RECORDING -> {
                iconView.apply {
                    setImageResource(R.drawable.idsVoicemailGreetingStop)
                    resources?.getString(R.string.idsVoicemailGreetingStop)?.let {
                        contentDescription = it
                    }
                    // Fades the icon drawable's alpha between 255 and 50, one second each way,
                    // reversing for 1000 repeats. If the image has no drawable, no animator is
                    // created.
                    pulseAnimator = drawable?.let {
                        ObjectAnimator.ofInt(it, "alpha", 255, 50)
                            .setDuration(1000L)
                            .apply {
                                interpolator = LinearInterpolator()
                                repeatMode = ValueAnimator.REVERSE
                                repeatCount = 1000
                                start()
                            }
                    }
                }
                // run executes on the timer's background thread, so view updates are posted to the
                // main thread. Elapsed time counts from task creation; for example, 75000 ms gives
                // 75 seconds, shown as 01:15.
                val task = object : TimerTask() {
                    private val startTime: Long = System.currentTimeMillis()

                    override fun run() {
                        recordingHint.post {
                            val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                            progressBar.progress = seconds
                            durationText.text = DateUtils.formatElapsedTime(seconds.toLong())
                        }
                    }
                }
                pulseTask = task
                timer.scheduleAtFixedRate(task, 0L, 1000L)
                titleText.setText(R.string.idsPlayRecording)
                progressBar.progress = 0
            }
            SAVING -> {
                titleText.setText(R.string.idsGreetingSaving)
                stopPulse()
            }
        }

        // The icon and the saving spinner swap only in SAVING, while the progress bar, duration
        // and hint appear only in RECORDING.
        iconView.visibility = if (state == SAVING) View.GONE else View.VISIBLE
        savingProgressBar.visibility = if (state == SAVING) View.VISIBLE else View.GONE
        progressBar.visibility = if (state == RECORDING) View.VISIBLE else View.GONE
        durationText.visibility = if (state == RECORDING) View.VISIBLE else View.GONE
        recordingHint.visibility = if (state == RECORDING) View.VISIBLE else View.GONE
    }

    fun show(predecessor: LinearLayout) {
        parentLayout.foreground = ColorDrawable(dimColor)
        // Keep the popup open on outside touches while recording
        setTouchInterceptor { _, event ->
            event.action == MotionEvent.ACTION_OUTSIDE && isRecording
        }
        // Each show starts from IDLE, with the play icon and no recording views.
        updateState(IDLE)
        showAsDropDown(predecessor, DEFAULT_VALUE, DEFAULT_VALUE, Gravity.BOTTOM)
    }

    override fun onDismiss() {
        stopPulse()
        // A cancelled Timer cannot schedule tasks again, so this instance cannot record again
        // after dismissal.
        timer.cancel()
        audioRecorder.apply {
            // The listener is detached before stopping, so a stop reported here cannot start a
            // save or change state.
            listener = null
            stopRecording()
        }
        parentLayout.foreground = null
        val presenter = fragment.presenter
        // Any save still in flight is disposed before the presenter is told that the recorder
        // closed.
        RxExtensions.safeDispose(presenter.saveGreetingDisposable)
        presenter.onRecorderDismiss()
        fragment.recorder = null
    }

    enum class State {
        IDLE, RECORDING, SAVING
    }

    /**
     * Inner, so the callbacks can change this popup's state and read the recorder's output path.
     */
    inner class AudioRecorderListener(private val context: Context) :
        AudioRecorder.Listener {

        override fun onRecordingError() {
            ToastExt.showToast(context, R.string.idsAudioRecordError, 1)
            updateState(IDLE)
        }

        /**
         * The presenter receives the recorded file path before the popup switches to the saving
         * spinner.
         */
        override fun onStopped() {
            fragment.presenter.onSaveCustomGreeting(audioRecorder.outputPath)
            updateState(SAVING)
        }
    }
}
