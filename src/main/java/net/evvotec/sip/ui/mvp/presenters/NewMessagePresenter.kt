/*
 * Drives the new-message screen. On attach it subscribes to the interactor's SMS-enabled flag and
 * to contact search results, and pushes both to the view on the main thread. Search text flows
 * from searchQuerySubject through a debounce into listenSearchField, and each resulting contact is
 * mapped together with the latest query. Both subscriptions are registered through addDisposable,
 * and a contact click hands its jid to the screen transitions.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewMessageView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

@InjectViewState
class NewMessagePresenter(
    private val manageChatComponent: ManageChatComponent?,
    private val newMessageScreenTransitions: NewMessageScreenTransitions,
    private val manageChatInteractor: IManageChatInteractor,
    private val uiChannelContactMapper: UiChannelContactMapper
) : BasePresenter<INewMessageView>() {

    /**
     * Callers push query text here; as a BehaviorSubject it replays its latest value, so a query
     * sent before attachView still reaches the search chain.
     */
    val searchQuerySubject = BehaviorSubject.create<String>()
    lateinit var chatFeaturesHelper: ChatFeaturesHelper
    /**
     * Cached copy of the last emitted SMS flag so isSmsEnabled can be read synchronously; it stays
     * false until the first emission arrives.
     */
    private var smsEnabled = false
    val isSmsEnabled: Boolean get() = smsEnabled
    val screenTransitions: NewMessageScreenTransitions get() = newMessageScreenTransitions

    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging
    )

    init {
        manageChatComponent?.let {
            it.injectNewMessagePresenter(this)
            // isActive is set only when a component was supplied.
            isActive = true
        }
    }

    override fun attachView(view: INewMessageView?) {
        super.attachView(view)
        val smsDisposable = manageChatInteractor.observeSmsEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    smsEnabled = it
                    viewState.setSmsEnabled(it)
                },
                { logger.logThrowable(it, null) },
                {}
            )
        addDisposable(smsDisposable)

        // The doOnNext below writes the latest debounced query here, and the contact mapping reads
        // it.
        var phoneNumber: String = ""
        // Start with an empty query so the full contact list is shown before any input
        val searchQueryTask = Observable.concat(Observable.just(""), searchQuerySubject)
            .debounce(
                CONTACT_SEARCH_DEBOUNCE_DELAY, TimeUnit.MILLISECONDS,
                Rx3Schedulers.getComputationScheduler()
            )
            .doOnNext {
                // For example, typing 1, 12 and 123 within 300 ms lets only 123 through the
                // debounce, so only that value is stored.
                phoneNumber = it
            }
        val searchDisposable = manageChatInteractor.listenSearchField(searchQueryTask, false)
            .map { contacts ->
                contacts.map {
                    uiChannelContactMapper.toUiChannelContact(it, phoneNumber)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::setSearchContacts, { logger.logThrowable(it, null) })
        addDisposable(searchDisposable)
    }

    fun onContactClick(contactJid: String) {
        screenTransitions.openChat(contactJid)
    }

    companion object {
        private const val CONTACT_SEARCH_DEBOUNCE_DELAY = 300L
    }
}
