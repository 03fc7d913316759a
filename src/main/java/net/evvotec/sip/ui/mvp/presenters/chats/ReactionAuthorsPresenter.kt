/*
 * Loads the people who reacted to one message and shows them as a list. Dependencies are injected
 * only when a chat component is supplied, and that same condition enables loading on the first
 * view attach. Each reaction list from the interactor is mapped off the main thread into UI
 * authors, which are delivered to the view on the main thread.
 */
package net.evvotec.sip.ui.mvp.presenters.chats

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.iconRes
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.extensions.matchesIdentifier
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.domain.model.messaging.ReactionContact
import net.evvotec.sip.ui.mvp.model.chat.UiReactionAuthor
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionAuthorsMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.chats.IReactionAuthorsView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
public class ReactionAuthorsPresenter public constructor(
  public val chatId: String,
  public val messageId: String,
  component: ChatComponent?
) : BasePresenter<IReactionAuthorsView>() {
  public lateinit var reactionsInteractor: IReactionsInteractor

  public lateinit var reactionAuthorsMapper: ReactionAuthorsMapper

  public lateinit var reactionsInteractorAlt: IReactionsInteractor

  public val logger: Lazy<ILogger> =
      lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging.Reactions)

  /**
   * Without a component the lateinit fields stay unset and isActive is never set here, so
   * onFirstViewAttach skips loadAuthors and avoids reading them.
   */
  init {
    if (component != null) {
      component.injectReactionAuthorsPresenter(this)
      isActive = true
    }
  }

  protected override fun onFirstViewAttach() {
    if (isActive) {
      loadAuthors()
    }
  }

  public fun loadAuthors() {
    // Each list emitted by observeReactions is expanded into single reactions, mapped, then
    // gathered back into one list; mapping is sequential, so author order follows the incoming
    // list, and every upstream emission produces one view update.
    val observable = reactionsInteractor.observeReactions(chatId, messageId).flatMap { reactionContacts: List<ReactionContact> ->
      Observable.fromIterable(reactionContacts).map { reaction: ReactionContact ->
        val mapper = reactionAuthorsMapper
        val currentUserIdentity = reaction.currentUser.identity
        val contact = reaction.contact
        // A contact with no matching label gets an empty string rather than null.
        val label: String = mapper.contactDetailsPreparer.findMatchingLabel(contact, "") ?: ""
        // The author is flagged as the current user when the contact matches that reaction's
        // current-user identity; a missing organization becomes an empty string.
        UiReactionAuthor(contact.organization ?: "", contact.displayName, label,
            contact.matchesIdentifier(currentUserIdentity), contact.getAvatarUrl(), contact.iconRes, reaction.order)
      }.toList().toObservable()
    }.map { authors: List<UiReactionAuthor> -> authors.toList() }
        .subscribeOn(Rx3Schedulers.getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
    // Errors are only logged; the view keeps whatever it showed before.
    val disposable = observable.subscribe({ authors ->
      viewState.showAuthors(authors)
    }, { throwable ->
      logger.value.logThrowableWithObject(throwable, "Could not get reaction author.", null)
    })
    // The subscription is registered with the presenter's disposables so it can be released with
    // the presenter.
    addDisposable(disposable)
  }
}
