/*
 * Presents the dial pad: when the first view attaches and the presenter is active, it reads the
 * vibration setting from systemSettingsRepository and passes it to the view's
 * clearHintOnClickInNumber.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.ui.mvp.views.IDialPadView

@InjectViewState
class DialPadPresenter : BasePresenter<IDialPadView>() {

    @Inject
    lateinit var systemSettingsRepository: ISystemSettingsRepository

    @Inject
    lateinit var analyticsParametersStorageHelper: AnalyticsParametersStorageHelper

    override fun onFirstViewAttach() {
        if (isActive) {
            viewState.clearHintOnClickInNumber(systemSettingsRepository.isVibrateEnabled)
        }
    }
}
