/*
 * Samples the microphone on a worker thread and reports the loudest sample of each read to a
 * callback. startListening checks the record permission, builds a mono 16-bit 8 kHz AudioRecord
 * and starts the thread. run reads blocking chunks and passes each chunk's peak to levelCallback
 * until stopListening clears the flag or a read fails. It then stops and releases the recorder on
 * the worker thread.
 */
package net.evvotec.sip.data.datasource.device.mic

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import kotlin.math.abs
import kotlin.math.max

class MicLevelSource(
    private val context: Context,
    private val permissionManager: PermissionsManager,
    private val levelCallback: (Int) -> Unit
) : Thread(), IMicLevelSource {
    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Device, AppFeature.Mic)

    private lateinit var audioRecord: AudioRecord

    /**
     * Written by the caller in stopListening and read by the loop in run, so it is volatile;
     * clearing it ends the loop once the current blocking read returns.
     */
    @Volatile
    private var running = false

    override fun stopListening() {
        running = false
    }

    /**
     * Builds the recorder and starts the thread only when RECORD_AUDIO is granted, the buffer size
     * is positive and the recorder initializes; otherwise the reason is logged and nothing starts.
     */
    fun startListening() {
        if (permissionManager.isPermissionGranted(context, "android.permission.RECORD_AUDIO")) {
            // Negative values are AudioRecord error codes for an unsupported format, so only
            // positive sizes go on.
            val bufferSize = minBufferSize
            if (bufferSize > 0) {
                audioRecord = AudioRecord.Builder()
                    .setAudioSource(MediaRecorder.AudioSource.MIC)
                    .setAudioFormat(
                        AudioFormat.Builder()
                            .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(SAMPLE_RATE)
                            .build()
                    )
                    .setBufferSizeInBytes(bufferSize)
                    .build()
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    logger.logObjectError(
                        "Can not start listen mic level: error occurred during audio record initialization.",
                        null
                    )
                    // Frees the native recorder here because run will never execute to release it.
                    audioRecord.release()
                } else {
                    // Set before start() so the loop's first check already sees true.
                    running = true
                    start()
                }
            } else {
                logger.logObjectError(
                    "Can not start listen mic level: buffer size calculation error: $bufferSize",
                    null
                )
            }
        } else {
            logger.logObjectError(
                "Can not start listen mic level: record audio permission is not granted",
                null
            )
        }
    }

    override fun run() {
        audioRecord.startRecording()
        var bufferReadResult: Int
        val bufferSize = 2000
        val buffer = ShortArray(bufferSize)
        var error = false
        var errorCode = 0
        while (running && !error) {
            // Mode 0 is blocking, so the call waits until the chunk is filled or fails; a negative
            // return is an error code that ends the loop.
            bufferReadResult = audioRecord.read(buffer, 0, bufferSize, 0)
            if (bufferReadResult < 0) {
                error = true
                errorCode = bufferReadResult
            } else if (bufferReadResult > 0) {
                // Peak absolute amplitude of the buffer
                var maxAbs: Int = Int.MIN_VALUE
                for (i in 0 until bufferSize) {
                    // Widening to Int before abs keeps -32768 as 32768; for samples -300 and 120
                    // the peak is 300.
                    maxAbs = max(maxAbs, abs(buffer[i].toInt()))
                }
                levelCallback.invoke(maxAbs)

            }


        }

        if (error) {
            logger.logObject("Error occurred during mic listening, error code: $errorCode", null)
        }

        audioRecord.stop()
        audioRecord.release()
    }

    companion object {
        private const val SAMPLE_RATE = 8000

        private val minBufferSize =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    }

}
