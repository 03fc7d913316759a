/*
 * Updates the recorder popup's progress bar and hint text with the whole seconds elapsed since the
 * timer task's start time, and stops the recording once it reaches the limit.
 */
package net.evvotec.sip.ui.component.widgets;

import android.widget.TextView;

import net.evvotec.sip.utils.io.AudioRecorder;
import net.evvotec.sipdata.utils.time.TimeUtils;

public final class RecorderTimerTask implements Runnable {
    public final RecorderPopup.ProgressTimerTask timerTask;

    public RecorderTimerTask(RecorderPopup.ProgressTimerTask task) {
        this.timerTask = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecorderPopup.ProgressTimerTask task = this.timerTask;
        // Integer division drops the fraction: 59999 ms gives 59, so the stop happens on the first
        // run at or after 60000 ms.
        int seconds = (int) ((System.currentTimeMillis() - task.startTime) / 1000);
        RecorderPopup recorderPopup = task.popup;
        recorderPopup.progressBar.setProgress(seconds);
        TextView textView = recorderPopup.recordingHint;
        textView.setText(TimeUtils.Companion.formatMinutesSeconds(seconds));
        // Stop recording once it reaches one minute
        if (seconds >= 60) {
            AudioRecorder audioRecorder = recorderPopup.audioRecorder;
            // The recording check stops runs after the limit from calling stop again once the
            // recorder has stopped.
            if (audioRecorder.recording) {
                audioRecorder.stopRecording();
            }
        }
    }
}
