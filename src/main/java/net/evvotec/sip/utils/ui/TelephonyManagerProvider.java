/*
 * Provider that looks up the TelephonyManager system service from the application context of
 * DialingAvailability on each invoke; the lookup can return null when the service is unavailable.
 */
package net.evvotec.sip.utils.ui;

import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function0;

public final class TelephonyManagerProvider implements Function0 {
    public final DialingAvailability dialingAvailability;

    public TelephonyManagerProvider(DialingAvailability dialingAvailability) {
        this.dialingAvailability = dialingAvailability;
    }

    @Override
    public final Object invoke() {
        return (TelephonyManager) this.dialingAvailability.getAppContext().getSystemService(TelephonyManager.class);
    }
}
