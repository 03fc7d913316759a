/*
 * Plays the app's call sounds and drives the system ringtone and vibration for the current call
 * situation. The static tone methods share one SoundPlayer per sound file across all instances, so
 * a tone started by one caller can be stopped by any other. Each instance owns one cached
 * Ringtone, the URI it was built from, and a mute flag. onCallsUpdated is the entry point: from
 * the call counts and the ringer mode it picks between the call-waiting cue and the ringtone, and
 * every start or stop of the ringtone and its vibration goes through setRingtonePlaying.
 */
package net.evvotec.sip.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import net.evvotec.sip.util.io.SoundPlayer;

public class CallSoundManager {
    public static final int TONE_RINGING = 0;
    public static final int TONE_SECONDARY_RINGING = 1;
    public static final int TONE_ERROR = 2;

    private static final String SOUND_FILE_RING = "ringback.mp3";
    private static final String SOUND_FILE_CALL_WAITING = "sound_call_wait.mp3";
    private static final String SOUND_FILE_ERROR = "sound_error.wav";

    /**
     * Passed to the call-waiting SoundPlayer as its play argument; the unit is whatever
     * SoundPlayer.play(long) expects.
     */
    private static final long REPEAT_PERIOD_SECONDARY_CALL = 10000L;

    /**
     * Vibrator pattern: 1000 ms off, then 1000 ms on; it repeats from index 0 in
     * setRingtonePlaying.
     */
    private static final long[] VIBRATOR_PATTERN = {1000, 1000};
    private static final long VIBRATOR_PATTERN_SECONDARY = 400L;

    private static final SoundPlayer sRingSound = new SoundPlayer(SOUND_FILE_RING);
    private static final SoundPlayer sSecondaryIncomingSound = new SoundPlayer(SOUND_FILE_CALL_WAITING);
    private static final SoundPlayer sErrorSound = new SoundPlayer(SOUND_FILE_ERROR);

    private final Context mContext;
    private Ringtone mRingtone;
    private Uri mRingtoneUri;
    private Vibrator mVibrator;
    /**
     * Set by the user and cleared again once no call is active; while set,
     * setRingtonePlaying(true) stops the ringtone instead of starting it.
     */
    private boolean mIsRingtoneMuted;

    public CallSoundManager(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void playTone(int tone) {
        switch (tone) {
            case TONE_ERROR:
                sErrorSound.play();
                break;
            case TONE_SECONDARY_RINGING:
                sSecondaryIncomingSound.play(REPEAT_PERIOD_SECONDARY_CALL);
                break;
            case TONE_RINGING:
                sRingSound.play(true);
                break;
        }
    }

    /**
     * The error sound is not stopped here, so a started error tone plays out.
     */
    public static void stopTones() {
        sRingSound.stop();
        sSecondaryIncomingSound.stop();
    }

    public void onDestroy() {
        setRingtonePlaying(false);
    }

    /**
     * Clearing the mute does not restart the ringtone; that waits for the next onCallsUpdated.
     */
    public void setRingtoneMuted(boolean muted) {
        mIsRingtoneMuted = muted;
        if (muted) {
            setRingtonePlaying(false);
        }
    }

    /**
     * With active calls, a secondary call takes precedence: the ringtone stops and the
     * call-waiting cue plays. Otherwise silent mode stops the ringtone, while vibrate and normal
     * both start it; any other ringer mode leaves the current state alone.
     */
    public void onCallsUpdated(AudioManager audioManager, int secondaryCount, int activeCallsCount) {
        if (activeCallsCount > 0) {
            if (secondaryCount > 0) {
                setRingtonePlaying(false);
                onSecondaryIncoming();
            } else {
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        setRingtonePlaying(false);
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                    case AudioManager.RINGER_MODE_NORMAL:
                        setRingtonePlaying(true);
                        break;
                }
            }
        } else {
            // Unmuting alone never stops playback, so the explicit stop on the next line is still
            // needed.
            setRingtoneMuted(false);
            setRingtonePlaying(false);
        }
    }

    private void onSecondaryIncoming() {
        playTone(TONE_SECONDARY_RINGING);

        if (mVibrator.hasVibrator()) {
            mVibrator.vibrate(VIBRATOR_PATTERN_SECONDARY);
        }
    }

    private void setRingtonePlaying(boolean play) {
        // A muted manager falls into the stop branch even when playing is requested.
        if (play && !mIsRingtoneMuted) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

            if (uri == null) {
                uri = RingtoneManager.getValidRingtoneUri(mContext);
            }

            // The Ringtone is rebuilt only when none exists or the default URI changed; the old
            // one is stopped first so two ringtones never overlap.
            if (mRingtone == null || checkRingtoneUriChanged(uri)) {
                if (mRingtone != null && mRingtone.isPlaying()) {
                    mRingtone.stop();
                }
                mRingtoneUri = uri;
                mRingtone = uri != null ? RingtoneManager.getRingtone(mContext, mRingtoneUri) : null;
            }

            if (mRingtone != null && !mRingtone.isPlaying()) {
                mRingtone.play();
            }

            if (mVibrator.hasVibrator()) {
                // Repeat index 0 loops the pattern until cancel() runs in the stop branch.
                mVibrator.vibrate(VIBRATOR_PATTERN , 0);
            }
        } else {
            if (mRingtone != null && mRingtone.isPlaying()) {
                mRingtone.stop();
            }

            if (mVibrator.hasVibrator()) {
                mVibrator.cancel();
            }
        }
    }

    /**
     * When either URI is null the references are compared, so null versus null is unchanged and
     * null versus a URI is changed; otherwise Uri.equals decides.
     */
    private boolean checkRingtoneUriChanged(Uri uri) {
        return mRingtoneUri == null || uri == null ? mRingtoneUri != uri : !mRingtoneUri.equals(uri);
    }
}
