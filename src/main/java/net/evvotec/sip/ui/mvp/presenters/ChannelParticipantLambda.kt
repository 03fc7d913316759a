/*
 * Acts as one of three callbacks for chat property and company SMS presenters, with the behaviour
 * picked by kind. Kind 0 handles a successfully loaded chat after a participant removal: it hides
 * the removal progress for the string in argument, passes the chat to handleChatLoaded, then looks
 * up that contact and notifies the view with its display name. Kind 1 handles a failure of the
 * same operation: it hides the progress and picks an error message by exception type. Any other
 * kind sets the group of a CompanySmsChatUi from the CompanySmsGroup held in argument.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.exceptions.ChatParticipantOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.ChatParticipantsOperationException
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView

/**
 * The presenter, argument and input are cast to different types for each kind, so a mismatched
 * kind fails with ClassCastException when the callback is invoked.
 */
class ChannelParticipantLambda(
    private val presenter: BasePresenter<*>,
    private val argument: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                p0 as ChatWithContact
                val channelPresenter = presenter as ChannelPropertiesPresenter
                (channelPresenter.viewState as IChatPropertiesView).showParticipantRemovingProgress(argument as String, false)
                channelPresenter.handleChatLoaded(p0)
                // The contact lookup is observed on the Android main thread because the success
                // consumer calls into the view.
                val single = channelPresenter.manageChatInteractor.getContact(argument)
                    .observeOn(AndroidSchedulers.mainThread())
                // The error consumer is empty, so a failed contact lookup shows no removal notice
                // and no error.
                val observer = ConsumerSingleObserver<Contact>(
                    { (channelPresenter.viewState as IChatPropertiesView).notifyParticipantRemoved(it.displayName) },
                    { }
                )
                single.subscribe(observer)
                channelPresenter.addDisposable2(observer)
                Unit
            }
            1 -> {
                p0 as Throwable
                val channelPresenter = presenter as ChannelPropertiesPresenter
                (channelPresenter.viewState as IChatPropertiesView).showParticipantRemovingProgress(argument as String, false)
                // ChatParticipantOperationException and any unrecognised throwable show the same
                // message; only ChatParticipantsOperationException gets a different one.
                when (p0) {
                    is ChatParticipantOperationException -> (channelPresenter.viewState as IChatPropertiesView).showError(2132017542)
                    is ChatParticipantsOperationException -> (channelPresenter.viewState as IChatPropertiesView).showError(2132018208)
                    else -> (channelPresenter.viewState as IChatPropertiesView).showError(2132017542)
                }
                Unit
            }
            else -> {
                p0 as CompanySmsChatUi
                // apply returns the same CompanySmsChatUi instance, so the caller gets its input
                // back with only the group replaced.
                p0.apply {
                    group =
                        (presenter as CompanySmsRecentPresenter).mapper.toCompanySmsGroupUi(
                            argument as CompanySmsGroup
                        )
                }
            }
        }
    }
}
