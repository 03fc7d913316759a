/*
 * Shows a summary of the reactions on one message, using RxJava 1 schedulers. Injection and the
 * active flag depend on a chat component being passed in; on the first view attach the summary is
 * fetched on the io scheduler, mapped to UI reactions and shown on the main thread. A per-message
 * reactions request is started alongside it.
 */
package net.evvotec.sip.ui.mvp.presenters.chats

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.chats.IReactionsAuthorsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@InjectViewState
public class ReactionsAuthorsPresenter public constructor(
  public val chatId: String,
  public val messageId: String,
  component: ChatComponent?
) : BasePresenter<IReactionsAuthorsView>() {
  public lateinit var reactionsInteractor: IReactionsInteractor

  public lateinit var reactionsMapper: ReactionsMapper

  public val logger: Lazy<ILogger> =
      lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging.Reactions)

  /**
   * With a null component nothing is injected and loadData never runs, since onFirstViewAttach
   * checks isActive.
   */
  init {
    if (component != null) {
      component.injectReactionsAuthorsPresenter(this)
      isActive = true
    }
  }

  protected override fun onFirstViewAttach() {
    if (isActive) {
      loadData()
    }
  }

  private fun loadData() {
    // The summary elements are cast to domain Reaction before ReactionsMapper turns them into UI
    // reactions.
    val reactionsObs = reactionsInteractor.getReactionsSummary(messageId)
        .map { ReactionsMapper.mapToUiReactions(it as List<net.evvotec.sip.domain.model.messaging.Reaction>) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    // The mapped list goes to viewState.showAuthors. Errors are only logged.
    reactionsObs.subscribeOnUi(null, { logger.value.e(it, null) }) { viewState.showAuthors(it) }
    // This per-message request starts right after the summary subscription, and the two streams
    // are not ordered relative to each other.
    subscribeSingleOnUi(reactionsInteractor.getReactionsForMessage(chatId, messageId).subscribeOn(Schedulers.io()), null,
        logger.value::e, null)
  }
}
