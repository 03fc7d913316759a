/*
 * Backs a placeholder meetings screen whose two buttons each fetch a meeting URI from the
 * interactor and open it through the view. The presenter becomes active only when a MainComponent
 * is passed, which also injects the interactor. With null it stays inactive, both clicks do
 * nothing, and the lateinit interactor is never read.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IDummyMeetingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class DummyMeetingsPresenter constructor(component: MainComponent?) : BasePresenter<IDummyMeetingsView>() {

    @Inject
    lateinit var meetingsInteractor: IMeetingsInteractor

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Meetings)

    init {
        logger.logMessage("[DummyMeetingsPresenter]")
        if (component != null) {
            component.injectDummyMeetingsPresenter(this)
            // Activation follows injection, so the click handlers never reach an uninitialised
            // interactor.
            isActive = true
        }
    }

    fun onJoinClicked() {
        if (isActive) {
            // Join reads pastMeetings while start reads upcomingMeetings. In both, the emitted
            // value goes straight to browseUri on the main thread, and errors are only logged.
            addDisposable(meetingsInteractor.pastMeetings
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.browseUri(it)
                }, {
                    logger.logThrowable(it)
                })
            )
        }
    }

    fun onStartClicked() {
        if (isActive) {
            addDisposable(meetingsInteractor.upcomingMeetings
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.browseUri(it)
                }, {
                    logger.logThrowable(it)
                })
            )
        }
    }
}
