package net.evvotec.sip.ui.component.adapters.subscribers

import javax.inject.Singleton
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * One shared instance, so every emitter and subscriber uses the same channelSubject.
 */
@Singleton
class FoundChannelsSubscriber {
    val channelSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * The public channels offered for joining, as last published. A new subscriber gets the
     * latest list at once.
     */
    val joinChannelsSubject: BehaviorSubject<Collection<UiFoundChannelItem>> = BehaviorSubject.create(emptyList())

    /**
     * Found channels picked in one section to be opened by another.
     */
    val channelEvents: PublishSubject<UiFoundChannelItem.FoundChannel> = PublishSubject.create()

    val channelsObservable: Observable<Collection<UiFoundChannelItem>> = joinChannelsSubject.observeOn(AndroidSchedulers.mainThread())

    val events: Observable<UiFoundChannelItem.FoundChannel> = channelEvents.observeOn(AndroidSchedulers.mainThread())

    /**
     * Sets the joined flag of the listed public channel with this jid and publishes the list
     * again. A jid that is not listed changes nothing.
     */
    fun updateJoinedState(channelJid: String, joined: Boolean) {
        val channels = joinChannelsSubject.value ?: return
        val matching = channels.filterIsInstance<UiFoundChannelItem.FoundChannel.Public>()
            .filter { it.jid == channelJid }
        if (matching.isEmpty()) {
            return
        }
        matching.forEach { it.isJoined = joined }
        joinChannelsSubject.onNext(channels)
    }
}
