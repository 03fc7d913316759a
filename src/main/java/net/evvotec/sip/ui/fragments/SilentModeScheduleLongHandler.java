package net.evvotec.sip.ui.fragments;

import kotlin.jvm.functions.Function1;

/**
 * Type 0 handles the picked end time and any other value the start time.
 */
public final class SilentModeScheduleLongHandler implements Function1 {
    public final int type;
    public final SilentModeScheduleFragment fragment;

    public SilentModeScheduleLongHandler(SilentModeScheduleFragment silentModeScheduleFragment, int i) {
        this.type = i;
        this.fragment = silentModeScheduleFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.type;
        Long l = (Long) arg;
        switch (i) {
            case 0:
                // Auto-unboxing means a null time throws NullPointerException.
                long time = l;
                return SilentModeScheduleFragment.onEndTimeSelected(this.fragment, time);
            default:
                long time2 = l;
                return SilentModeScheduleFragment.onStartTimeSelected(this.fragment, time2);
        }
    }
}
