/*
 * Click handler for the silent mode schedule screen. It reads the current schedule from the
 * presenter's interactor and asks the presenter's view state to show a chooser. Type 0 offers the
 * start time and type 1 the end time. Any other type offers a list of week days built from the
 * mapper's day order, calendar and locale. Nothing is saved in this class.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter;

public final class SilentModeScheduleClickListener implements View.OnClickListener {
    public final int type;
    public final SilentModeScheduleFragment fragment;

    public SilentModeScheduleClickListener(SilentModeScheduleFragment silentModeScheduleFragment, int i) {
        this.type = i;
        this.fragment = silentModeScheduleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SilentModeSchedulePresenter presenter = this.fragment.mPresenter;
                // The chooser is given the stored start time, so it opens on the last saved value.
                presenter.getViewState().showStartTimeChooser(presenter.silentModeScheduleSettingsInteractor.getSchedule().getStartTime());
                break;
            case 1:
                SilentModeSchedulePresenter presenter2 = this.fragment.mPresenter;
                presenter2.getViewState().showEndTimeChooser(presenter2.silentModeScheduleSettingsInteractor.getSchedule().getEndTime());
                break;
            default:
                SilentModeSchedulePresenter presenter3 = this.fragment.mPresenter;
                SettingsDataMapper mapper = presenter3.dataMapper;
                // Day names and checked flags follow mapper's week day order, which
                // onConfirmSelection relies on as well.
                List<Integer> weekDays = mapper.getWeekDays$ringscape_app();
                // The list is sized to the day count, since the loop adds one name per day.
                List<String> dayNames = new ArrayList<>(weekDays.size());
                // The loop changes this calendar, and afterwards its day of week stays on the last
                // day in the list.
                Calendar calendar = mapper.getCalendar$ringscape_app();
                for (Integer day : weekDays) {
                    // For example, with Calendar.MONDAY set, getDisplayName in LONG style gives
                    // the locale's full day name, such as Monday in English.
                    calendar.set(Calendar.DAY_OF_WEEK, day);
                    dayNames.add(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, mapper.getLocale$ringscape_app()));
                }
                Set<Integer> selectedDays = presenter3.silentModeScheduleSettingsInteractor.getSchedule().getSilentDays();
                // checkedDays[i] lines up with weekDays.get(i). For a list starting SUNDAY, MONDAY
                // and a silent set holding only MONDAY, index 1 is true and index 0 is false.
                boolean[] checkedDays = new boolean[weekDays.size()];
                for (int i = 0; i < weekDays.size(); i++) {
                    // Days in the silent set that are not in weekDays are simply not shown.
                    checkedDays[i] = selectedDays.contains(weekDays.get(i));
                }
                presenter3.getViewState().showWeekDaysChooser(dayNames, checkedDays);
                break;
        }
    }
}
