/*
 * Receives a chosen time as a Long and stores it in the silent mode schedule through the
 * presenter's interactor. It then displays the schedule as read back from the interactor. Type 0
 * sets the end of the schedule, and any other type sets the start.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter;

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
        // A null argument passes this cast but throws NullPointerException when unboxed below.
        Long l = (Long) arg;
        switch (i) {
            case 0:
                long time = l;
                SilentModeSchedulePresenter presenter = this.fragment.mPresenter;
                presenter.silentModeScheduleSettingsInteractor.setScheduleEnd(time);
                // The schedule is read again after the write, so the display shows what the
                // interactor now holds rather than the raw input.
                presenter.showSchedule(presenter.silentModeScheduleSettingsInteractor.getSchedule());
                return Unit.INSTANCE;
            default:
                long time2 = l;
                SilentModeSchedulePresenter presenter2 = this.fragment.mPresenter;
                presenter2.silentModeScheduleSettingsInteractor.setScheduleStart(time2);
                presenter2.showSchedule(presenter2.silentModeScheduleSettingsInteractor.getSchedule());
                return Unit.INSTANCE;
        }
    }
}
