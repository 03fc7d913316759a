/*
 * Shows the app title, a screen title or a connecting indicator, depending on the chat connection,
 * on the screens that need it. updateForFragment decides whether the fragment needs a connection
 * subscription. subscribeToConnection opens or closes that subscription. Each status change is
 * stored in connectionStatus, and updateTitle then renders the title from connectionStatus
 * together with the title field.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.ui.fragments.ProfileFragment
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus
import net.evvotec.sip.ui.mvp.views.IIpsConnectionView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Emitter
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

@InjectViewState
class IpsConnectionPresenter(component: UserComponent?) : BasePresenter<IIpsConnectionView>() {

    @Inject
    lateinit var mChatInteractor: IChatInteractor

    /**
     * Only these exact fragment classes require the connection status.
     */
    private val screens = listOf(
        MainFragment::class,
        ProfileFragment::class,
        ContactCardFragment::class,
        ChannelPropertiesFragment::class,
        EditChannelParticipantsFragment::class
    )

    /**
     * This reference is kept apart from the presenter's own subscriptions, so it can be cancelled
     * when the user moves to a screen that does not need it.
     */
    private var connectionSubscription: Subscription? = null
    @JvmField
    var title: CharSequence? = null
    /**
     * The status starts as DISCONNECTED, which renders the same way as CONNECTED until a
     * CONNECTING status arrives.
     */
    @JvmField
    internal var connectionStatus = UiConnectionStatus.DISCONNECTED
    internal val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    init {
        if (component != null) {
            component.injectIpsConnectionPresenter(this)
            isActive = true
        }
    }

    fun updateForFragment(fragment: Fragment?) {
        if (isActive && fragment != null) {
            // The class must match exactly, so subclasses of the listed fragments do not count.
            subscribeToConnection(screens.contains(fragment::class))
        }
    }

    fun subscribeToConnection(required: Boolean) {
        // A null or unsubscribed previous subscription makes the check true, so repeated calls
        // while subscribed do nothing.
        if (required && connectionSubscription?.isUnsubscribed != false) {
            // The RxJava 3 chat-ready stream is bridged to RxJava 1, and statuses are buffered
            // when they arrive faster than the main thread handles them.
            val subscription = RxExtensions.toRxJava1Observable(
                mChatInteractor.observeChatReady()
                    .map {
                        UiConnectionStatus.mapToUiStatus(it, false)
                    }, // Map to UiConnectionStatus
                Emitter.BackpressureMode.BUFFER
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The title is reset when the subscription starts, and it returns to the
                    // normal state when the subscription is cancelled.
                    connectionStatus = UiConnectionStatus.DISCONNECTED
                    updateTitle()
                }
                .doOnUnsubscribe {
                    connectionStatus = UiConnectionStatus.CONNECTED
                    updateTitle()
                }
                .subscribe(::updateConnectionStatus, { logger.logThrowable(it, null) })
            // The subscription is also added to the presenter, so it is cancelled with the
            // presenter.
            addSubscription(subscription)
            connectionSubscription = subscription
        } else if (!required) {
            // Cancelling the subscription also runs doOnUnsubscribe. The lines after it set
            // CONNECTED and refresh the title even when there was no subscription.
            connectionSubscription?.unsubscribe()
            connectionSubscription = null
            connectionStatus = UiConnectionStatus.CONNECTED
            updateTitle()
        }
    }

    private fun updateConnectionStatus(status: UiConnectionStatus) {
        connectionStatus = status
        updateTitle()
    }

    fun updateTitle() {
        // A local copy is taken so the smart cast and hasTitle use the same value.
        val title = title
        val hasTitle = title != null
        viewState?.apply {
            // For example, CONNECTING hides both titles and shows the connecting one, while
            // DISCONNECTED with a title shows that title and hides the app title.
            when (connectionStatus) {
                UiConnectionStatus.CONNECTING -> {
                    setAppTitleShown(false)
                    setTitleShown(false)
                    setConnectingTitleShown(true)
                }

                UiConnectionStatus.DISCONNECTED, UiConnectionStatus.CONNECTED -> {
                    when {
                        hasTitle -> {
                            setTitleShown(true, title)
                            setAppTitleShown(false)
                        }

                        else -> {
                            setTitleShown(false)
                            setAppTitleShown(true)
                        }
                    }
                    setConnectingTitleShown(false)
                }
            }
        }
    }
}
