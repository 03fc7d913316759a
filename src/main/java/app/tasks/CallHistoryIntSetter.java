/*
 * Serves as a Kotlin one-argument callback that stores an Integer colour into the held
 * CallHistoryAdapter and returns Unit. Variant 0 writes secondaryColor, while 1, 2, 3 and every
 * other value write primaryColor, so only 0 behaves differently.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter;

public final class CallHistoryIntSetter implements Function1 {
    public final int variant;
    public final CallHistoryAdapter adapter;

    public CallHistoryIntSetter(CallHistoryAdapter callHistoryAdapter, int i) {
        this.variant = i;
        this.adapter = callHistoryAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CallHistoryAdapter callHistoryAdapter = this.adapter;
        // A null argument fails unboxing and a non-Integer argument fails the cast here, before
        // any adapter field changes.
        int intValue = ((Integer) obj).intValue();
        switch (this.variant) {
            case 0:
                callHistoryAdapter.secondaryColor = intValue;
                return unit;
            case 1:
                callHistoryAdapter.primaryColor = intValue;
                return unit;
            case 2:
                callHistoryAdapter.primaryColor = intValue;
                return unit;
            case 3:
                callHistoryAdapter.primaryColor = intValue;
                return unit;
            default:
                callHistoryAdapter.primaryColor = intValue;
                return unit;
        }
    }
}
