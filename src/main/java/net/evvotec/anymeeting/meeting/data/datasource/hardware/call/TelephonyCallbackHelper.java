/*
 * Casts an object to TelephonyCallback; null passes through and any other type throws
 * ClassCastException.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.call;

import android.telephony.TelephonyCallback;

public abstract class TelephonyCallbackHelper {
    public static TelephonyCallback asTelephonyCallback(Object object) {
        return (TelephonyCallback) object;
    }
}
