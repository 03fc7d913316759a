/*
 * Presenter for the silent mode schedule screen, which shows the stored start time, end time and
 * day selection. It is injected from the profile component when one is given. On the first attach
 * it sets the title and pushes the formatted values once.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject

import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.ISilentModeSettingsInteractor
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.views.ISilentModeScheduleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class SilentModeSchedulePresenter(component: ProfileComponent?) :
    BasePresenter<ISilentModeScheduleView>() {

    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.SilentMode.Settings
    )

    @Inject
    lateinit var mInteractor: ISilentModeSettingsInteractor
    @Inject
    lateinit var mDataMapper: SettingsDataMapper

    init {
        logger.value.logCreation(null)
        // Without a component nothing is injected, so isProfileAttached is not set here and
        // onFirstViewAttach returns before touching the lateinit fields.
        if (component != null) {
            component.inject(this)
            isProfileAttached = true
        }
    }

    /**
     * Each interactor value is read once and formatted by the data mapper, and the day list comes
     * from silentModeExceptions.
     */
    fun updateScheduleView() {
        view.setStartTime(mDataMapper.formatTime(mInteractor.silentModeFrom))
        view.setEndTime(mDataMapper.formatTime(mInteractor.silentModeTo))
        view.setDaysOfWeek(mDataMapper.formatDaysOfWeek(mInteractor.silentModeExceptions))
    }

    override fun onFirstViewAttach() {
        if (!isProfileAttached) return
        view?.setTitle(R.string.title_activity_settings_silent_mode_schedule)
        updateScheduleView()
    }
}
