/*
 * Presenter for the silent mode settings screen: it toggles silent mode and keeps the schedule and
 * events summaries in step with the interactor. attachView refreshes the views and then lifts
 * suppressUpdates, and detachView sets it again once no view is left. setSilentMode does nothing
 * while the flag is set. After the first attach, both the administration stream and the hunt-group
 * load end in updateViews.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.ISilentModeSettingsInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.views.ISilentModeView
import net.evvotec.sip.utils.rx.Rx2Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

import rx.android.schedulers.AndroidSchedulers

@InjectViewState
class SilentModeSettingsPresenter(component: ProfileComponent?) :
    BasePresenter<ISilentModeView>() {

    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.SilentMode.Settings
    )

    @Inject
    lateinit var mInteractor: ISilentModeSettingsInteractor

    @Inject
    lateinit var huntGroupsInteractor: IHuntGroupsInteractor

    @Inject
    lateinit var mDataMapper: SettingsDataMapper
    private var pendingUpdate = false

    // Ignores silent mode changes while the views are updated or none is attached
    private var suppressUpdates = true

    init {
        logger.value.logCreation(null)
        if (component != null) {
            component.inject(this)
            isProfileAttached = true
        }
    }

    /**
     * It writes to the interactor and mirrors the value to the view only when the value changes,
     * so repeated calls with the same state have no effect.
     */
    fun setSilentMode(isSet: Boolean) {
        if (suppressUpdates) return
        if (mInteractor.isSilentModeEnabled != isSet) {
            mInteractor.isSilentModeEnabled = isSet
            view?.setSilentModeEnabled(isSet)
            if (isSet && pendingUpdate) view.showSilentModeNotice()
        }
    }

    fun updateViews() {
        // The flag is raised for the whole refresh and lowered at the end, so toggles reported
        // while the views are being set are not written back.
        suppressUpdates = true
        view?.setSilentModeEnabled(mInteractor.isSilentModeEnabled)
        view?.setScheduleEnabled(mInteractor.isSilentModeScheduled)
        view?.let {
            val isScheduled = mInteractor.isSilentModeScheduled
            val from = mInteractor.silentModeFrom
            val to = mInteractor.silentModeTo
            val exceptions = mInteractor.silentModeExceptions

            // A schedule with no exceptions is summarised as never, even when scheduled is true.
            val showTime = isScheduled && exceptions.isNotEmpty()
            it.setScheduleSummary(
                if (showTime) {
                    mDataMapper.context.getString(
                        R.string.settings_silent_mode_schedule,
                        mDataMapper.formatTime(from),
                        mDataMapper.formatTime(to),
                        mDataMapper.formatDaysOfWeek(exceptions)
                    )
                } else {
                    mDataMapper.context.getString(R.string.settings_silent_mode_schedule_never)
                }
            )
        }
        view?.let {
            val days = mInteractor.silentModeDays
            val dayNames = mDataMapper.context.resources.getStringArray(R.array.dialog_silent_mode_events_values)
            var hasFalseDays = false
            var selectedDaysNames = StringBuilder()

            // Each selected day is looked up by index in the string array, so the array needs at
            // least as many entries as days. With days [true, false, true] and names A, B, C, the
            // summary is "A, C".
            days.forEachIndexed { index, isSelected ->
                if (isSelected) {
                    if (selectedDaysNames.isNotEmpty()) {
                        selectedDaysNames.append(", ")
                    }
                    selectedDaysNames.append(dayNames[index])
                } else {
                    hasFalseDays = true
                }
            }

            // All false gives the none string. No false entry gives the all string, which also
            // covers an empty days array.
            val result = when {
                hasFalseDays && selectedDaysNames.isEmpty() -> mDataMapper.context.getString(R.string.settings_silent_mode_events_none)
                !hasFalseDays -> mDataMapper.context.getString(R.string.settings_silent_mode_events_all)
                else -> selectedDaysNames.toString()
            }

            it.setEventsSummary(result)
        }
        suppressUpdates = false
    }


    override fun attachView(view: ISilentModeView) {
        super.attachView(view)
        if (isProfileAttached) {
            updateViews()
        }
        // The flag is cleared after the refresh, so user changes are accepted from here on.
        suppressUpdates = false
    }

    override fun detachView(view: ISilentModeView) {
        super.detachView(view)
        val settingsView = attachedViews
        // Only the last view to detach turns suppression back on, and views still attached keep
        // accepting changes.
        if (settingsView.size == 0) {
            suppressUpdates = true
        }
    }

    override fun onFirstViewAttach() {
        if (!isProfileAttached) return
        view?.setTitle(R.string.title_activity_settings_silent_mode)
        // Every administration emission refreshes the views on the main thread, and errors are
        // dropped by the empty handler.
        addSubscription(mInteractor.observeAppAdministration().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateViews()
            }, { }))
        // Its first lambda raises suppressUpdates and its second calls updateViews, which lowers
        // the flag again when done.
        addDisposable(
            huntGroupsInteractor.loadHuntGroups().r(Rx2Schedulers.io())
            .i {
                suppressUpdates = true
            }
            .v({ }, {
                updateViews()
            })
        )
    }
}
