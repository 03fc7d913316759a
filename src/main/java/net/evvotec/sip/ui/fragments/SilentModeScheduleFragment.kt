/*
 * Screen for editing the silent-mode schedule: start time, end time and the repeat days. Each
 * row's click handler reads the current schedule from the presenter's interactor and asks the view
 * state to open a chooser. Each chooser writes its result back through the interactor, then passes
 * the re-read schedule to presenter.showSchedule so the descriptions refresh. Day lists are
 * matched by index to dataMapper.weekDays, and both the repeat dialog and onConfirmSelection rely
 * on that. mPresenter is filled by the presenter binder, so it must be bound before any handler
 * runs.
 */
package net.evvotec.sip.ui.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import java.util.Calendar
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.dialogs.MultiChoiceDialog
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter
import net.evvotec.sip.ui.mvp.views.ISilentModeScheduleView

class SilentModeScheduleFragment : BaseFragment(), ISilentModeScheduleView, MultiChoiceDialog.OnConfirmCallback {

    @InjectPresenter
    lateinit var mPresenter: SilentModeSchedulePresenter

    /**
     * These stay null until initUi runs, so the setters below do nothing before then.
     */
    private var mStartDescription: TextView? = null
    private var mEndDescription: TextView? = null
    private var mRepeatDescription: TextView? = null

    @ProvidePresenter
    fun provideSilentModeSchedulePresenter(): SilentModeSchedulePresenter {
        return SilentModeSchedulePresenter(getComponent(ProfileComponent::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_silent_mode_schedule, container, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mStartDescription = view.findViewById(R.id.silentModeSchedule_tv_timeStartDescription)
        mEndDescription = view.findViewById(R.id.silentModeSchedule_tv_timeEndDescription)
        mRepeatDescription = view.findViewById(R.id.silentModeSchedule_tv_repeatDescription)
        view.findViewById<View>(R.id.silentModeSchedule_v_timeStart).setOnClickListener {
            val presenter = mPresenter
            // The request goes through the view state, which calls showStartTimeChooser below with
            // the stored start time.
            presenter.viewState.showStartTimeChooser(presenter.silentModeScheduleSettingsInteractor.getSchedule().startTime)
        }
        view.findViewById<View>(R.id.silentModeSchedule_v_timeEnd).setOnClickListener {
            val presenter = mPresenter
            presenter.viewState.showEndTimeChooser(presenter.silentModeScheduleSettingsInteractor.getSchedule().endTime)
        }
        view.findViewById<View>(R.id.silentModeSchedule_v_repeat).setOnClickListener {
            val presenter = mPresenter
            val viewState = presenter.viewState
            val mapper = presenter.dataMapper
            // Each name is made by setting DAY_OF_WEEK on the mapper's calendar and reading its
            // long display name in mapper.locale, in weekDays order.
            val dayNames = mapper.weekDays.map { day ->
                val calendar = mapper.calendar
                calendar.set(Calendar.DAY_OF_WEEK, day)
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, mapper.locale)
            }
            val selectedDays = presenter.silentModeScheduleSettingsInteractor.getSchedule().silentDays
            // One flag per weekDays entry. For example, weekDays [2, 3] and silentDays {3} give
            // [false, true].
            val checkedDays = presenter.dataMapper.weekDays.map { selectedDays.contains(it) }
            viewState.showWeekDaysChooser(dayNames, checkedDays.toBooleanArray())
        }
    }

    override fun updateActivityTitle(titleResId: Int) {
        activity?.setTitle(titleResId)
    }

    override fun setStartDescription(str: String) {
        mStartDescription?.text = str
    }

    override fun setEndDescription(str: String) {
        mEndDescription?.text = str
    }

    override fun setRepeatDescription(daysOfWeekString: String) {
        mRepeatDescription?.text = daysOfWeekString
    }

    override fun showStartTimeChooser(currentSelectionTime: Long) {
        showTimePicker(currentSelectionTime) {
            val presenter = mPresenter
            // The schedule is read again after saving, so the shown text matches what the
            // interactor now holds.
            presenter.silentModeScheduleSettingsInteractor.setScheduleStart(it)
            presenter.showSchedule(presenter.silentModeScheduleSettingsInteractor.getSchedule())
        }
    }

    override fun showEndTimeChooser(currentSelectionTime: Long) {
        showTimePicker(currentSelectionTime) {
            val presenter = mPresenter
            presenter.silentModeScheduleSettingsInteractor.setScheduleEnd(it)
            presenter.showSchedule(presenter.silentModeScheduleSettingsInteractor.getSchedule())
        }
    }

    override fun showWeekDaysChooser(allEvents: List<String>, currentEvents: BooleanArray) {
        MultiChoiceDialog.Builder(this).apply {
            // The user's choice comes back through onConfirmSelection, which this fragment
            // implements.
            config.requestKey = DIALOG_DAYS_OF_WEEK
            config.themeResId = 2132017824
            config.items = allEvents
            config.checkedItems = currentEvents
        }.show()
    }

    private fun showTimePicker(currentSelectionTime: Long, unit: (Long) -> Unit) {
        // Selection time is given in milliseconds since midnight
        val hourOfDay = (currentSelectionTime / 3600000L).toInt()
        val minutes = (currentSelectionTime % 3600000L / 60000L).toInt()
        // With no attached context, no dialog is shown and the callback never fires.
        context?.let {
            // Converts back to milliseconds since midnight: hour 8 and minute 30 give 30 * 60000 +
            // 8 * 3600000 = 30600000.
            TimePickerDialog(it, { _, hour, minute ->
                unit(minute * 60000L + hour * 3600000L)
            }, hourOfDay, minutes, DateFormat.is24HourFormat(it)).apply {
                show()
                // Dialog buttons exist only after show(), so the colour has to be set after that
                // call.
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextUtils.resolveColorAttr(requireContext(), R.attr.colorActionText)
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val presenter = mPresenter
        // Leaving with no day selected restores all seven days before going
        // back. Returning true marks the back press as handled here.
        if (presenter.silentModeScheduleSettingsInteractor.getSchedule().silentDays.isEmpty()) {
            presenter.silentModeScheduleSettingsInteractor.setScheduleDays(LinkedHashSet(presenter.dataMapper.weekDays))
        }
        // Navigation is left to the presenter's transitions.
        presenter.transitions.onBackClicked()
        return true
    }

    /**
     * selection[i] stands for weekDays[i], so selection must have at least as many entries as
     * weekDays. For example, [true, false, true] with weekDays [2, 3, 4] gives {2, 4}. An
     * all-false selection saves an empty set, which onBackPressed then replaces with every day.
     */
    override fun onConfirmSelection(tag: String, selection: BooleanArray) {
        val presenter = mPresenter
        val interactor = presenter.silentModeScheduleSettingsInteractor
        val mapper = presenter.dataMapper
        // LinkedHashSet keeps the days in weekDays order.
        val selectedDays = LinkedHashSet<Int>()
        mapper.weekDays.forEachIndexed { index, day ->
            if (selection[index]) {
                selectedDays.add(day)
            }
        }
        interactor.setScheduleDays(selectedDays)
        presenter.showSchedule(presenter.silentModeScheduleSettingsInteractor.getSchedule())
    }

    companion object {
        const val TAG = "SilentModeScheduleFragment"

        const val DIALOG_DAYS_OF_WEEK = "weekDays"

        @JvmStatic
        fun newInstance(): SilentModeScheduleFragment {
            return SilentModeScheduleFragment()
        }
    }
}
