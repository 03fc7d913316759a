/*
 * Declares the ChatScope Dagger subcomponent. Its methods fill the injectable members of chat
 * objects that already exist: presenters, the activity and a smart-replies view-model factory.
 * Bindings scoped with ChatScope are reused across all injections made through one component
 * instance.
 */
package net.evvotec.sip.di.application.user.chat

import dagger.Subcomponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter
import net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory

@Subcomponent
@ChatScope
interface ChatComponent {
    fun injectReactionsAuthorsPresenter(reactionsAuthorsPresenter: ReactionsAuthorsPresenter)

    fun injectSmartRepliesChatViewModelFactory(
        smartRepliesChatViewModelFactory: SmartRepliesChatViewModelFactory
    )

    fun injectReactionAuthorsPresenter(reactionAuthorsPresenter: ReactionAuthorsPresenter)

    fun injectChatPresenter(chatPresenter: ChatPresenter)

    fun injectChatMentionsPresenter(mentionsPresenter: ChatMentionsPresenter)

    /**
     * Call this before the activity touches any injected field, which stays unset until then.
     */
    fun injectChatActivity(chatActivity: ChatActivity)
}
