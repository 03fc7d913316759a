/*
 * Abstract CountDownTimer whose duration and tick interval are both zero, with an empty final
 * onFinish. Subclasses supply only onTick.
 */
package net.evvotec.sip.utils.async;

import android.os.CountDownTimer;

public abstract class CountDownTimerExt extends CountDownTimer {
    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    protected CountDownTimerExt() {
        super(0L, 0L);
    }
}
