package net.evvotec.sip.domain.analytics.call

import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.model.call.BluetoothDeviceInfo
import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.domain.analytics.AnalyticsHelper

class CallAudioAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics) {
    private val pendingEvents = LinkedHashMap<Any, Any>()

    /**
     * Remembers the Bluetooth devices the active calls are routed to. The event for a call goes
     * out when it disconnects.
     */
    fun onConnectDevices(callIds: Collection<Int>, devices: Collection<BluetoothDeviceInfo?>?) {
        val names = devices.orEmpty().mapNotNull { it?.name ?: it?.address }
        if (names.isEmpty()) return
        synchronized(pendingEvents) {
            callIds.forEach { pendingEvents[it] = names.joinToString() }
        }
    }

    /**
     * Sends the pending device event of the call, if any. A call without one sends nothing.
     */
    fun onDisconnect(callId: Int) {
        val devices = synchronized(pendingEvents) { pendingEvents.remove(callId) } ?: return
        val params = Params.Builder().apply { putAll(mapOf("devices" to devices)) }.build()
        analytics.logEvent(Event(EventNames.CONNECTED_BT_DEVICE, params))
    }
}
