/*
 * Operator that ignores its argument and returns the value it was built with, cast to SipIpVersion
 * when type is 0 and to NetworkStatus for any other type.
 */
package net.evvotec.sip.domain.interactors.softphone.log;

import java.util.function.UnaryOperator;

import net.evvotec.sip.domain.model.device.NetworkStatus;
import net.evvotec.sip.domain.model.sip.SipIpVersion;

public final class ConstantReplacer implements UnaryOperator {
    public final int type;
    public final Object value;

    public ConstantReplacer(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        // If the stored value is not of the class the type selects, the cast fails with
        // ClassCastException.
        switch (this.type) {
            case 0:
                return (SipIpVersion) this.value;
            default:
                return (NetworkStatus) this.value;
        }
    }
}
