/*
 * Drives the presence status picker. On first attach it fills the view with the selectable
 * statuses, a divider and a footer, then marks the current presence as selected. When a status is
 * picked, selectPresenceStatus maps it to a persistent state and asks the interactor to store it.
 * On the main thread it then either confirms and leaves the screen or shows an error, and the
 * loading indicator is turned off in every outcome. The injected fields exist only when a
 * component was passed, and isActive records that.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.IPresenceStatusSelectionInteractor
import net.evvotec.sip.domain.model.messaging.Presence.PersistentState
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.views.IPresenceStatusSelectionFragmentView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class PresenceStatusSelectionPresenter(
    component: UserComponent?,
    private val transitions: SelectPresenceStatusScreenTransitions
) : BasePresenter<IPresenceStatusSelectionFragmentView>() {

    @Inject
    lateinit var presenceStatusSelectionInteractor: IPresenceStatusSelectionInteractor

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    init {
        // isActive becomes true only after injection, and onFirstViewAttach returns early without
        // it, because otherwise the lateinit fields would be read uninitialized.
        if (component != null) {
            component.injectPresenceStatusSelectionPresenter(this)
            isActive = true
        }
    }

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Presence)

    override fun onFirstViewAttach() {
        if (!isActive) return
        with(viewState) {
            // add(3, …) needs at least three selectable statuses or it throws
            // IndexOutOfBoundsException. With five statuses the list becomes status, status,
            // status, divider, status, status, footer.
            setPresenceStatuses(
                UiPresenceStatus.getSelectableStatuses().map { UiPresenceStatusHolder.Status(it) }
                    .toMutableList<UiPresenceStatusHolder>().apply {
                        // Divider after the first three statuses
                        add(3, UiPresenceStatusHolder.Divider)
                        add(
                            UiPresenceStatusHolder.Footer(
                                context.getString(2132018824)
                            )
                        )
                    }
            )
            // This call sits inside with(viewState), so Kotlin tries the view's
            // selectPresenceStatus before the presenter's own method. It only preselects the
            // current presence and does not store anything.
            selectPresenceStatus(uiPresenceDataMapper.toUiStatus(presenceStatusSelectionInteractor.getPresence()))
        }
    }

    /**
     * There is no isActive check here, so this may only run after injection; the interactor and
     * mapper are lateinit.
     */
    fun selectPresenceStatus(status: UiPresenceStatus) {
        // Loading is switched on before the request, and each of the three outcomes below switches
        // it off again.
        viewState.setLoading(true)

        presenceStatusSelectionInteractor
            .setPresence(
                with(uiPresenceDataMapper) {
                    // Maps the UI status (by ordinal) to the persistent presence state
                    when (status.ordinal) {
                        // Only ordinals 0–3, 7 and 8 have their own state. Ordinals 4, 5, 6 and
                        // any higher one fall to NONE, so ordinal 5 stores NONE and ordinal 7
                        // stores BUSY. Reordering the UiPresenceStatus entries changes this
                        // mapping.
                        0 -> PersistentState.OFF_WORK
                        1 -> PersistentState.VACATIONING
                        2 -> PersistentState.OUT_SICK
                        3 -> PersistentState.DND
                        7 -> PersistentState.BUSY
                        8 -> PersistentState.ON_BREAK
                        else -> PersistentState.NONE
                    }
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    with(viewState) {
                        // it is the interactor's Boolean result. True confirms the choice in the
                        // view and fires the done transition, while false keeps the screen open
                        // and shows an error.
                        if (it) {
                            selectPresenceStatus(status)
                            transitions.onDoneClicked()
                        } else {
                            showErrorSelectingPresenceStatus()
                        }
                        setLoading(false)
                    }
                },
                {
                    // A failed call is logged and then handled like a false result.
                    logger.logThrowable(it, null)
                    with(viewState) {
                        showErrorSelectingPresenceStatus()
                        setLoading(false)
                    }
                }
            ).connect()
    }

    companion object
}
