/*
 * Turns connectivity broadcasts into a Flowable of Boolean condition values. The receiver pushes
 * either the general connected flag or the Wi-Fi flag into a BehaviorProcessor, chosen by
 * useSecondFlagForConditionChange. Subscribing registers the receiver with the context, and
 * cancelling unregisters it. share() lets concurrent subscribers use one upstream subscription,
 * and distinctUntilChanged drops repeated values.
 */
package net.evvotec.sip.data.utils.providers

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import net.evvotec.sip.broadcast.NetworkBroadcastReceiver
import net.evvotec.sip.utils.network.INetworkUtils
import org.reactivestreams.Subscriber

internal class NetworkConnectionChangeEventsProvider(
    private val context: Context,
    networkUtils: INetworkUtils,
    useSecondFlagForConditionChange: Boolean
) : IConditionChangeEventsProvider {

    /**
     * A BehaviorProcessor replays its latest value to each new subscriber, so late observers get
     * the current condition at once.
     */
    private val conditionProcessor: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    private val networkReceiver = NetworkBroadcastReceiverImpl(
        conditionProcessor,
        useSecondFlagForConditionChange,
        networkUtils
    )

    override fun observeConditionChangeEvents(): Flowable<Boolean> =
        conditionProcessor
            .doOnSubscribe {
                networkReceiver.register(context)
            }
            .doOnCancel {
                networkReceiver.unregister(context)
            }
            .share()
            .distinctUntilChanged()

    class NetworkBroadcastReceiverImpl(
        private val subscriber: Subscriber<in Boolean>,
        private val useSecondFlag: Boolean,
        networkUtils: INetworkUtils
    ) : NetworkBroadcastReceiver(networkUtils) {
        override fun onConnectivityChanged(isConnected: Boolean, isConnectedWifi: Boolean) {
            if (useSecondFlag) {
                // With useSecondFlag true, only Wi-Fi connectivity counts as the condition.
                subscriber.onNext(isConnectedWifi)
            } else {
                subscriber.onNext(isConnected)
            }
        }
    }
}
