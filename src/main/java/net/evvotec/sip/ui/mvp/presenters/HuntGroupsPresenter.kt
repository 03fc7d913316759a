/*
 * Shows the user's hunt groups and lets each one be switched on or off. Interactor calls run on
 * the IO scheduler and deliver to the main thread, and each disposable is handed to the base
 * presenter. getRecords runs once on the first view attach if injection happened.
 * changeHuntGroupState is called per toggle, with a callback that lets the caller undo its change
 * on failure.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import net.evvotec.sip.data.datasource.xmpp.gateways.ContactsSyncAction
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroups
import net.evvotec.sip.ui.mvp.transitions.HuntGroupsScreenTransitions
import net.evvotec.sip.ui.mvp.views.IHuntGroupsView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class HuntGroupsPresenter(component: ProfileComponent?) : BasePresenter<IHuntGroupsView>() {

    @Inject
    lateinit var huntGroupsInteractor: IHuntGroupsInteractor

    @Inject
    lateinit var huntGroupsScreenTransitions: HuntGroupsScreenTransitions

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Profile)

    /**
     * Injection happens only with a component, and isActive records it. Both request methods read
     * the injected fields, so they need a non-null component.
     */
    init {
        if (component != null) {
            component.injectHuntGroupsPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            getRecords()
        }
    }

    /**
     * On error, the caller's callback runs before the generic error is shown and logged. Success
     * goes to ContactsSyncAction kind 3 together with newState.
     */
    fun changeHuntGroupState(group: HuntGroup, newState: Boolean, onFailedCallback: () -> Unit) {
        addDisposable(
            huntGroupsInteractor.setHuntGroupEnabled(group.id, newState)
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CallbackCompletableObserver({
                    onFailedCallback()
                    viewState.showSomethingWentWrongError()
                    logger.logThrowable(it, null)
                }, ContactsSyncAction(this, newState, 3)))
        )
    }

    /**
     * The result is split into callCenters and huntGroupsOnly for the view. A failure shows an
     * error and then leaves the screen, but the back transition waits until the view is resumed.
     */
    fun getRecords() {
        addDisposable(
            huntGroupsInteractor.requestHuntGroups()
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    ConsumerSingleObserver<HuntGroups>({
                        viewState.showGroups(it.callCenters, it.huntGroupsOnly)
                    }, {
                        viewState.showSomethingWentWrongError()
                        viewState.launchWhenResumed {
                            huntGroupsScreenTransitions.onBackClicked()
                        }
                        logger.logThrowable(it, null)
                    })
                )
        )
    }
}
