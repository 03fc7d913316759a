package net.evvotec.sip.ui.component.adapters.subscribers

import javax.inject.Singleton
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * One shared instance, so every emitter and subscriber uses the same channelSubject.
 */
@Singleton
class FoundChannelsSubscriber {
    val channelSubject: PublishSubject<Any> = PublishSubject.create()

    val channelsObservable: Observable<*> = channelSubject.observeOn(AndroidSchedulers.mainThread())
}
