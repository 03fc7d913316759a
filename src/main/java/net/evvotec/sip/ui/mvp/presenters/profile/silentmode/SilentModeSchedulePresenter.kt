/*
 * Fills the silent mode schedule screen with the stored schedule once the first view attaches. The
 * presenter injects its interactor, mapper and transitions from the component in init and sets
 * isActive only after that; onFirstViewAttach checks isActive so that no lateinit field is read
 * when there was no component. showSchedule turns the schedule's start time, end time and silent
 * days into text through the mapper and hands each to the view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.silentmode

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeScheduleSettingsInteractor
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions
import net.evvotec.sip.ui.mvp.views.ISilentModeScheduleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
@InjectViewState
class SilentModeSchedulePresenter(component: ProfileComponent?) :
    BasePresenter<ISilentModeScheduleView>() {

    @Inject
    lateinit var silentModeScheduleSettingsInteractor: ISilentModeScheduleSettingsInteractor

    @Inject
    lateinit var dataMapper: SettingsDataMapper

    @Inject
    lateinit var transitions: SilentModeScheduleSettingsTransitions

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.SilentMode)

    init {
        logger.logMessage("[SilentModeSchedulePresenter()]")
        component?.let {
            it.injectSilentModeSchedulePresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            viewState.updateActivityTitle(R.string.title_silent_mode_settings)
            showSchedule(silentModeScheduleSettingsInteractor.getSchedule())
        }
    }

    /**
     * Reads only its argument and dataMapper, so calling it before injection fails on the lateinit
     * mapper.
     */
    fun showSchedule(schedule: SilentModeSchedule) {
        viewState.setStartDescription(dataMapper.formatTime(schedule.startTime))
        viewState.setEndDescription(dataMapper.formatTime(schedule.endTime))
        viewState.setRepeatDescription(dataMapper.formatDays(schedule.silentDays))
    }
}
