/*
 * Records microphone audio to one fixed file path with Android's MediaRecorder and reports
 * failures and stops to an optional listener. startRecording makes sure the parent directory
 * exists, clears any old file, then configures and starts a recorder that also sends its error and
 * info callbacks back to this object. stopRecording stops and releases that recorder and notifies
 * the listener only when a recording was running. Reaching the size limit ends recording through
 * that same stopRecording path.
 */
package net.evvotec.sip.utils.io;

import android.media.MediaRecorder;

import java.io.File;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class AudioRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    public Listener listener;
    /**
     * Non-null from setup in startRecording until stopRecording, or until a setup failure clears
     * it.
     */
    public MediaRecorder recorder;
    public final String outputPath;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.Utils.INSTANCE, AppFeature.User.Calls.VoiceMail.Settings.INSTANCE);
    /**
     * True only after start() succeeded and until stopRecording; it blocks re-entry and decides
     * whether stop() is called.
     */
    public boolean recording = false;

    public AudioRecorder(String outputPath, Listener listener) {
        this.outputPath = outputPath;
        this.listener = listener;
    }

    public final void startRecording() {
        // Repeated calls while recording are ignored.
        if (this.recording) {
            return;
        }
        File file = new File(this.outputPath);
        File parentFile = file.getParentFile();
        // The listener gets an error when the parent directory is missing and cannot be created,
        // or exists but is not a directory.
        if (!parentFile.exists() ? !parentFile.mkdirs() : !parentFile.isDirectory()) {
            if (this.listener != null) {
                this.listener.onRecordingError();
            }
            return;
        }
        try {
            // An old file is renamed with a _deleted suffix and then deleted, so the output path
            // is free even if the delete itself fails.
            if (file.exists() && file.isFile()) {
                File deleted = new File(file.getAbsolutePath() + "_deleted");
                if (file.renameTo(deleted)) {
                    deleted.delete();
                }
            }
            // MediaRecorder needs this order: audio source before output format, format before
            // encoder, output file before prepare(), and prepare() before start().
            this.recorder = new MediaRecorder();
            this.recorder.setOnErrorListener(this);
            this.recorder.setOnInfoListener(this);
            this.recorder.setAudioSamplingRate(44100);
            this.recorder.setAudioChannels(2);
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setAudioEncodingBitRate(1058400);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            // Limit is 16 MiB (16 × 1024 × 1024 bytes); reaching it raises the info callback
            // handled in onInfo.
            this.recorder.setMaxFileSize(16777216L);
            this.recorder.setOutputFile(this.outputPath);
            this.recorder.prepare();
            this.recorder.start();
            // Set only after start() returns, so a failed start leaves the flag false and
            // stopRecording then skips stop().
            this.recording = true;
        } catch (Exception e) {
            this.logger.logException(e, null);
            // A recorder that failed partway through setup is released and dropped, so a later
            // call builds a new one.
            if (this.recorder != null) {
                this.recorder.release();
                this.recorder = null;
            }
            if (this.listener != null) {
                this.listener.onRecordingError();
            }
        }
    }

    /**
     * With no recorder this only clears the flag; both catch branches still release the recorder,
     * and the reference is dropped either way.
     */
    public final void stopRecording() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            try {
                if (this.recording) {
                    mediaRecorder.stop();
                }
                this.recorder.release();
            } catch (IllegalStateException e) {
                this.logger.logException(e, null);
                mediaRecorder.release();
            } catch (RuntimeException e) {
                this.logger.logException(e, null);
                mediaRecorder.release();
            }
            this.recorder = null;
            // Read before the flag is cleared below, so onStopped fires once per running recording
            // and never after a failed start.
            if (this.recording) {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onStopped();
                }
            }
        }
        this.recording = false;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRecordingError();
        }
        this.logger.logError("Error recording" + what + extra, null);
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 801: the maximum file size was reached
        if (what == 801) {
            // Ends the recording the same way a manual stop does, including the onStopped
            // callback; other info codes are ignored.
            stopRecording();
        }
    }

    /**
     * onRecordingError comes from setup failures and MediaRecorder errors; onStopped comes only
     * after a running recording is stopped.
     */
    public interface Listener {
        void onRecordingError();

        void onStopped();
    }
}
