/*
 * Refreshes the caller ID for the profile host screen. When a component is given, init injects
 * callerIdInteractor and sets isActive. requestCallerId then starts fetchCallerId, ignores its
 * result and only logs errors.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.ui.mvp.views.IProfileActivityView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
internal class ProfileActivityPresenter(component: ProfileComponent?) : BasePresenter<IProfileActivityView>() {
    @Inject
    lateinit var callerIdInteractor: ICallerIdInteractor

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Profile)

    init {
        logger.logMessage("[ProfileActivityPresenter]")
        component?.let {
            it.injectProfileActivityPresenter(this)
            isActive = true
        }
    }

    /**
     * There is no isActive check, so this must only be called when a component was injected;
     * otherwise the lateinit interactor is read unset.
     */
    fun requestCallerId() {
        callerIdInteractor.fetchCallerId()
            .subscribe(
                { /* Do nothing */ },
                { logger.logThrowable(it, null) }
            )
            .connect()
    }
}
