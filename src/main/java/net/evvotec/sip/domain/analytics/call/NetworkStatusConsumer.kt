/*
 * A private Consumer of NetworkStatus whose accept returns without reading the status.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.device.NetworkStatus

private class NetworkStatusConsumer() :
    Consumer<NetworkStatus> {

    override fun accept(status: NetworkStatus) {
    }

}
