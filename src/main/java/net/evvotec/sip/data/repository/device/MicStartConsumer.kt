package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class MicStartConsumer : Consumer<Subscription> {
    override fun accept(t: Subscription) {
        throw NullPointerException()
    }
}
