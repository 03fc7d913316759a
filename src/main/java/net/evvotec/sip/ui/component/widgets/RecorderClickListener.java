/*
 * Handles clicks for a RecorderPopup. In the popup's first state, a click switches it to RECORDING
 * and starts the AudioRecorder writing to its output path. In the second state, a click stops a
 * running recording. Starting makes sure the parent directory exists, removes any old file, and
 * then configures, prepares and starts a new MediaRecorder. Any failure is logged, the recorder is
 * released and the popup's listener is told.
 */
package net.evvotec.sip.ui.component.widgets;

import android.media.MediaRecorder;
import android.view.View;

import java.io.File;

import net.evvotec.sip.utils.io.AudioRecorder;

public final class RecorderClickListener implements View.OnClickListener {
    public final RecorderPopup popup;

    public RecorderClickListener(RecorderPopup recorderPopup) {
        this.popup = recorderPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecorderPopup recorderPopup = this.popup;
        // States are compared by ordinal, so the branches depend on the declaration order of
        // RecorderPopup.State.
        int ordinal = recorderPopup.state.ordinal();
        AudioRecorder audioRecorder = recorderPopup.audioRecorder;
        if (ordinal != 0) {
            // A click in any later state, or in the second state while nothing is recording, does
            // nothing.
            if (ordinal == 1 && audioRecorder.recording) {
                audioRecorder.stopRecording();
                return;
            }
            return;
        }
        // The popup enters RECORDING before the recorder starts, so it is already in that state
        // when a start failure reaches the error listener.
        recorderPopup.updateState(RecorderPopup.State.RECORDING);
        if (!audioRecorder.recording && !audioRecorder.recording) {
            String str = audioRecorder.outputPath;
            File file = new File(str);
            File parentFile = file.getParentFile();
            // This fails when the parent directory is missing and cannot be created, or when the
            // parent path exists but is not a directory.
            if (!parentFile.exists() ? !parentFile.mkdirs() : !parentFile.isDirectory()) {
                AudioRecorder.Listener listener = audioRecorder.listener;
                // With no listener set, this failure gives no feedback and nothing is logged.
                if (listener != null) {
                    ((RecorderPopup.AudioRecorderListener) listener).onRecordingError();
                    return;
                }
                return;
            }
            try {
                // Move an existing recording aside before deleting it
                if (file.exists() && file.isFile()) {
                    File file2 = new File(file.getAbsolutePath() + "_deleted");
                    // If the rename fails, nothing is deleted here.
                    if (file.renameTo(file2)) {
                        file2.delete();
                    }
                }
                // The audio source is set before the output format, and the format before the
                // encoder and the output file, followed by prepare and start, which is the order
                // MediaRecorder requires.
                audioRecorder.recorder = new MediaRecorder();
                audioRecorder.recorder.setOnErrorListener(audioRecorder);
                audioRecorder.recorder.setOnInfoListener(audioRecorder);
                audioRecorder.recorder.setAudioSamplingRate(44100);
                audioRecorder.recorder.setAudioChannels(2);
                audioRecorder.recorder.setAudioSource(1);
                audioRecorder.recorder.setAudioEncodingBitRate(1058400);
                audioRecorder.recorder.setOutputFormat(2);
                audioRecorder.recorder.setAudioEncoder(2);
                // 16777216 bytes is 16 MiB, the size limit MediaRecorder reports through the info
                // listener set above.
                audioRecorder.recorder.setMaxFileSize(16777216L);
                audioRecorder.recorder.setOutputFile(str);
                audioRecorder.recorder.prepare();
                audioRecorder.recorder.start();
                // The flag is set only after start succeeds, so an exception at any earlier step
                // leaves it false.
                audioRecorder.recording = true;
            } catch (Exception e) {
                audioRecorder.logger.error(e, null);
                // The recorder is still null here if the exception came before it was constructed.
                if (audioRecorder.recorder != null) {
                    audioRecorder.recorder.release();
                    audioRecorder.recorder = null;
                }
                AudioRecorder.Listener listener2 = audioRecorder.listener;
                if (listener2 != null) {
                    ((RecorderPopup.AudioRecorderListener) listener2).onRecordingError();
                }
            }
        }
    }
}
