/*
 * A private Consumer of BatteryStatus whose accept returns without reading the status.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.device.BatteryStatus

private class BatteryStatusConsumer() :
    Consumer<BatteryStatus> {

    override fun accept(status: BatteryStatus) {
    }

}
