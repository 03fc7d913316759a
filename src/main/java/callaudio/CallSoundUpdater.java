/*
 * Decides, from call counts and device audio state, whether incoming calls get the looping
 * ringtone, a short in-call sound, or silence. The decision and its side effects run on the
 * CallRingingManager and CallSoundManager held by the repository. A waiting call during an active
 * call or call audio mode gets sound 1 and one vibration. A waiting call otherwise rings only if
 * the ringer mode allows it and at least one ringing connection can disturb. With no waiting
 * calls, all ringing and sound 1 stop.
 */
package callaudio;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.data.repository.audio.CallSoundRepository;
import net.evvotec.sip.domain.model.call.ICallConnection;
import net.evvotec.sip.utils.CallRingingManager;
import net.evvotec.sip.utils.CallSoundManager;
import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sipdata.utils.log.ILogger;

public final class CallSoundUpdater implements Function0 {
    public final int activeCallsCount;
    public final CallSoundRepository repository;
    /**
     * Checked only for whether any connection can disturb; the counts decide every other branch.
     */
    public final Collection<ICallConnection> ringingConnections;
    public final int notAnsweringRingingCallsCount;

    public CallSoundUpdater(CallSoundRepository repository, int activeCallsCount, int notAnsweringRingingCallsCount, Collection<ICallConnection> ringingConnections) {
        this.repository = repository;
        this.activeCallsCount = activeCallsCount;
        this.notAnsweringRingingCallsCount = notAnsweringRingingCallsCount;
        this.ringingConnections = ringingConnections;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CallSoundRepository callSoundRepository = this.repository;
        AudioStreamManager audioStreamManager = callSoundRepository.audioStreamManager;
        ((ILogger) callSoundRepository.logger.getValue()).d("audioMode = " + audioStreamManager.audioManager.getMode() + ", activeCallsCount = " + this.activeCallsCount + ", notAnsweringRingingCallsCount = " + this.notAnsweringRingingCallsCount, null);
        // Audio modes 3 and 2 are the in-communication and in-call modes.
        boolean inCallAudioMode = ArraysKt.contains(new Integer[]{3, 2}, audioStreamManager.audioManager.getMode());
        Collection<ICallConnection> collection = this.ringingConnections;
        boolean anyShouldRing = false;
        // An empty collection skips the loop and leaves anyShouldRing false; the loop stops at the
        // first connection whose call info can disturb.
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator<ICallConnection> it = collection.iterator();
            while (it.hasNext()) {
                if (it.next().getCallInfo().getCanDisturb()) {
                    anyShouldRing = true;
                    break;
                }
            }
        }
        CallRingingManager callRingingManager = callSoundRepository.callRingingManager;
        // Throws NullPointerException early if the repository holds no ringing manager.
        callRingingManager.getClass();
        if (this.notAnsweringRingingCallsCount > 0) {
            Vibrator vibrator = callRingingManager.vibrator;
            // A second incoming call here gets the short sound 1 and a single 400 ms vibration at
            // default amplitude instead of the looping ringtone, which is stopped first.
            if (this.activeCallsCount > 0 || inCallAudioMode) {
                callRingingManager.stopRinging();
                CallSoundManager.INSTANCE.playSound(1);
                boolean vibrationEnabled = CallScapeApp.globalStorage().isVibrationEnabled();
                if (vibrationEnabled && vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(400L, -1));
                }
            } else {
                AudioManager audioManager = callRingingManager.audioManager;
                int ringerMode = audioManager.getRingerMode();
                // Stream 2 is the ring stream; if it has volume while the ringer mode reports
                // silent (0), the mode is treated as normal (2), e.g. volume 5 with mode 0 still
                // rings.
                if (audioManager.getStreamVolume(2) > 0 && ringerMode == 0) {
                    ringerMode = 2;
                }
                // Silent mode stops ringing. Modes 1 (vibrate) and 2 (normal) both take the
                // ringtone path, so this code plays the ringtone in vibrate mode too.
                if (ringerMode != 0) {
                    if (ringerMode == 1 || ringerMode == 2) {
                        // Ringing starts only if some connection should ring; otherwise any
                        // ringtone is stopped.
                        if (anyShouldRing) {
                            Uri uri = callRingingManager.ringtonesRepository.getRingtoneUri();
                            Uri currentUri = callRingingManager.ringtoneUri;
                            // Decides whether the loaded ringtone can be reused.
                            boolean keepRingtone = callRingingManager.ringtone != null
                                    && (currentUri != null && uri != null ? currentUri.equals(uri) : currentUri == uri);
                            // A changed uri stops the old ringtone and loads the new one; a null
                            // uri leaves the ringtone null, so nothing plays.
                            if (!keepRingtone) {
                                callRingingManager.stopRinging();
                                callRingingManager.ringtoneUri = uri;
                                callRingingManager.ringtone = null;
                                if (uri != null) {
                                    callRingingManager.ringtone = RingtoneManager.getRingtone(callRingingManager.context, uri);
                                    Ringtone ringtone = callRingingManager.ringtone;
                                    if (ringtone != null) {
                                        // Looping keeps the ringtone sounding until it is stopped.
                                        ringtone.setLooping(true);
                                    }
                                }
                            }
                            Ringtone ringtone2 = callRingingManager.ringtone;
                            // The isPlaying check keeps repeated invocations from restarting a
                            // ringtone that is already playing.
                            if (ringtone2 != null && !ringtone2.isPlaying()) {
                                Ringtone ringtone3 = callRingingManager.ringtone;
                                if (ringtone3 != null) {
                                    ringtone3.play();
                                }
                            }
                            boolean canVibrate = CallScapeApp.globalStorage().isVibrationEnabled() && vibrator.hasVibrator();
                            if (canVibrate) {
                                // Usage 6 marks the vibration as a ringtone vibration, and repeat
                                // index 0 loops the whole pattern until it is cancelled.
                                AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(0).setUsage(6).build();
                                vibrator.vibrate(VibrationEffect.createWaveform(CallSoundManager.INSTANCE.getVibrationPattern(), 0), audioAttributes);
                            }
                        } else {
                            callRingingManager.stopRinging();
                        }
                    }
                } else {
                    callRingingManager.stopRinging();
                }
            }
        } else {
            // With no waiting calls, this stops the ringtone and stops sound 1, which the in-call
            // branch may have started.
            callRingingManager.stopRinging();
            // Sound 1 is the one the in-call branch plays.
            CallSoundManager.INSTANCE.stopSound(1);
        }
        // Unit is returned because the class implements the Kotlin Function0.
        return Unit.INSTANCE;
    }
}
