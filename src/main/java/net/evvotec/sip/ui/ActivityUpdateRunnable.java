/*
 * Carries one screen update, picked by kind, to be run later as a Runnable, with a holder naming
 * the screen and an argument carrying the new value. Kinds 0 and 2 cast the argument to a call
 * quality, kind 1 to sound settings, kind 3 to a call state, and any other kind treats it as an
 * Intent. Each branch checks that its target screen or fragment is ready before touching it, and
 * otherwise does nothing. The caller must pair each kind with a holder and argument of the
 * matching types, or the casts throw ClassCastException.
 */
package net.evvotec.sip.ui;

import android.content.Intent;

import net.evvotec.sip.service.CallQuality;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.service.SoundSettings;
import net.evvotec.sip.ui.fragments.CallFragment;
import net.evvotec.sip.ui.fragments.IncomingCallFragment;
import net.evvotec.sip.utils.LocaleUtils;

public final class ActivityUpdateRunnable implements Runnable {
    // selects which screen update this instance performs
    public final int kind;
    /**
     * The object whose screen is updated; its expected type depends on kind, as read in run().
     */
    public final Object runnableHolder;
    /**
     * The value pushed to the screen; its expected type also depends on kind.
     */
    public final Object runnableArg;

    public ActivityUpdateRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.runnableHolder = obj;
        this.runnableArg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object arg = this.runnableArg;
        Object holder = this.runnableHolder;
        switch (kind) {
            case 0:
                CallQuality callQuality = (CallQuality) arg;
                // Kind 0: the holder is a MainActivity$1 whose this$0 field gives the activity,
                // and the quality banner is only redrawn while back-to-call is enabled.
                MainActivity mainActivity = ((MainActivity$1) holder).this$0;
                if (mainActivity.backToCallEnabled) {
                    // Ordinals 0 and 1 both show high quality, 2 shows medium, 3 shows low and 4
                    // shows none; any higher ordinal leaves the layout as it is.
                    int ordinal = callQuality.ordinal();
                    if (ordinal == 0 || ordinal == 1) {
                        mainActivity.backToCallLayout.showHighQuality();
                        return;
                    }
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                return;
                            }
                            mainActivity.backToCallLayout.showNoQuality();
                            return;
                        } else {
                            mainActivity.localeUtils.getClass();
                            String language = LocaleUtils.getCurrentLocale(mainActivity).getLanguage();
                            // The low-quality banner gets true only when the current language
                            // differs from the Japanese locale's language and the call-active flag
                            // is set; in Japanese it always gets false.
                            mainActivity.backToCallLayout.showLowQuality(!language.equals(mainActivity.localeUtils.japaneseLocale.getLanguage()) && mainActivity.callActiveFlag.booleanValue());
                            return;
                        }
                    }
                    mainActivity.backToCallLayout.showMediumQuality();
                    return;
                }
                return;
            case 1:
                boolean vibrationEnabled = ((SoundSettings) arg).vibrationEnabled;
                // Kind 1: the CallActivity is used as a ProximitySensorActivity, and only while it
                // is started does enabled vibration stop proximity sensing and disabled vibration
                // start it.
                ProximitySensorActivity proximitySensorActivity = (CallActivity) holder;
                if (proximitySensorActivity.isStarted) {
                    if (vibrationEnabled) {
                        proximitySensorActivity.stopProximitySensing();
                        return;
                    } else {
                        proximitySensorActivity.startProximitySensing(false);
                        return;
                    }
                }
                return;
            case 2:
                CallQuality networkQuality = (CallQuality) arg;
                // Kinds 2 and 3 forward the value to the call or incoming-call fragment, and skip
                // it when the activity holds no such fragment.
                CallFragment callFragment = ((CallActivity) holder).callFragment;
                if (callFragment != null) {
                    callFragment.updateNetworkQualityWarning(networkQuality);
                    return;
                }
                return;
            case 3:
                CallState callState = (CallState) arg;
                IncomingCallFragment incomingCallFragment = ((IncomingCallActivity) holder).incomingCallFragment;
                if (incomingCallFragment != null) {
                    incomingCallFragment.updateCallState(callState);
                    return;
                }
                return;
            default:
                int defaultCode = MainActivity.DEFAULT_CODE;
                ((MainActivity) holder).callWithDtmf(((Intent) arg).getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER"), null);
                return;
        }
    }
}
