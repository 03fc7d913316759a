/*
 * Asks a callback at construction, handing it the presenter itself, whether the call-statistic
 * option applies, and on the first view attach sends the interactor's SIP logging flag to the
 * view; otherwise the view never gets setShowCallStatistic.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor
import net.evvotec.sip.ui.mvp.views.SipSettingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class SipSettingsPresenter(isFromCallCenter: (SipSettingsPresenter) -> Boolean) : BasePresenter<SipSettingsView>() {
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Calls
    )

    /**
     * Must be assigned before the first view attaches whenever the callback returned true, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var sipSettingsInteractor: SipSettingsInteractor

    private var showCallStatistic = false

    init {
        logger.log("[SipSettingsPresenter]")
        if (isFromCallCenter(this)) {
            showCallStatistic = true
        }
    }

    override fun onFirstViewAttach() {
        if (showCallStatistic) {
            val show = sipSettingsInteractor.isSipLoggingEnabled()
            viewState.setShowCallStatistic(show)
        }
    }
}
