/*
 * Tells the MVP library how to create and attach ChatFragment's four WEAK presenters: presence,
 * title, chat and mentions. getPresenterFields returns one entry per presenter in a fixed order.
 * Each entry has three jobs: providePresenter builds the presenter through the fragment's matching
 * provide function, and bind writes the result into the matching lateinit field. Each entry also
 * overrides getTag, so the tag the library uses for the presenter comes from the fragment's
 * provide…Tag function, which appends the current chat jid to the presenter's class name.
 */
package net.evvotec.sip.ui.fragments.chats

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter

class `ChatFragment$$PresentersBinder` : PresenterBinder<ChatFragment>() {
    override fun getPresenterFields(): List<PresenterField<ChatFragment>> {
        // Every entry gets the fragment field's name, the WEAK type and the presenter class that
        // bind later casts to.
        val mPresencePresenterBinder = mPresencePresenterBinder(
            "mPresencePresenter", PresenterType.WEAK,
            PresencePresenter::class.java
        )
        val mChatTitlePresenterBinder = mChatTitlePresenterBinder(
            "mChatTitlePresenter", PresenterType.WEAK,
            ChatTitlePresenter::class.java
        )
        val mChatPresenterBinder = mChatPresenterBinder(
            "mChatPresenter", PresenterType.WEAK,
            ChatPresenter::class.java
        )
        val mChatMentionsPresenterBinder = mChatMentionsPresenterBinder(
            "mChatMentionsPresenter", PresenterType.WEAK,
            ChatMentionsPresenter::class.java
        )
        // Four entries, added in the same order as the presenter fields are declared in
        // ChatFragment.
        val arrayList = ArrayList<PresenterField<ChatFragment>>(4)
        arrayList.add(mPresencePresenterBinder)
        arrayList.add(mChatTitlePresenterBinder)
        arrayList.add(mChatPresenterBinder)
        arrayList.add(mChatMentionsPresenterBinder)
        return arrayList
    }

    /**
     * The only entry whose constructor takes non-null tag and type; the other three accept nulls
     * and pass them on unchanged.
     */
    inner class mPresencePresenterBinder(
        tag: String,
        type: PresenterType,
        protoClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<ChatFragment>(tag, type, null, protoClass) {
        /**
         * The !! throws NullPointerException if the library passes null, and the cast throws
         * ClassCastException for any class other than PresencePresenter.
         */
        override fun bind(presenter: ChatFragment, presenterField: MvpPresenter<*>) {
            (presenter as ChatFragment).mPresencePresenter = (presenterField as PresencePresenter?)!!
        }

        /**
         * Replaces the plain field-name tag with "PresencePresenter" plus the chat jid, for
         * example "PresencePresenter" followed by "a@b" for that jid. A null jid gives the suffix
         * "null".
         */
        override fun getTag(delegated: ChatFragment): String {
            return (delegated as ChatFragment).providePresencePresenterTag().toString()
        }

        override fun providePresenter(presenter: ChatFragment): MvpPresenter<*> {
            return (presenter as ChatFragment).providePresencePresenter()
        }
    }

    inner class mChatTitlePresenterBinder(
        tag: String?,
        type: PresenterType?,
        protoClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<ChatFragment>(tag, type, null, protoClass) {
        /**
         * Fails with NullPointerException or ClassCastException, like the presence entry, when the
         * library passes anything but a ChatTitlePresenter.
         */
        override fun bind(presenter: ChatFragment, presenterField: MvpPresenter<*>) {
            (presenter as ChatFragment).mChatTitlePresenter = (presenterField as ChatTitlePresenter?)!!
        }

        override fun getTag(delegated: ChatFragment): String {
            // Same scheme: "ChatTitlePresenter" followed by the chat jid, so two different chats
            // get two different tags.
            return (delegated as ChatFragment).provideChatTitlePresenterTag().toString()
        }

        override fun providePresenter(presenter: ChatFragment): MvpPresenter<*> {
            return (presenter as ChatFragment).provideChatTitlePresenter()
        }
    }

    inner class mChatPresenterBinder(
        tag: String?,
        type: PresenterType?,
        protoClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<ChatFragment>(tag, type, null, protoClass) {
        /**
         * Fills mChatPresenter, the presenter that most ChatFragment actions call; a null or
         * foreign presenter fails here.
         */
        override fun bind(presenter: ChatFragment, presenterField: MvpPresenter<*>) {
            (presenter as ChatFragment).mChatPresenter = (presenterField as ChatPresenter?)!!
        }

        override fun getTag(delegated: ChatFragment): String {
            // "ChatPresenter" followed by the chat jid. The same jid always yields the same tag.
            return (delegated as ChatFragment).provideChatPresenterTag().toString()
        }

        override fun providePresenter(presenter: ChatFragment): MvpPresenter<*> {
            return (presenter as ChatFragment).provideChatPresenter()
        }
    }

    inner class mChatMentionsPresenterBinder(
        tag: String?,
        type: PresenterType?,
        protoClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<ChatFragment>(tag, type, null, protoClass) {
        /**
         * Fills mChatMentionsPresenter; the same null and class checks as the other entries apply.
         */
        override fun bind(presenter: ChatFragment, presenterField: MvpPresenter<*>) {
            (presenter as ChatFragment).mChatMentionsPresenter = (presenterField as ChatMentionsPresenter?)!!
        }

        override fun getTag(delegated: ChatFragment): String {
            // "ChatMentionsPresenter" followed by the chat jid.
            return (delegated as ChatFragment).provideChatMentionsPresenterTag().toString()
        }

        override fun providePresenter(presenter: ChatFragment): MvpPresenter<*> {
            return (presenter as ChatFragment).provideChatMentionsPresenter()
        }
    }
}
