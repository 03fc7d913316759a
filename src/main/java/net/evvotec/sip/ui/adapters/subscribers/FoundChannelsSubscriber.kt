/*
 * Single shared stream of found channels: code emits through channelsSubject, and observers of
 * foundChannels receive items on the Android main thread.
 */
package net.evvotec.sip.ui.adapters.subscribers

import javax.inject.Singleton
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

@Singleton
class FoundChannelsSubscriber {
    val channelsSubject: PublishSubject<FoundChannelsItem> = PublishSubject.create()

    /**
     * Like any PublishSubject, it delivers only items emitted after a subscription starts.
     */
    val foundChannels = channelsSubject.observeOn(AndroidSchedulers.mainThread())
}
